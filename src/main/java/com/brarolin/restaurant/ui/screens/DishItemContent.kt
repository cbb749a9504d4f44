/*
 * Renders one lazy-list entry: it looks up a MenuItem by index and hands it to DishListCard with
 * its cart quantity and callbacks. Add and remove go to CartViewModel, and a click passes the dish
 * id to onDishClick. Because the class is itself a composable function type, an instance can serve
 * as item content, and the scope argument goes unused.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brarolin.restaurant.data.models.MenuItem
import com.brarolin.restaurant.ui.components.DishListCard
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

/**
 * Content of one dish row in the menu list: a dish card wired to the cart.
 */
internal class DishItemContent(
    private val items: List<MenuItem>,
    private val cartViewModel: CartViewModel,
    private val onDishClick: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an out-of-range index throws IndexOutOfBoundsException.
        val item = items[index]

        // The quantity is read on each composition of this entry and passed straight to the card.
        val quantityInCart = cartViewModel.getQuantityInCart(item)
        // Keyed on the view model and item, so recompositions hand the card the same lambda
        // instance until either key changes.
        val onAdd = remember(cartViewModel, item) { { cartViewModel.addToCart(item) } }
        val onRemove = remember(cartViewModel, item) { { cartViewModel.removeFromCart(item) } }
        // Also keyed on onDishClick, so a new caller callback replaces the remembered one; only
        // the item's id is passed on.
        val onClick = remember(onDishClick, item) { { onDishClick(item.id) } }
        DishListCard(
            item = item,
            quantityInCart = quantityInCart,
            onAddToCart = onAdd,
            onRemoveFromCart = onRemove,
            onClick = onClick,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
        )
    }
}
