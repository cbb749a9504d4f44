/*
 * Draws a row of four equal-width shortcut buttons inside a lazy list item, each wired to one of
 * the four navigation callbacks.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.HomeQuickButtonsItem(
    onNavigateToMenu: () -> Unit,
    onNavigateToDelivery: () -> Unit,
    onNavigateToEvents: () -> Unit,
    onNavigateToPromos: () -> Unit
) {
    Spacer(Modifier.height(16.dp))
    // Top alignment keeps the button tops level if their heights differ.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f gives each button an equal share of the width left after padding and gaps; on
        // a 392 dp screen that is 392 − 32 − 30 = 330 dp, about 82.5 dp each.
        QuickButton("🍽️", "Меню", Modifier.weight(1f), onNavigateToMenu)
        QuickButton("🚀", "Доставка", Modifier.weight(1f), onNavigateToDelivery)
        QuickButton("🎉", "События", Modifier.weight(1f), onNavigateToEvents)
        QuickButton("🏷️", "Акции", Modifier.weight(1f), onNavigateToPromos)
    }
}
