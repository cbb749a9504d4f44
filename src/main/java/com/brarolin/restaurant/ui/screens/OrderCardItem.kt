package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarolin.restaurant.data.models.Order
import com.brarolin.restaurant.ui.theme.brarolinSurface
import com.brarolin.restaurant.ui.theme.goldDark

@Composable
internal fun SwipeableOrderItem(order: Order) {
    // This wrapper sets only the card's width, shape, colours and border; OrderCardContent draws
    // the order itself.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = brarolinSurface),
        border = BorderStroke(0.5.dp, goldDark.copy(alpha = 0.3f)),
    ) {
        OrderCardContent(order)
    }
}
