/*
 * Draws the header above a menu list: vertical spacing around a gold divider, then a row with the
 * count of filtered items and, while any filter is set, a reset button. The class holds three
 * shared MutableState filters and an already-filtered list. The reset button writes to that shared
 * state, so any composable that reads it recomposes with the filters cleared. The count comes from
 * the list fixed at construction, so it changes only when the header is built again with a new
 * list.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brarolin.restaurant.data.models.CuisineType
import com.brarolin.restaurant.data.models.MenuCategory
import com.brarolin.restaurant.data.models.MenuItem
import com.brarolin.restaurant.ui.components.GoldDivider
import com.brarolin.restaurant.ui.theme.TextSecondary

internal class MenuScreenHeader(
    private val filteredItems: List<MenuItem>,
    private val selectedCategory: MutableState<MenuCategory?>,
    private val selectedCuisine: MutableState<CuisineType?>,
    private val searchQuery: MutableState<String>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        GoldDivider(modifier = Modifier.padding(horizontal = 16.dp))

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "${filteredItems.size} блюд",
                style = MaterialTheme.typography.bodyMedium.copy(color = TextSecondary)
            )

            // Reset is only offered while some filter is active
            if (selectedCategory.value != null || selectedCuisine.value != null || searchQuery.value.isNotEmpty()) {
                // All three filters are cleared together, so the condition above turns false and
                // the button hides itself on the next recomposition.
                TextButton(onClick = {
                    selectedCategory.value = null
                    selectedCuisine.value = null
                    searchQuery.value = ""
                }) {
                    Text(
                        "Сбросить все",
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
}
