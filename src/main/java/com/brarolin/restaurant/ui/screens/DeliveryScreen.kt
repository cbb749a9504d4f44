/*
 * Collects contact details and either a delivery address or the pickup choice, then shows an order
 * summary before payment. The user and cart come from the two view models through collectAsState,
 * while every input lives in local Compose state that is seeded once from the user. A single
 * delivery/pickup flag decides which cards appear and whether an address is required before the
 * pay button enables. Nothing is written back until that button is pressed: it stores the trimmed
 * contact, the assembled address string and the trimmed comment, and only then calls onPayment.
 * BrarolinTextField gives every input on the screen the same outlined gold styling.
 */
package com.brarolin.restaurant.ui.screens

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brarolin.restaurant.ui.components.BrarolinTopBar
import com.brarolin.restaurant.ui.components.GoldButton
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.BrarolinDivider
import com.brarolin.restaurant.ui.theme.BrarolinSurface
import com.brarolin.restaurant.ui.theme.BrarolinSurface2
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.GoldDark
import com.brarolin.restaurant.ui.theme.AccentGreen
import com.brarolin.restaurant.ui.theme.TextMuted
import com.brarolin.restaurant.ui.theme.TextPrimary
import com.brarolin.restaurant.ui.theme.TextSecondary
import com.brarolin.restaurant.ui.viewmodel.CartViewModel
import com.brarolin.restaurant.ui.viewmodel.UserViewModel

/**
 * onBack is passed only to the top bar, and onPayment is called only from the pay button after the
 * contact, address and comment have been written to the view models.
 */
