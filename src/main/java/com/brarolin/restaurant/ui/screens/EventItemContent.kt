package com.brarolin.restaurant.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brarolin.restaurant.data.models.EventType

// Content of one entry in the home screen's event row.
@Composable
internal fun EventItemContent(
    items: List<EventType>,
    index: Int,
    onNavigateToEvents: () -> Unit,
) {
    val item = items[index]
    // The click lambda keeps the same instance across recompositions until onNavigateToEvents
    // changes.
    val onClick = remember(onNavigateToEvents) {
        {
            onNavigateToEvents()
        }
    }
    EventMiniCard(item, onClick)
}
