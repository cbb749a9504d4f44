/*
 * Lists the events from DataSource and shows one event's details. The list reuses CardListScreen
 * and passes only the tapped event's id up through onEventClick. The detail screen looks that id
 * up again in DataSource.events and falls back to a not-found state when no event has it.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brarolin.restaurant.data.repository.DataSource
import com.brarolin.restaurant.ui.components.BrarolinTopBar
import com.brarolin.restaurant.ui.components.EmptyState
import com.brarolin.restaurant.ui.components.SectionHeaderText
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.Gold

@Composable
fun EventsScreen(onBack: () -> Unit, onEventClick: (Int) -> Unit) {
    CardListScreen("Мероприятия", onBack) {
        // Each card's click forwards only the event id; the detail screen resolves the event
        // itself.
        items(DataSource.events) { event -> EventMiniCard(event = event, onClick = { onEventClick(event.id) }) }
    }
}

@Composable
fun EventDetailScreen(eventId: Int, onBack: () -> Unit) {
    // Looked up by id on each composition; the result is null when no event has that id.
    val event = DataSource.events.find { it.id == eventId }
    Scaffold(
        topBar = { BrarolinTopBar(title = event?.title ?: "Мероприятие", onBack = onBack) },
        containerColor = BrarolinBlack
    ) { padding ->
        if (event == null) {
            Column(Modifier.padding(padding)) { EmptyState(Icons.Default.SearchOff, "Мероприятие не найдено") }
            // The early return keeps the content below from using a null event; after it, event is
            // non-null.
            return@Scaffold
        }
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            AsyncImage(model = event.imageUrl, contentDescription = event.title,
                modifier = Modifier.fillMaxWidth().height(200.dp), contentScale = ContentScale.Crop)
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(event.description, style = MaterialTheme.typography.bodyLarge)
                // Shows the guest range with an en dash: minGuests 10 and maxGuests 40 give
                // "Гостей: 10–40".
                Text("Гостей: ${event.minGuests}–${event.maxGuests}", style = MaterialTheme.typography.titleMedium)
                Text("${event.pricePerPerson} ₽ с человека", style = MaterialTheme.typography.titleLarge.copy(color = Gold))
                SectionHeaderText("Что входит")
                // One line per included item, in list order, each prefixed with ✦; an empty list
                // leaves only the heading.
                event.includes.forEach { Text("✦ $it", style = MaterialTheme.typography.bodyMedium) }
            }
        }
    }
}
