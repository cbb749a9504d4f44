/*
 * Builds no-argument callbacks that pass a dish to CartViewModel.addToCart, taken either from a
 * CartItem's menuItem or from a MenuItem given directly.
 */
package com.brarolin.restaurant.ui.screens

import com.brarolin.restaurant.data.models.CartItem
import com.brarolin.restaurant.data.models.MenuItem
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

internal fun AddToCartAction(cartViewModel: CartViewModel, cartItem: CartItem): () -> Unit = {
    cartViewModel.addToCart(cartItem.menuItem)
}

internal class AddToCartAction(
    private val cartViewModel: CartViewModel,
    private val dish: MenuItem
) : () -> Unit {
    /**
     * Every call passes the dish fixed at construction to addToCart.
     */
    override fun invoke() {
        cartViewModel.addToCart(dish)
    }
}
