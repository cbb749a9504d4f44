/*
 * Draws the profile tab as one lazily composed vertical list whose content is chosen by
 * user.isLoggedIn. Guests see a prompt that sets the caller-owned showLogin flag. Logged-in users
 * see a header that sets showEdit, a card per order, and a menu of chat, info and logout rows. The
 * two MutableState flags, the view model and onChat all come from the caller, so these composables
 * hold no state of their own: they only write those flags or call outward. Each order row picks
 * its status label and formats its total on its own.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarolin.restaurant.data.models.Order
import com.brarolin.restaurant.data.models.OrderStatus
import com.brarolin.restaurant.data.models.User
import com.brarolin.restaurant.ui.components.BrarolinDivider
import com.brarolin.restaurant.ui.components.EmptyState
import com.brarolin.restaurant.ui.components.GoldButton
import com.brarolin.restaurant.ui.components.StatusBadge
import com.brarolin.restaurant.ui.theme.CardBackground
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.AccentGreen
import com.brarolin.restaurant.ui.theme.TextPrimary
import com.brarolin.restaurant.ui.theme.TextSecondary
import com.brarolin.restaurant.ui.viewmodel.UserViewModel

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
    // Bottom content padding is 32dp against 16dp on the other sides. spacedBy(16.dp) puts a 16dp
    // gap between every item, including the dividers and the history label, because each of those
    // is a separate item.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The whole list branches on isLoggedIn. A guest gets only the prompt and a divider, and
        // never sees orders or the menu, even when orders is non-empty.
        if (!user.isLoggedIn) {
            item { LoginPromptItem(showLogin) }
            item { BrarolinDivider() }
        } else {
            item { ProfileHeaderItem(user, showEdit) }

            // История заказов
            item {
                Text("История заказов", style = MaterialTheme.typography.labelLarge, color = TextSecondary)
            }
            // An empty list yields a single placeholder item instead of cards. Otherwise one card
            // is emitted per order, read by position as orders[idx] for idx in 0 until
            // orders.size.
            if (orders.isEmpty()) item { EmptyState(Icons.Default.ReceiptLong, "Нет заказов") }
            else items(orders.size) { idx ->
                val order = orders[idx]
                Surface(shape = RoundedCornerShape(12.dp), color = CardBackground) {
                    Column(Modifier.padding(14.dp)) {
                        Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                            // The id gets a leading "#", so id 42 renders as "#42".
                            Text("#${order.id}", color = Gold, style = MaterialTheme.typography.labelLarge)
                            // Only DELIVERED counts as delivered. Any other status shows as
                            // "Новый" in gold.
                            StatusBadge(
                                text = if (order.status == OrderStatus.DELIVERED) "Доставлен" else "Новый",
                                color = if (order.status == OrderStatus.DELIVERED) AccentGreen else Gold
                            )
                        }
                        Spacer(Modifier.height(6.dp))
                        Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                            // The date is shown as the stored string; no date formatting happens
                            // here.
                            Text(order.date, color = TextSecondary, style = MaterialTheme.typography.bodySmall)
                            // "%,d" adds the default locale's grouping separator. For example,
                            // 12345 becomes "12,345" in an English locale before the ₽ sign is added.
                            Text("${"%,d".format(order.total)} ₽", color = TextPrimary, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }

            item { BrarolinDivider() }

            // Меню профиля
            item {
                Column {
                    // Chat goes through the caller's onChat callback, while logout calls
                    // userViewModel directly. Logging out flips isLoggedIn, which switches the
                    // list back to the guest branch.
                    ProfileMenuItem(Icons.Default.Chat, "Чат с рестораном", Color(0xFF5B9BD5)) { onChat() }
                    ProfileMenuItem(Icons.Default.Info, "О ресторане", Gold) {}
                    ProfileMenuItem(Icons.Default.Logout, "Выйти", Color(0xFFE55A3C)) { userViewModel.logout() }
                }
            }
        }
    }
}

/**
 * The guest prompt's button only sets showLogin to true. Nothing in this file sets it back to
 * false.
 */
@Composable
private fun LoginPromptItem(showLogin: MutableState<Boolean>) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Гость", style = MaterialTheme.typography.titleMedium)
        Text("Войдите, чтобы копить баллы и видеть историю заказов", style = MaterialTheme.typography.bodySmall)
        GoldButton(text = "Войти / Зарегистрироваться", onClick = { showLogin.value = true }, modifier = Modifier.fillMaxWidth())
    }
}

/**
 * This header card is shown only for a logged-in user. The card line appears only when user.card
 * is non-empty. The points line joins two values: loyaltyPoints 120 and discountPct 5 give "120
 * баллов · скидка 5%". Editing only sets showEdit to true.
 */
@Composable
private fun ProfileHeaderItem(user: User, showEdit: MutableState<Boolean>) {
    Surface(shape = RoundedCornerShape(12.dp), color = CardBackground) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(user.name, style = MaterialTheme.typography.titleMedium)
            Text(user.phone, color = TextSecondary, style = MaterialTheme.typography.bodyMedium)
            if (user.card.isNotEmpty()) Text("Карта ${user.card}", color = Gold, style = MaterialTheme.typography.labelLarge)
            Text("${user.loyaltyPoints} баллов · скидка ${user.discountPct}%", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
            GoldButton(text = "Редактировать", onClick = { showEdit.value = true }, modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * This is one tappable menu row. Because clickable comes before padding in the modifier chain, the
 * 12dp vertical padding is part of the tap area. The icon has a null content description because
 * the title text beside it names the action.
 */
@Composable
private fun ProfileMenuItem(icon: ImageVector, title: String, color: Color, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, tint = color)
        Spacer(Modifier.width(12.dp))
        Text(title, color = TextPrimary, style = MaterialTheme.typography.titleMedium)
    }
}
