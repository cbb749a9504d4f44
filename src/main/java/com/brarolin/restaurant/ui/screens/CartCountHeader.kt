/*
 * Renders the cart-size line as a lazy-list item between two 12 dp spacers, reading the count
 * through a Compose State so the text updates when the list changes.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brarolin.restaurant.data.models.CartItem
import com.brarolin.restaurant.ui.theme.TextSecondary

@Composable
fun LazyItemScope.CartCountHeader(cartItems: State<List<CartItem>>) {
    Spacer(modifier = Modifier.height(12.dp))
    // The number is the count of list entries; the label after it is the same Russian word form
    // for every count.
    Text(
        text = "${cartItems.value.size} позиции в заказе",
        style = MaterialTheme.typography.bodyMedium.copy(color = TextSecondary),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
    // Mirrors the top spacer, keeping the gap around the text even.
    Spacer(modifier = Modifier.height(12.dp))
}
