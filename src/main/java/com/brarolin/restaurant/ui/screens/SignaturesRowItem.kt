/*
 * Draws a home-list block: spacing, a section title, then a horizontally scrolling row with one
 * DishCard per signature dish. Each card reads its quantity from CartViewModel and sends add and
 * remove back to it, while a click passes the dish id to onDishClick. As a composable function
 * type taking LazyItemScope, an instance fits as item content in a vertical lazy list, and the
 * scope goes unused.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brarolin.restaurant.data.models.MenuItem
import com.brarolin.restaurant.ui.components.DishCard
import com.brarolin.restaurant.ui.components.SectionTitle
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

// Home screen list item: section title followed by a horizontal row of signature dishes.
private class SignaturesRowItem(
    private val signatures: List<MenuItem>,
    private val cartViewModel: CartViewModel,
    private val onDishClick: (Int) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
            // The 24 dp gap separates this block from whatever precedes it in the list.
            Spacer(modifier = Modifier.height(24.dp))
            // Title and subtitle are fixed string literals, not constructor parameters.
            SectionTitle(
                title = "⭐ Фирменные блюда",
                subtitle = "Гордость шеф-повара",
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // contentPadding insets only the first and last cards by 16 dp, matching the title's
            // padding, while spacedBy puts 12 dp between neighbouring cards only.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Items carry no key, so cards are tracked by position rather than by dish id. An
                // empty signatures list still shows the title above an empty row.
                items(signatures) { item ->
                    val quantity = cartViewModel.getQuantityInCart(item)
                    // These callbacks are plain lambdas, recreated on every composition rather
                    // than remembered.
                    DishCard(
                        item = item,
                        quantityInCart = quantity,
                        onAdd = { cartViewModel.addToCart(item) },
                        onRemove = { cartViewModel.removeFromCart(item) },
                        onItemClick = { onDishClick(item.id) }
                    )
                }
            }
    }
}
