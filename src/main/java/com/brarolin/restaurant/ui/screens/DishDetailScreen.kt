/*
 * Shows one dish, found by id in DataSource's menu, with its photo, text, price and how many of it
 * are in the shared cart. The count comes from the collected cart items, so after the minus or
 * plus button calls removeFromCart or addToCart, the number updates once the cart's flow emits. An
 * unknown id shows a not-found state under a generic title instead.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brarolin.restaurant.data.repository.DataSource
import com.brarolin.restaurant.ui.components.BrarolinTopBar
import com.brarolin.restaurant.ui.components.EmptyState
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

@Composable
fun DishDetailScreen(dishId: Int, cartViewModel: CartViewModel, onBack: () -> Unit) {
    // Subscribes to the cart so the quantity below follows every add and remove.
    val cartItems by cartViewModel.cartItems.collectAsState()
    // The lookup runs on every recomposition, including each cart change; null means the id is not
    // in the menu.
    val dish = DataSource.getMenuItems().find { it.id == dishId }
    // A dish absent from the cart counts as 0; with two of it in the cart, 2 is shown.
    val quantity = cartItems.find { it.menuItem.id == dishId }?.quantity ?: 0

    Scaffold(
        topBar = { BrarolinTopBar(title = dish?.name ?: "Блюдо", onBack = onBack) },
        containerColor = BrarolinBlack
    ) { padding ->
        if (dish == null) {
            // The early return keeps the code below from touching a null dish; after it, dish is
            // smart-cast to non-null.
            Column(Modifier.padding(padding)) { EmptyState(Icons.Default.SearchOff, "Блюдо не найдено") }
            return@Scaffold
        }
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            AsyncImage(model = dish.image, contentDescription = dish.name,
                modifier = Modifier.fillMaxWidth().height(240.dp), contentScale = ContentScale.Crop)
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(dish.name, style = MaterialTheme.typography.headlineLarge)
                if (dish.description.isNotEmpty()) Text(dish.description, style = MaterialTheme.typography.bodyLarge)
                Text(dish.weight, style = MaterialTheme.typography.bodyMedium)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("${dish.price} ₽", style = MaterialTheme.typography.headlineLarge.copy(color = Gold),
                        modifier = Modifier.weight(1f))
                    // Minus is disabled at 0, so removeFromCart is called only for a dish that is
                    // in the cart.
                    IconButton(onClick = { cartViewModel.removeFromCart(dish) }, enabled = quantity > 0) {
                        Icon(Icons.Default.Remove, contentDescription = "Убрать", tint = Gold)
                    }
                    Text("$quantity", style = MaterialTheme.typography.headlineMedium)
                    // Plus is always enabled, and each tap calls addToCart once.
                    IconButton(onClick = { cartViewModel.addToCart(dish) }) {
                        Icon(Icons.Default.Add, contentDescription = "В корзину", tint = Gold)
                    }
                }
            }
        }
    }
}
