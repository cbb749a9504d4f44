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
import com.brarolin.restaurant.data.repository.DataSource
import com.brarolin.restaurant.ui.components.SectionTitle

// Cuisine section of the home list: section title followed by a horizontal row of category chips.
@Composable
internal fun CategoriesRowItem(
    onNavigateToMenu: () -> Unit,
) {
    Spacer(modifier = Modifier.height(24.dp))
    SectionTitle("Наша кухня", "Собственное копчение · мангал · авторская подача", modifier = Modifier.padding(horizontal = 16.dp))
    Spacer(modifier = Modifier.height(12.dp))
    // Chips are spaced 10dp apart, tighter than the 12dp between starter cards.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Each entry: emoji, label, image URL
        // The six entries are DataSource's fixed categories. With key
        // null, chips are keyed by their position in this list.
        items(DataSource.categories) { (emoji, label, imgUrl) ->
            // Every chip calls the same onNavigateToMenu without passing its category, so
            // all chips lead to the same place.
            CuisineChip(emoji, label, imgUrl, onNavigateToMenu)
        }
    }
}
