/*
 * Renders the order confirmation screen: it reads the cart, order status and user profile from two
 * view models, shows delivery details, a payment choice and the totals, and submits the order
 * through CartViewModel.placeOrder. The orderSuccess flow drives both the crossfade between the
 * form and the success view and a LaunchedEffect that, once the flag turns true, asks the user
 * view model to refresh, holds the success view for 2.6 seconds, resets the flag and only then
 * calls onSuccess. The payment choice lives only in local composition state and is read when the
 * button is pressed.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brarolin.restaurant.data.models.PaymentMethod
import com.brarolin.restaurant.ui.components.BrarolinButton
import com.brarolin.restaurant.ui.components.BrarolinCard
import com.brarolin.restaurant.ui.components.BrarolinError
import com.brarolin.restaurant.ui.components.BrarolinTopBar
import com.brarolin.restaurant.ui.components.SectionHeaderText
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.BrarolinSurface
import com.brarolin.restaurant.ui.theme.AccentRed
import com.brarolin.restaurant.ui.theme.GoldDark
import com.brarolin.restaurant.ui.theme.GoldLight
import com.brarolin.restaurant.ui.theme.AccentGreen
import com.brarolin.restaurant.ui.theme.TextPrimary
import com.brarolin.restaurant.ui.viewmodel.CartViewModel
import com.brarolin.restaurant.ui.viewmodel.UserViewModel

import kotlinx.coroutines.delay

/**
 * onBack is wired to the top bar, while onSuccess runs only from the success effect after the 2.6
 * second pause, never straight from the button.
 */
