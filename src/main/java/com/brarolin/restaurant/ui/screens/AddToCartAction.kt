package com.brarolin.restaurant.ui.screens

import com.brarolin.restaurant.data.models.CartItem
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

/**
 * The cart changes only when the returned lambda is invoked, and it passes menuItem, not the
 * CartItem.
 */
internal fun AddToCartAction(cartViewModel: CartViewModel, cartItem: CartItem): () -> Unit = {
    cartViewModel.addToCart(cartItem.menuItem)
}
