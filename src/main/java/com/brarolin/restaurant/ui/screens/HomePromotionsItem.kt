/*
 * Renders the promotions block of a lazy list item: spacing, a section title with a subtitle, then
 * a horizontally scrolling row of promo cards.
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
import com.brarolin.restaurant.data.repository.DataSource
import com.brarolin.restaurant.ui.components.SectionTitle

@Composable
fun LazyItemScope.HomePromotionsItem(
    onNavigateToPromos: () -> Unit
) {
    Spacer(Modifier.height(24.dp))
    SectionTitle("Акции и предложения", "Специально для вас", Modifier.padding(horizontal = 16.dp))
    Spacer(Modifier.height(12.dp))
    // The content padding insets the first and last card by 16 dp to match the title's padding,
    // and cards sit 12 dp apart.
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Cards come straight from DataSource.promotions, and every card runs the same
        // onNavigateToPromos callback whichever promo is tapped.
        items(DataSource.promotions) { promo ->
            PromoCard(promo = promo, onClick = { onNavigateToPromos() })
        }
    }
}
