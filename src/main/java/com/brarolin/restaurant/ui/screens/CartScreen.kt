/*
 * Shows the shared cart as dish rows with plus and minus controls, followed by the total and a
 * checkout button. cartItems is collected from CartViewModel as Compose state, so each change to
 * the cart recomposes the list. Row taps are routed through AddToCartAction and
 * RemoveFromCartAction. An empty cart shows an empty-state message instead, and checkout only
 * hands control to the caller's onCheckout.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarolin.restaurant.ui.components.DishListCard
import com.brarolin.restaurant.ui.components.EmptyState
import com.brarolin.restaurant.ui.components.GoldButton
import com.brarolin.restaurant.ui.components.BrarolinTopBar
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

@Composable
fun CartScreen(cartViewModel: CartViewModel, onBack: () -> Unit, onCheckout: () -> Unit) {
    // Held as a State without delegation, so the list is read through .value and the State itself
    // is what CartCountHeader receives.
    val cartItems = cartViewModel.cartItems.collectAsState()

    Scaffold(
        topBar = { BrarolinTopBar(title = "Корзина", onBack = onBack) },
        containerColor = BrarolinBlack
    ) { padding ->
        if (cartItems.value.isEmpty()) {
            // An empty cart returns early from the Scaffold content, so no total or checkout
            // button is drawn.
            Column(Modifier.padding(padding)) { EmptyState(Icons.Default.ShoppingCart, "Корзина пуста") }
            return@Scaffold
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(bottom = 24.dp)
        ) {
            item { CartCountHeader(cartItems) }
            // Keys are menu item ids, so each dish may appear only once in cartItems, since
            // LazyColumn throws on a duplicate key. The keys also keep a row tied to its dish when
            // other rows are removed. Rows get an empty onClick, so tapping one opens nothing.
            items(cartItems.value, key = { it.menuItem.id }) { cartItem ->
                DishListCard(
                    item = cartItem.menuItem,
                    quantityInCart = cartItem.quantity,
                    onAddToCart = AddToCartAction(cartViewModel, cartItem),
                    onRemoveFromCart = RemoveFromCartAction(cartViewModel, cartItem),
                    onClick = {},
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
                )
            }
            item {
                Row(
                    Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text("Итого", style = MaterialTheme.typography.titleLarge)
                    // The total is read from the view model each time this item composes, not
                    // summed from the collected list here.
                    Text("${cartViewModel.totalPrice} ₽", style = MaterialTheme.typography.titleLarge.copy(color = Gold))
                }
                GoldButton(
                    text = "Оформить заказ",
                    onClick = onCheckout,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                )
            }
        }
    }
}
