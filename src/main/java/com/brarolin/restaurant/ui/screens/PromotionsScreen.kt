/*
 * Shows the promotions list and holds CardListScreen, a scaffold with a back-button top bar and a
 * centred lazy column. The events list also fills CardListScreen with its own cards.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarolin.restaurant.data.repository.DataSource
import com.brarolin.restaurant.ui.components.BrarolinTopBar
import com.brarolin.restaurant.ui.theme.BrarolinBlack

@Composable
fun PromotionsScreen(onBack: () -> Unit) {
    CardListScreen("Акции", onBack) {
        // Promo cards get an empty onClick, so tapping one does nothing.
        items(DataSource.promotions) { promo -> PromoCard(promo = promo, onClick = {}) }
    }
}

/** A titled screen whose cards stand one under another, centred. */
@Composable
internal fun CardListScreen(title: String, onBack: () -> Unit, cards: LazyListScope.() -> Unit) {
    // The cards lambda becomes the LazyColumn's content directly, with 16 dp padding around the
    // list and 12 dp between cards.
    Scaffold(
        topBar = { BrarolinTopBar(title = title, onBack = onBack) },
        containerColor = BrarolinBlack
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = cards
        )
    }
}
