/*
 * Draws menu dishes as tappable cards with image, name, weight, price and cart quantity controls.
 * The cards hold no cart state. The caller passes the current quantity and the add, remove and
 * open callbacks. The shared QuantityControls then decides from the quantity whether the minus
 * button and count appear. MenuItemCard reuses DishListCard with the quantity fixed at zero, so
 * only its add button is ever shown.
 */
package com.brarolin.restaurant.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brarolin.restaurant.data.models.MenuItem
import com.brarolin.restaurant.ui.theme.BrarolinSurface
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.GoldDark
import com.brarolin.restaurant.ui.theme.TextPrimary

// Dish cards: DishCard for horizontal rows, DishListCard and MenuItemCard for vertical lists.

/** Card for a horizontal row: image on top, then name, weight and price with the cart controls. */
@Composable
fun DishCard(
    item: MenuItem,
    quantityInCart: Int,
    onAdd: () -> Unit,
    onRemove: () -> Unit,
    onItemClick: () -> Unit
) {
    // The fixed 170 dp width keeps cards in a row the same size. The whole card opens the dish,
    // while the + and − IconButtons handle their own taps, so pressing them changes the cart
    // without opening the dish.
    Card(
        modifier = Modifier.width(170.dp).clickable(onClick = onItemClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
        border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.3f))
    ) {
        // Crop fills the fixed 110 dp band whatever the image's aspect ratio.
        AsyncImage(model = item.image, contentDescription = item.name,
            modifier = Modifier.fillMaxWidth().height(110.dp), contentScale = ContentScale.Crop)
        Column(Modifier.padding(10.dp)) {
            Text(item.name, style = MaterialTheme.typography.titleMedium, maxLines = 2)
            Text(item.weight, style = MaterialTheme.typography.labelSmall)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the price all the leftover width, which pushes the quantity
                // controls to the right edge.
                Text("${item.price} ₽", style = MaterialTheme.typography.titleMedium.copy(color = Gold),
                    modifier = Modifier.weight(1f))
                QuantityControls(quantityInCart, onAdd, onRemove)
            }
        }
    }
}

/** Full-width row: image on the left, name, description, weight and price, cart controls on the right. */
@Composable
fun DishListCard(
    item: MenuItem,
    quantityInCart: Int,
    onAddToCart: () -> Unit,
    onRemoveFromCart: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before fillMaxWidth and clickable, so padding passed in (as
    // MenuItemCard does) lies outside the clickable area.
    Card(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
        border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.3f))
    ) {
        Row(Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(model = item.image, contentDescription = item.name,
                modifier = Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
            // weight(1f) gives the text column whatever width remains after the 72 dp image and
            // the controls.
            Column(Modifier.weight(1f).padding(horizontal = 10.dp)) {
                Text(item.name, style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary))
                // An empty description is skipped, so the card shrinks to name and price.
                if (item.description.isNotEmpty())
                    Text(item.description, style = MaterialTheme.typography.bodySmall, maxLines = 2)
                // Price and weight share one line; a price of 450 with weight "250 г" reads "450 ₽
                // · 250 г".
                Text("${item.price} ₽ · ${item.weight}", style = MaterialTheme.typography.titleSmall.copy(color = Gold))
            }
            QuantityControls(quantityInCart, onAddToCart, onRemoveFromCart)
        }
    }
}

/** Menu row with only the add button: a DishListCard that shows no quantity. */
@Composable
fun MenuItemCard(item: MenuItem, onClick: () -> Unit, onAddToCart: () -> Unit) {
    // With quantityInCart at 0, QuantityControls never shows the minus button, so the empty
    // onRemoveFromCart is never called.
    DishListCard(
        item = item, quantityInCart = 0, onAddToCart = onAddToCart, onRemoveFromCart = {},
        onClick = onClick, modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
    )
}

/** "+" alone while the dish is not in the cart; "−  n  +" once it is. */
@Composable
private fun QuantityControls(quantity: Int, onAdd: () -> Unit, onRemove: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        // Only a positive quantity shows the minus button and the count. Quantity 2 gives "− 2 +",
        // while 0 or a negative value leaves a single +.
        if (quantity > 0) {
            IconButton(onClick = onRemove, modifier = Modifier.size(32.dp)) {
                Icon(Icons.Default.Remove, contentDescription = "Убрать", tint = Gold)
            }
            Text("$quantity", style = MaterialTheme.typography.titleMedium)
        }
        // The + button is always shown and enabled, so nothing here caps the quantity.
        IconButton(onClick = onAdd, modifier = Modifier.size(32.dp)) {
            Icon(Icons.Default.Add, contentDescription = "В корзину", tint = Gold)
        }
    }
}
