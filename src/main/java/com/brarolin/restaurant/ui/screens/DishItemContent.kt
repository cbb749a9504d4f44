package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.brarolin.restaurant.data.models.MenuItem
import com.brarolin.restaurant.ui.components.DishCard
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

// Content of one lazy list slot: a dish card wired to the cart.
class DishItemContent(
    private val items: List<MenuItem>,
    private val cartViewModel: CartViewModel,
    private val onDishClick: (Int) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Reads from the list given at construction. An index outside it throws
        // IndexOutOfBoundsException.
        val item = items[index]
        val quantity = cartViewModel.getQuantityInCart(item)
        // Add and remove act on the same item the quantity was read for. The click reports only
        // its id.
        DishCard(
            item = item,
            quantityInCart = quantity,
            onAdd = { cartViewModel.addToCart(item) },
            onRemove = { cartViewModel.removeFromCart(item) },
            onItemClick = { onDishClick(item.id) },
        )
    }
}
