/*
 * Renders the home screen's events block: a spaced section title followed by a horizontal row of
 * up to four event cards taken from DataSource.events. It is an extension on LazyItemScope, so it
 * can only be called from inside a lazy list's item content. Every card calls the same
 * onNavigateToEvents callback, without passing which event was tapped.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brarolin.restaurant.data.repository.DataSource
import com.brarolin.restaurant.ui.components.SectionTitle
import com.brarolin.restaurant.ui.theme.AccentBlue
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.GoldDark
import com.brarolin.restaurant.ui.theme.BrarolinSurface2
import com.brarolin.restaurant.ui.theme.TextPrimary

@Composable
fun LazyItemScope.HomeEventsItem(
    onNavigateToEvents: () -> Unit
) {
    Spacer(Modifier.height(24.dp))
    SectionTitle("🎊 Мероприятия", "Доверьте нам ваш праздник", Modifier.padding(horizontal = 16.dp))
    Spacer(Modifier.height(12.dp))
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // take(4) caps the row at four cards and returns fewer if the list is shorter. An empty
        // list leaves an empty row under the title, which still shows. No key is given, so cards
        // are tracked by position.
        items(DataSource.events.take(4)) { event ->
            Card(
                Modifier.width(200.dp).clickable { onNavigateToEvents() },
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = BrarolinSurface2),
                border = BorderStroke(1.dp, GoldDark)
            ) {
                Column(Modifier.padding(14.dp)) {
                    // Every card shows the same fixed 56dp blue tile with one emoji; nothing from
                    // the event picks the icon.
                    Box(
                        Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)).background(AccentBlue),
                        contentAlignment = Alignment.Center
                    ) {
                        Text("🎊", fontSize = 28.sp)
                    }
                    Spacer(Modifier.height(10.dp))
                    Text(event.title, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, color = TextPrimary)
                    // Builds a range from the two bounds, so minGuests 10 and maxGuests 50 show as
                    // "10–50 гостей".
                    Text("${event.minGuests}–${event.maxGuests} гостей", fontSize = 12.sp, color = Color(0xFF9CA3AF))
                    Spacer(Modifier.height(8.dp))
                    // pricePerPerson is interpolated unformatted, so 2500 shows as "от 2500
                    // ₽/чел".
                    Text("от ${event.pricePerPerson} ₽/чел", fontSize = 15.sp, fontWeight = FontWeight.ExtraBold, color = Gold)
                }
            }
        }
    }
}
