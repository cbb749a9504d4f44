/*
 * Renders the delivery-address form: a heading, a street field, a row of three short fields and a
 * courier comment field. Each field reads its text from a MutableState owned by the caller and
 * writes every edit straight back to it. The caller therefore holds all the form state, and the
 * composable keeps none of its own.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Comment
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarolin.restaurant.ui.theme.Gold

/**
 * Each parameter is a MutableState, so the caller must create and remember it across
 * recompositions. A fresh state on each call would drop typed input.
 */
@Composable
internal fun DeliveryAddressColumn(
    address: MutableState<String>,
    entrance: MutableState<String>,
    floor: MutableState<String>,
    apartment: MutableState<String>,
    comment: MutableState<String>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("Адрес доставки", style = MaterialTheme.typography.titleMedium.copy(color = Gold))
        Spacer(Modifier.height(12.dp))
        BrarolinTextField(
            value = address.value,
            onValueChange = { address.value = it },
            label = "Улица, дом",
            icon = Icons.Default.LocationOn
        )
        Spacer(Modifier.height(8.dp))
        // Each field gets Modifier.weight(1f), so the three split the row's width equally after
        // the two 8 dp gaps.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            BrarolinTextField(value = entrance.value, onValueChange = { entrance.value = it }, label = "Подъезд", modifier = Modifier.weight(1f))
            BrarolinTextField(value = floor.value, onValueChange = { floor.value = it }, label = "Этаж", modifier = Modifier.weight(1f))
            BrarolinTextField(value = apartment.value, onValueChange = { apartment.value = it }, label = "Кв.", modifier = Modifier.weight(1f))
        }
        Spacer(Modifier.height(8.dp))
        // Only this field passes maxLines = 3. The others use BrarolinTextField's own default.
        BrarolinTextField(
            value = comment.value,
            onValueChange = { comment.value = it },
            label = "Комментарий курьеру",
            icon = Icons.Default.Comment,
            maxLines = 3
        )
    }
}
