/*
 * Builds no-argument callbacks that pass a dish to CartViewModel.removeFromCart, taken either from
 * a CartItem's menuItem or from a MenuItem given directly.
 */
package com.brarolin.restaurant.ui.screens

import com.brarolin.restaurant.data.models.CartItem
import com.brarolin.restaurant.data.models.MenuItem
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

internal fun RemoveFromCartAction(cartViewModel: CartViewModel, cartItem: CartItem): () -> Unit = {
    cartViewModel.removeFromCart(cartItem.menuItem)
}

internal class RemoveFromCartAction(
    private val cartViewModel: CartViewModel,
    private val dish: MenuItem
) : () -> Unit {
    /**
     * Every call passes the same dish held since construction.
     */
    override fun invoke() {
        cartViewModel.removeFromCart(dish)
    }
}
