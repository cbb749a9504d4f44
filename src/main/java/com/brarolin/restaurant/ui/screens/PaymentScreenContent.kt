/*
 * Renders the payment step of checkout as one of two layouts, chosen by a success flag. One is a
 * centered confirmation with the order message and any earned bonus points. The other is a
 * scrolling form with the amount due, the customer's contact details, two pay-on-receipt method
 * cards, an error banner and a submit button. The State objects are passed in at construction and
 * read inside invoke, so Compose recomposes when their values change. The only state written here
 * is selectedMethod, which the method cards set; the screen shows progress, errors and the result
 * only through isPlacing, orderError, orderMessage, pointsEarned and the success flag it receives.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brarolin.restaurant.data.models.CartItem
import com.brarolin.restaurant.data.models.PaymentMethod
import com.brarolin.restaurant.data.models.User
import com.brarolin.restaurant.ui.components.GoldButton
import com.brarolin.restaurant.ui.theme.AccentGreen
import com.brarolin.restaurant.ui.theme.BrarolinSurface
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.GoldDark
import com.brarolin.restaurant.ui.theme.MirCardColor
import com.brarolin.restaurant.ui.theme.TextMuted
import com.brarolin.restaurant.ui.theme.TextPrimary
import com.brarolin.restaurant.ui.theme.TextSecondary
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

/**
 * The State fields are read during composition and trigger recomposition when they change, while
 * discounted is a plain Int, so a new value needs a new instance; selectedMethod is the one
 * MutableState, shared between the method cards and the submit call.
 */
