/*
 * Builds the breakfast section of the home list: a spacer, a section title and a horizontal lazy
 * row of dish cards. Each card sends a tap to onDishClick with the dish id, and its add button
 * calls addToCart on the CartViewModel passed in by the caller.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarolin.restaurant.data.models.MenuItem
import com.brarolin.restaurant.ui.components.DishCard
import com.brarolin.restaurant.ui.components.SectionTitle
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

// Breakfast section of the home list: section title followed by a horizontal row of dishes.
@Composable
internal fun StartersRowItem(
    starters: List<MenuItem>,
    cartViewModel: CartViewModel,
    onDishClick: (Int) -> Unit,
) {
    Spacer(modifier = Modifier.height(24.dp))
    SectionTitle("\uD83C\uDF05 Завтраки", "Каждый день до 12:00", modifier = Modifier.padding(horizontal = 16.dp))
    Spacer(modifier = Modifier.height(12.dp))
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // No key is given, so each card is tied to its position in starters rather than to the
        // dish id. An empty list still shows the title above an empty row.
        items(starters) { dish ->
            DishSmallCard(
                dish = dish,
                onClick = { onDishClick(dish.id) },
                onAddToCart = { cartViewModel.addToCart(dish) }
            )
        }
    }
}

/**
 * Turns a dish into a shared DishCard, wiring only its tap and add callbacks.
 */
@Composable
private fun DishSmallCard(dish: MenuItem, onClick: () -> Unit, onAddToCart: () -> Unit) {
    // A starter card shows only the add button, so the quantity stays at 0 and remove does nothing.
    DishCard(item = dish, quantityInCart = 0, onAdd = onAddToCart, onRemove = {}, onItemClick = onClick)
}