@Composable
fun DeliveryScreen(
    cartViewModel: CartViewModel,
    userViewModel: UserViewModel,
    onBack: () -> Unit,
    onPayment: () -> Unit
) {
    // collectAsState subscribes to the flow, and each new value recomposes the screen, so the
    // summary and total always follow the current user and cart.
    val user by userViewModel.user.collectAsState()
    val cartItems by cartViewModel.cartItems.collectAsState()
    // Recomputed on every recomposition from the same price × quantity expression the summary rows
    // use. For example, items at 450 × 2 and 300 × 1 give 900 + 300 = 1200.
    val total = cartItems.sumOf { it.menuItem.price * it.quantity }

    // remember has no keys, so the initializer runs only on first composition. These fields take
    // the user's stored name, phone and address once. Later emissions of user do not overwrite
    // what was typed, and they do not refill empty fields either.
    var contactName    by remember { mutableStateOf(user.name) }
    var contactPhone   by remember { mutableStateOf(user.phone) }
    var address        by remember { mutableStateOf(user.address) }
    // Entrance, floor, apartment and comment are not read from the user, so they start empty each
    // time the screen enters composition.
    var entrance       by remember { mutableStateOf("") }
    var floor          by remember { mutableStateOf("") }
    var apartment      by remember { mutableStateOf("") }
    var comment        by remember { mutableStateOf("") }
    // The flag and all field states live above the if/else that hides the address card. Toggling
    // to pickup and back therefore keeps what was typed, and the comment is still saved in pickup
    // mode even though its field is hidden there.
    var deliveryMode   by remember { mutableStateOf(true)  } // true = доставка

    Scaffold(
        topBar = { BrarolinTopBar("Оформление доставки", onBack) },
        containerColor = BrarolinBlack
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // ── Режим: доставка / самовывоз ────────────────
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
                border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.4f))
            ) {
                // Both buttons get weight(1f), so each takes half of the row width left after the
                // 12.dp spacer.
                Row(modifier = Modifier.padding(12.dp)) {
                    // Both buttons read and write the one deliveryMode flag, so exactly one of
                    // them is highlighted at any time.
                    DeliveryTypeButton(
                        emoji = "🛵",
                        text = "Доставка",
                        selected = deliveryMode,
                        onClick = { deliveryMode = true },
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(Modifier.width(12.dp))
                    DeliveryTypeButton(
                        emoji = "📦",
                        text = "Самовывоз",
                        selected = !deliveryMode,
                        onClick = { deliveryMode = false },
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            // ── Контактные данные ──────────────────────────
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
                border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.4f))
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Text(
                        "Контактные данные",
                        style = MaterialTheme.typography.titleSmall.copy(color = Gold)
                    )
                    // Edits only change local state. The view model sees the value only when the
                    // pay button is pressed, and then it is trimmed.
                    BrarolinTextField(
                        value = contactName,
                        onValueChange = { contactName = it },
                        label = "Имя получателя",
                        icon = Icons.Default.Person
                    )
                    BrarolinTextField(
                        value = contactPhone,
                        onValueChange = { contactPhone = it },
                        label = "Телефон",
                        icon = Icons.Default.Phone
                    )
                }
            }

            // ── Адрес (только для доставки) ────────────────
            if (deliveryMode) {
                // Rendered only in delivery mode, as is the courier card that follows. In pickup
                // mode the else branch shows the restaurant card instead.
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
                    border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.4f))
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        Text(
                            "Адрес доставки",
                            style = MaterialTheme.typography.titleSmall.copy(color = Gold)
                        )
                        BrarolinTextField(
                            value = address,
                            onValueChange = { address = it },
                            label = "Улица, дом",
                            icon = Icons.Default.Home
                        )
                        // Each field gets weight(1f), so the three share the row width equally.
                        // BrarolinTextField's fillMaxWidth then fills only its own weighted slot.
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            BrarolinTextField(
                                value = entrance,
                                onValueChange = { entrance = it },
                                label = "Подъезд",
                                modifier = Modifier.weight(1f)
                            )
                            BrarolinTextField(
                                value = floor,
                                onValueChange = { floor = it },
                                label = "Этаж",
                                modifier = Modifier.weight(1f)
                            )
                            BrarolinTextField(
                                value = apartment,
                                onValueChange = { apartment = it },
                                label = "Кв.",
                                modifier = Modifier.weight(1f)
                            )
                        }
                        // maxLines = 3 turns off singleLine in BrarolinTextField, so this field can
                        // wrap.
                        BrarolinTextField(
                            value = comment,
                            onValueChange = { comment = it },
                            label = "Код домофона, пожелания к блюдам...",
                            maxLines = 3
                        )
                    }
                }

                // ── Курьер ─────────────────────────────────
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = BrarolinSurface2),
                    border = BorderStroke(0.5.dp, Gold.copy(alpha = 0.2f))
                ) {
                    // Static information with no state or click handling. The time range shown is
                    // plain text and is not computed.
                    Row(
                        modifier = Modifier.padding(14.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("🛵", fontSize = 28.sp)
                        Spacer(Modifier.width(12.dp))
                        Column {
                            Text("Курьер найдётся после оплаты",
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = TextPrimary
                                ))
                            Text("Примерное время: 35–55 минут",
                                style = MaterialTheme.typography.bodySmall.copy(
                                    color = TextMuted
                                ))
                        }
                    }
                }
            } else {
                // адрес самовывоза
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
                    border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.4f))
                ) {
                    // The pickup address here is a separate text literal from the one written into
                    // the saved address string in the button handler, so a change to one must be
                    // repeated in the other.
                    Row(modifier = Modifier.padding(14.dp)) {
                        Text("📍", fontSize = 20.sp)
                        Spacer(Modifier.width(10.dp))
                        Column {
                            Text("Самовывоз из ресторана",
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = TextPrimary, fontWeight = FontWeight.SemiBold
                                ))
                            Text("ул. Образцовая 1",
                                style = MaterialTheme.typography.bodySmall.copy(color = TextMuted))
                            Text("Ежедневно 10:00 – 23:00",
                                style = MaterialTheme.typography.bodySmall.copy(color = TextMuted))
                        }
                    }
                }
            }

            // ── Итог заказа ────────────────────────────────
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
                border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.4f))
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        "Ваш заказ",
                        style = MaterialTheme.typography.titleSmall.copy(color = Gold)
                    )
                    // One row is drawn per cart item. With an empty cart no rows appear and total
                    // is 0, yet the button's enabled check does not look at the cart.
                    cartItems.forEach { item ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives the name all the width the price does not take, so
                            // a long name wraps and the price stays at the right edge.
                            Text(
                                "${item.menuItem.name} × ${item.quantity}",
                                style = MaterialTheme.typography.bodySmall.copy(
                                    color = TextSecondary
                                ),
                                modifier = Modifier.weight(1f)
                            )
                            // Uses the same price × quantity product as total, so the rows add up
                            // to the Итого line beneath them.
                            Text(
                                "${item.menuItem.price * item.quantity} ₽",
                                style = MaterialTheme.typography.bodySmall.copy(
                                    color = TextPrimary,
                                    fontWeight = FontWeight.Bold
                                ),
                                textAlign = TextAlign.End
                            )
                        }
                    }
                    // Separates the item rows from the total and delivery-fee rows.
                    Divider(color = BrarolinDivider)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text("Итого", fontWeight = FontWeight.Bold, color = TextPrimary)
                        Text(
                            "${total} ₽",
                            fontWeight = FontWeight.Black,
                            color = Gold
                        )
                    }
                    // The fee row exists only in delivery mode, because pickup has no delivery
                    // charge line.
                    if (deliveryMode) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text("Доставка", style = MaterialTheme.typography.bodySmall.copy(
                                color = TextMuted))
                            // The fee text is chosen from total. For example, total 1500 shows
                            // "Бесплатно" in green, while 1499 shows "200 ₽" in muted color. The
                            // fee is only displayed: it is not added to total, and it is not
                            // passed on by this screen.
                            Text(if (total >= 1500) "Бесплатно" else "200 ₽",
                                style = MaterialTheme.typography.bodySmall.copy(
                                    color = if (total >= 1500) AccentGreen else TextMuted
                                ))
                        }
                    }
                }
            }

            // ── Кнопка "К оплате" ──────────────────────────
            GoldButton(
                text = "Перейти к оплате",
                onClick = {
                    // Сохраняем контактные данные в UserViewModel
                    userViewModel.updateContact(contactName.trim(), contactPhone.trim())

                    // Сохраняем адрес доставки
                    val fullAddress = if (deliveryMode) {
                        // Non-blank parts are labelled and joined with ", ", and blank ones are
                        // dropped by takeIf and listOfNotNull. For example, address "Main St 5",
                        // blank entrance, floor "3" and apartment "12" give "Main St 5, этаж 3,
                        // кв. 12". The button is enabled in delivery mode only when address is
                        // non-blank, so this string is never empty. Parts are not trimmed, unlike
                        // the contact and comment values.
                        listOfNotNull(
                            address.takeIf { it.isNotBlank() },
                            entrance.takeIf { it.isNotBlank() }?.let { "подъезд $it" },
                            floor.takeIf { it.isNotBlank() }?.let { "этаж $it" },
                            apartment.takeIf { it.isNotBlank() }?.let { "кв. $it" }
                        ).joinToString(", ")
                    } else "Самовывоз: ул. Образцовая 1"

                    userViewModel.updateAddress(fullAddress)

                    // Сохраняем комментарий к заказу
                    cartViewModel.pendingComment = comment.trim()

                    onPayment()
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = contactName.isNotBlank() &&
                        contactPhone.isNotBlank() &&
                        (!deliveryMode || address.isNotBlank())
            )

            // Leaves empty space after the button at the end of the scrolling column.
            Spacer(Modifier.height(16.dp))
        }
    }
}