internal class PaymentScreenContent(
    private val padding: PaddingValues,
    private val orderMessage: State<String>,
    private val pointsEarned: State<Int>,
    private val discounted: Int,
    private val cartViewModel: CartViewModel,
    private val user: State<User>,
    private val cartItems: State<List<CartItem>>,
    private val selectedMethod: MutableState<PaymentMethod>,
    private val orderError: State<String>,
    private val isPlacing: State<Boolean>,
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * content(scope, success); the success argument alone decides which layout is drawn on each
     * recomposition.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        success: Boolean,
    ) {
                        // True shows the confirmation view, false the payment form, and the two
                        // never appear together.
                        if (success) {
                            // fillMaxSize with Center alignment puts the confirmation column in
                            // the middle of the area left after the outer padding.
                            Box(
                                modifier = Modifier.fillMaxSize().padding(padding),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(
                                    modifier = Modifier.padding(24.dp),
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text("✅", fontSize = 80.sp)
                                    Text(
                                        "Заказ принят!", style = MaterialTheme.typography.headlineLarge.copy(Gold)
                                    )
                                    // An empty orderMessage falls back to a default callback note,
                                    // so the line is never blank.
                                    Text(
                                        orderMessage.value.ifEmpty { "Мы перезвоним для подтверждения." },
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodyLarge.copy(TextSecondary)
                                    )
                                    // The points line appears only for positive counts; zero or a
                                    // negative value hides it, while 25 renders as "+25 бонусных
                                    // баллов".
                                    if (pointsEarned.value > 0) {
                                        Text(
                                            "+${pointsEarned.value} бонусных баллов",
                                            style = MaterialTheme.typography.labelLarge.copy(Gold)
                                        )
                                    }
                                }
                            }
                        } else {
                            // Modifier order matters here: the outer padding is applied before
                            // verticalScroll, so the scroll area stays inside those insets, and
                            // the 16.dp after it pads the scrolled content, which therefore moves
                            // with the items.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(padding)
                                    .verticalScroll(rememberScrollState())
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Order summary card
                                Card(
                                    shape = RoundedCornerShape(12.dp),
                                    colors = CardDefaults.cardColors(containerColor = GoldDark.copy(alpha = 0.15f)),
                                    border = BorderStroke(1.dp, Gold.copy(alpha = 0.4f)),
                                ) {
                                    Column(
                                        modifier = Modifier.padding(16.dp),
                                        verticalArrangement = Arrangement.spacedBy(8.dp)
                                    ) {
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.SpaceBetween
                                        ) {
                                            Text(
                                                "Сумма к оплате",
                                                style = MaterialTheme.typography.bodyMedium.copy(TextSecondary)
                                            )
                                            // The discounted total is shown as the raw integer
                                            // with a ruble sign and no grouping, so 1500 renders
                                            // as "1500 ₽".
                                            Text(
                                                "$discounted ₽",
                                                style = MaterialTheme.typography.headlineSmall.copy(Gold),
                                                fontWeight = FontWeight.Bold
                                            )
                                        }
                                        // This counts units, not cart lines: lines with quantities
                                        // 1 and 3 give 4. The hint appears only when the total
                                        // exceeds 1, so a single unit or an empty cart shows
                                        // nothing, and the sum is computed twice per composition.
                                        if (cartItems.value.sumOf { it.quantity } > 1) {
                                            Text(
                                                "${cartItems.value.sumOf { it.quantity }} позиции",
                                                style = MaterialTheme.typography.labelSmall.copy(TextMuted)
                                            )
                                        }
                                    }
                                }

                                // Customer info card
                                Card(
                                    shape = RoundedCornerShape(12.dp),
                                    colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
                                    border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.4f)),
                                ) {
                                    Column(
                                        modifier = Modifier.padding(16.dp),
                                        verticalArrangement = Arrangement.spacedBy(6.dp)
                                    ) {
                                        Text(
                                            "Доставить / забрать",
                                            style = MaterialTheme.typography.labelMedium.copy(Gold),
                                            fontWeight = FontWeight.Bold
                                        )
                                        // Name and phone are shown unconditionally and appear
                                        // blank if empty; they are the same values later sent to
                                        // placeOrder.
                                        Text(
                                            user.value.name,
                                            style = MaterialTheme.typography.bodyMedium.copy(TextPrimary)
                                        )
                                        Text(
                                            user.value.phone,
                                            style = MaterialTheme.typography.bodySmall.copy(TextSecondary)
                                        )
                                        // An empty address is treated as pickup and replaced by a
                                        // label; the empty string itself is still what placeOrder
                                        // receives.
                                        if (user.value.address.isNotEmpty()) {
                                            Text(
                                                user.value.address,
                                                style = MaterialTheme.typography.bodySmall.copy(TextMuted)
                                            )
                                        } else {
                                            Text(
                                                "Самовывоз",
                                                style = MaterialTheme.typography.bodySmall.copy(TextMuted)
                                            )
                                        }
                                    }
                                }

                                Text(
                                    "Оплата при получении", style = MaterialTheme.typography.titleMedium.copy(Gold)
                                )

                                // Each card compares selectedMethod with its own constant, so
                                // exactly one card shows as selected, and clicking writes that
                                // constant back to the shared state that also becomes the
                                // paymentMethod sent with the order.
                                PaymentMethodCard(
                                    emoji = "💵",
                                    title = "Наличными",
                                    subtitle = "Курьеру или на кассе",
                                    selected = selectedMethod.value == PaymentMethod.CASH,
                                    color = AccentGreen,
                                    onClick = { selectedMethod.value = PaymentMethod.CASH },
                                )
                                // This card maps to PaymentMethod.MIR and follows the same
                                // selection rule as the cash card above.
                                PaymentMethodCard(
                                    emoji = "💳",
                                    title = "Картой",
                                    subtitle = "Терминал при получении",
                                    selected = selectedMethod.value == PaymentMethod.MIR,
                                    color = MirCardColor,
                                    onClick = { selectedMethod.value = PaymentMethod.MIR },
                                )

                                // Error banner
                                AnimatedVisibility(visible = orderError.value.isNotEmpty()) {
                                    // The banner animates in while orderError is non-empty and
                                    // animates out once it becomes empty.
                                    Text(
                                        orderError.value,
                                        style = MaterialTheme.typography.bodySmall.copy(MaterialTheme.colorScheme.error)
                                    )
                                }

                                // While isPlacing is true the label switches to a sending message
                                // and the amount is dropped. enabled is false while placing or
                                // when the cart has no lines, and clearOrderError runs before
                                // placeOrder so an earlier message is removed as the new attempt
                                // starts.
                                GoldButton(
                                    text = if (isPlacing.value) "Отправляем заказ…" else "Подтвердить заказ · $discounted ₽",
                                    onClick = {
                                        cartViewModel.clearOrderError()
                                        cartViewModel.placeOrder(
                                            name = user.value.name,
                                            phone = user.value.phone,
                                            address = user.value.address,
                                            paymentMethod = selectedMethod.value,
                                            comment = cartViewModel.pendingComment,
                                        )
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    enabled = !isPlacing.value && cartItems.value.isNotEmpty(),
                                ) {
                                    // The check icon has a null contentDescription, so
                                    // accessibility services skip it and the button text carries
                                    // the meaning.
                                    Icon(Icons.Default.Check, null, modifier = Modifier.size(18.dp))
                                }
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The shield icon is decorative, with a null description; the
                                    // text beside it conveys the message.
                                    Icon(Icons.Default.Security,
                                        null, modifier = Modifier.size(14.dp),
                                        tint = GoldDark)
                                    Spacer(Modifier.width(4.dp))
                                    Text(
                                        "Заказ уходит оператору ОРИОН · защищённое соединение",
                                        style = MaterialTheme.typography.labelSmall.copy(TextMuted)
                                    )
                                }
                                // The trailing spacer adds room below the last row so it does not
                                // sit flush against the bottom edge when scrolled to the end.
                                Spacer(Modifier.height(16.dp))
                            }
                        }
    }
}
