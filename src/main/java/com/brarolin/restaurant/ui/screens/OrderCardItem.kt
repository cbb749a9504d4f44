/*
 * Renders one order as a card with rounded corners, the surface colour and a faint gold border,
 * then passes the order to a private composable that lays out its fields. That content puts the id
 * and status on one row at opposite edges, then shows the date, then the total in gold with a
 * ruble sign appended.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarolin.restaurant.data.models.Order
import com.brarolin.restaurant.ui.theme.BrarolinSurface
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.GoldDark

@Composable
internal fun OrderCardItem(order: Order) {
    // The border is GoldDark at 30% alpha and 0.5 dp wide, so it reads as a thin, muted outline
    // against BrarolinSurface.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
        border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.3f)),
    ) {
        OrderCardContent(order)
    }
}

@Composable
private fun OrderCardContent(order: Order) {
    // spacedBy(4.dp) puts 4 dp between neighbouring children, so the row, the date and the total
    // get two 4 dp gaps inside the 14 dp padding.
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("#${order.id}", style = MaterialTheme.typography.labelLarge)
            Text(order.status.displayName, style = MaterialTheme.typography.labelMedium)
        }
        Text(order.date, style = MaterialTheme.typography.bodySmall)
        Text("${order.total} ₽", style = MaterialTheme.typography.titleMedium.copy(color = Gold))
    }
}
