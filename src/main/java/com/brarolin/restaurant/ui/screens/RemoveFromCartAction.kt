package com.brarolin.restaurant.ui.screens

import com.brarolin.restaurant.data.models.CartItem
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

/**
 * Nothing is removed until the returned lambda runs, and only menuItem is passed on.
 */
internal fun RemoveFromCartAction(cartViewModel: CartViewModel, cartItem: CartItem): () -> Unit = {
    cartViewModel.removeFromCart(cartItem.menuItem)
}
