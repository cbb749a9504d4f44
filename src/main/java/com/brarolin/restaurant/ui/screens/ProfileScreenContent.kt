package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brarolin.restaurant.data.models.Order
import com.brarolin.restaurant.data.models.User
import com.brarolin.restaurant.ui.components.BrarolinDivider
import com.brarolin.restaurant.ui.components.EmptyState
import com.brarolin.restaurant.ui.components.StatusBadge
import com.brarolin.restaurant.ui.theme.BrarolinCard
import com.brarolin.restaurant.ui.theme.BrarolinGold
import com.brarolin.restaurant.ui.theme.BrarolinGreen
import com.brarolin.restaurant.ui.theme.BrarolinTextPrimary
import com.brarolin.restaurant.ui.theme.BrarolinTextSecondary
import com.brarolin.restaurant.ui.viewmodel.UserViewModel

/**
 * Shows either the login prompt or the full profile. Taps change showLogin and showEdit, which the
 * caller owns and passes in.
 */
@Composable
private fun ProfileScreenContent(
    user: User,
    orders: List<Order>,
    padding: PaddingValues,
    onChat: () -> Unit,
    userViewModel: UserViewModel,
    showLogin: MutableState<Boolean>,
    showEdit: MutableState<Boolean>
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Order history and the menu, including logout, render only for a logged-in user.
        // Logged-out users see just the prompt and a divider.
        if (!user.isLoggedIn) {
            item { LoginPromptItem(showLogin) }
            item { BrarolinDivider() }
        } else {
            item { ProfileHeaderItem(user, showEdit) }

            // История заказов
            item {
                Text("История заказов", style = MaterialTheme.typography.labelLarge, color = BrarolinTextSecondary)
            }
            // An empty order list becomes one placeholder item rather than zero cards, so the
            // section never looks blank.
            if (orders.isEmpty()) item { EmptyState(Icons.Default.ReceiptLong, "Нет заказов") }
            else items(orders.size) { idx ->
                val order = orders[idx]
                Surface(shape = RoundedCornerShape(12.dp), color = BrarolinCard) {
                    Column(Modifier.padding(14.dp)) {
                        Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                            Text("#${order.id}", color = BrarolinGold, style = MaterialTheme.typography.labelLarge)
                            // Only the exact string "delivered" counts as delivered. Any other
                            // status, including unknown ones, shows as "Новый" in gold.
                            StatusBadge(
                                text = if (order.status == "delivered") "Доставлен" else "Новый",
                                color = if (order.status == "delivered") BrarolinGreen else BrarolinGold
                            )
                        }
                        Spacer(Modifier.height(6.dp))
                        Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                            Text(order.getDate(), color = BrarolinTextSecondary, style = MaterialTheme.typography.bodySmall)
                            // "%,.0f" rounds to whole units and adds the default locale's grouping
                            // separator. For example, 12345.6 becomes "12,346" in an English
                            // locale before the ₽ sign is added.
                            Text("${"%,.0f".format(order.total)} ₽", color = BrarolinTextPrimary, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
                        }
                    }
                }
            }

            item { BrarolinDivider() }

            // Меню профиля
            item {
                Column {
                    // onChat is left to the caller, while logout goes straight to the view model.
                    ProfileMenuItem(Icons.Default.Chat, "Чат с рестораном", Color(0xFF5B9BD5)) { onChat() }
                    ProfileMenuItem(Icons.Default.Info, "О ресторане", BrarolinGold) {}
                    ProfileMenuItem(Icons.Default.Logout, "Выйти", Color(0xFFE55A3C)) { userViewModel.logout() }
                }
            }
        }
    }
}