// ── Кнопка типа доставки ───────────────────────────────────
@Composable
private fun DeliveryTypeButton(
    emoji: String,
    text: String,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so the weight set by the Row is kept and the click area
    // covers the whole card.
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) Gold.copy(alpha = 0.15f) else BrarolinSurface2
        ),
        border = BorderStroke(
            1.5.dp,
            if (selected) Gold else BrarolinDivider
        )
    ) {
        // fillMaxWidth fills only the weighted half given to this card, which centers the emoji
        // and label within it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(emoji, fontSize = 28.sp)
            Spacer(Modifier.height(4.dp))
            Text(
                text,
                style = MaterialTheme.typography.titleSmall.copy(
                    color = if (selected) Gold else TextSecondary
                )
            )
        }
    }
}

/**
 * Internal, so other screens in this module can reuse it. Every field on this screen goes through
 * it, so a change here changes all of them.
 */
@Composable
internal fun BrarolinTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    maxLines: Int = 1
) {
    // fillMaxWidth is appended after the caller's modifier, so a weight from the caller limits the
    // width first. singleLine is true only when maxLines is 1. A null icon leaves the leading slot
    // unset, and a given icon is drawn with no content description.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(label, color = TextMuted) },
        leadingIcon = icon?.let {
            { Icon(it, null, tint = GoldDark) }
        },
        singleLine = maxLines == 1,
        maxLines = maxLines,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor       = TextPrimary,
            unfocusedTextColor     = TextPrimary,
            focusedBorderColor     = Gold,
            unfocusedBorderColor   = GoldDark.copy(alpha = 0.4f),
            cursorColor            = Gold,
            focusedLabelColor      = Gold,
            unfocusedLabelColor    = TextMuted
        )
    )
}

/**
 * Stacks an emoji, a small label and a gold detail line, all centered horizontally.
 */
@Composable
private fun InfoItem(emoji: String, text: String, detail: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(emoji, fontSize = 20.sp)
        Text(text, style = MaterialTheme.typography.labelSmall)
        Text(detail, style = MaterialTheme.typography.titleSmall.copy(color = Gold))
    }
}