@Composable
fun PaymentScreen(
    cartViewModel:  CartViewModel,
    userViewModel:  UserViewModel,
    onBack:         () -> Unit,
    onSuccess:      () -> Unit
) {
    // Each collectAsState subscription recomposes the screen on every emission, so totals, button
    // state and error text always reflect the latest view model values.
    val cartItems      by cartViewModel.cartItems.collectAsState()
    val orderSuccess   by cartViewModel.orderSuccess.collectAsState()
    val orderMessage   by cartViewModel.orderMessage.collectAsState()
    val orderError     by cartViewModel.orderError.collectAsState()
    val isPlacing      by cartViewModel.isPlacingOrder.collectAsState()
    val pointsEarned   by cartViewModel.lastPointsEarned.collectAsState()
    val user           by userViewModel.user.collectAsState()

    // Sums price times quantity over the cart, e.g. one line at 1500 with quantity 2 plus one at
    // 800 with quantity 1 gives 3800.
    val subtotal    = cartItems.sumOf { it.menuItem.price * it.quantity }
    // Only a positive discount is applied; with discountPct 10 the 3800 subtotal becomes 3800 * 90
    // / 100 = 3420, and zero or negative leaves the subtotal unchanged.
    val discounted  = if (user.discountPct > 0)
        subtotal * (100 - user.discountPct) / 100
    else subtotal

    // Defaults to cash and uses remember rather than rememberSaveable, so the choice is lost if
    // the composition is recreated.
    var selectedMethod by remember { mutableStateOf(PaymentMethod.CASH) }

    // При успешном заказе — показать сообщение 2.6 сек, потом navigate
    LaunchedEffect(orderSuccess) {
        // The effect restarts whenever orderSuccess changes, but only acts on true; the refresh is
        // requested first so the profile can update while the success view is still visible.
        if (orderSuccess) {
            userViewModel.refresh()
            delay(2600L)
            cartViewModel.resetOrderSuccess()
            onSuccess()
        }
    }

    // The inner AnimatedContent is keyed on orderSuccess alone, so switching the flag fades
    // between the form and the success view, both padded by the scaffold insets.
    Scaffold(
        topBar = {
            BrarolinTopBar("Подтверждение заказа", onBack = onBack)
        },
        containerColor = BrarolinBlack
    ) { padding ->
        AnimatedContent(
            targetState = orderSuccess,
            transitionSpec = { fadeIn() togetherWith fadeOut() }
        ) { success ->
            if (success) {
                // ── Экран успеха ──────────────────────────────────
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // Success view content; the message text below comes from the cart view model
                    // unchanged.
                    Text("🎉", fontSize = 72.sp)
                    Spacer(Modifier.height(24.dp))
                    Text(
                        text  = "Успешно!",
                        style = MaterialTheme.typography.headlineSmall.copy(
                            color      = GoldLight,
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                    Spacer(Modifier.height(16.dp))
                    // orderMessage is shown as is, so whatever the view model put there after
                    // placing the order is what the user reads.
                    Text(
                        text      = orderMessage,
                        style     = MaterialTheme.typography.bodyLarge.copy(color = TextPrimary),
                        textAlign = TextAlign.Center,
                        modifier  = Modifier.padding(horizontal = 50.dp)
                    )
                }
            } else {
                // ── Форма подтверждения ───────────────────────────
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Данные доставки (только чтение)
                    BrarolinCard {
                        SectionHeaderText("Данные доставки")
                        Spacer(Modifier.height(10.dp))
                        // Profile fields are display only here; an empty name, address or phone is
                        // shown as a dash by InfoRow.
                        InfoRow(Icons.Default.Person,              user.name)
                        Spacer(Modifier.height(4.dp))
                        InfoRow(Icons.Default.Home,               user.address)
                        Spacer(Modifier.height(4.dp))
                        InfoRow(Icons.Default.Phone,              user.phone)
                    }

                    // Способ оплаты
                    BrarolinCard {
                        Column {
                            SectionHeaderText("Способ оплаты")
                            Spacer(Modifier.height(12.dp))
                            // Both cards share selectedMethod, so tapping one deselects the other;
                            // selected is derived by comparing against the enum value.
                            PaymentMethodCard(
                                emoji       = "💵",
                                title       = "Наличные",
                                subtitle    = "Оплата при доставке",
                                selected    = selectedMethod == PaymentMethod.CASH,
                                color       = AccentGreen
                            ) { selectedMethod = PaymentMethod.CASH }
                            Spacer(Modifier.height(10.dp))
                            // The card option stays selectable even when the profile has no card,
                            // in which case the subtitle falls back to the notice text instead of
                            // the card value.
                            PaymentMethodCard(
                                emoji       = "🏦",
                                title       = "Перевод на карту",
                                subtitle    = user.card.ifEmpty { "Карта не указана в профиле" },
                                selected    = selectedMethod == PaymentMethod.MIR,
                                color       = GoldLight
                            ) { selectedMethod = PaymentMethod.MIR }
                        }
                    }

                    // Итог
                    BrarolinCard {
                        Column {
                            SectionHeaderText("Итого к оплате")
                            Spacer(Modifier.height(10.dp))
                            // Counts units, not distinct lines: the example cart above gives 2 + 1
                            // = 3.
                            val itemsCount = cartItems.sumOf { it.quantity }
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text("Блюда ($itemsCount)", style = MaterialTheme.typography.bodyMedium)
                                Text("$subtotal ₸",        style = MaterialTheme.typography.bodyMedium)
                            }
                            // The discount row appears only for a positive discount and shows the
                            // saved amount, e.g. 3800 - 3420 = 380.
                            if (user.discountPct > 0) {
                                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                    Text("Скидка VIP (-${user.discountPct}%)", color = AccentGreen, style = MaterialTheme.typography.bodyMedium)
                                    Text("- ${subtotal - discounted} ₸",       color = AccentGreen, style = MaterialTheme.typography.bodyMedium)
                                }
                            }
                            Spacer(Modifier.height(8.dp))
                            HorizontalDivider(color = GoldDark.copy(alpha = 0.3f))
                            Spacer(Modifier.height(8.dp))
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text("К оплате", style = MaterialTheme.typography.titleMedium)
                                // The amount due is the discounted total, equal to the subtotal
                                // when no discount applies.
                                Text("$discounted ₸", style = MaterialTheme.typography.titleMedium.copy(color = GoldLight, fontWeight = FontWeight.Bold))
                            }
                            Spacer(Modifier.height(4.dp))
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text("Предполагаемое время", style = MaterialTheme.typography.bodySmall)
                                Text("🕒 40 – 60 минут",    style = MaterialTheme.typography.bodySmall.copy(color = GoldLight))
                            }
                            // The points row is hidden once discountPct reaches 12 or more; below
                            // that it shows the discounted total as the points figure, e.g. 3420.
                            if (user.discountPct < 12) {
                                Spacer(Modifier.height(4.dp))
                                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                    Text("Заработаете баллов", style = MaterialTheme.typography.bodySmall)
                                    Text("⭐ $discounted",     style = MaterialTheme.typography.bodySmall.copy(color = GoldLight))
                                }
                            }
                        }
                    }

                    // Ошибка сервера
                    if (orderError.isNotEmpty()) {
                        // The error card is shown only while orderError is non-empty, so clearing
                        // that flow hides it.
                        BrarolinCard(containerColor = AccentRed.copy(alpha = 0.1f)) {
                            BrarolinError(orderError)
                        }
                    }

                    // Enabled only while the cart has items; isPlacing switches the label and the
                    // loading flag, and the click reads user fields, the selected method and
                    // pendingComment at the moment of the press.
                    BrarolinButton(
                        text      = if (isPlacing) "Оформляем..." else "Подтвердить",
                        isLoading = isPlacing,
                        enabled   = cartItems.isNotEmpty(),
                        onClick   = { cartViewModel.placeOrder(user.name, user.phone, user.address, selectedMethod, cartViewModel.pendingComment) }
                    )
                }
            }
        }
    }
}

/**
 * Shows one read-only profile value next to a decorative icon with no content description,
 * substituting a dash for an empty string.
 */
@Composable
private fun InfoRow(icon: ImageVector, value: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, tint = GoldDark, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(8.dp))
        Text(value.ifEmpty { "—" }, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Draws one selectable payment option whose whole surface is clickable; when selected it uses the
 * given color for a 12 percent tinted background, a 2 dp border, the title color and a trailing
 * check icon, otherwise the surface color and a thin faded gold border.
 */
@Composable
internal fun PaymentMethodCard(
    emoji:    String,
    title:    String,
    subtitle: String,
    selected: Boolean,
    color:    Color,
    onClick:  () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape  = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) color.copy(alpha = 0.12f) else BrarolinSurface
        ),
        border = BorderStroke(
            width = if (selected) 2.dp else 0.5.dp,
            color = if (selected) color else GoldDark.copy(alpha = 0.3f)
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(emoji, fontSize = 28.sp)
            Spacer(Modifier.width(16.dp))
            // Weight 1 makes the text column take all remaining width, pushing the check icon to
            // the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    title,
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = if (selected) color else TextPrimary,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
            // The check icon appears only on the selected option, so exactly one of the two cards
            // shows it.
            if (selected) {
                Icon(Icons.Default.CheckCircle, null, tint = color, modifier = Modifier.size(24.dp))
            }
        }
    }
}
