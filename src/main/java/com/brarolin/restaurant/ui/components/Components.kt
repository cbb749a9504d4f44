/*
 * Provides the building blocks the screens are made from: a top bar with optional back and cart
 * buttons, gold buttons, cards, dividers, chips, an empty-state block and a status badge. Each is
 * fixed to the Brarolin palette. BrarolinButton is a full-width GoldButton that shows a spinner
 * while loading. FilterChip and BrarolinCard wrap the Material 3 versions with the same faint
 * GoldDark border. Whether the back arrow, cart icon and badge appear depends only on whether the
 * caller passes a callback or a positive count, so screens opt in by argument instead of by
 * separate variants.
 */
package com.brarolin.restaurant.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarolin.restaurant.ui.theme.AccentRed
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.BrarolinSurface
import com.brarolin.restaurant.ui.theme.BrarolinSurface2
import com.brarolin.restaurant.ui.theme.CardBorder
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.GoldDark
import com.brarolin.restaurant.ui.theme.TextMuted
import com.brarolin.restaurant.ui.theme.TextPrimary
import com.brarolin.restaurant.ui.theme.TextSecondary

// Shared building blocks of the screens, drawn in the Brarolin palette.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrarolinTopBar(
    title: String,
    onBack: (() -> Unit)? = null,
    cartCount: Int = 0,
    onCartClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // The back arrow exists only when onBack is non-null. The caller's actions are placed first,
    // so the cart icon, when present, is always the last item in the bar.
    TopAppBar(
        title = { Text(title, style = MaterialTheme.typography.headlineMedium.copy(color = Gold)) },
        navigationIcon = {
            if (onBack != null) IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Назад", tint = Gold)
            }
        },
        actions = {
            actions()
            // The cart icon shows only where the screen hands on a way to the cart.
            if (onCartClick != null) IconButton(onClick = onCartClick) {
                // The badge is drawn only for a positive count: cartCount 3 shows "3", while 0 or
                // a negative count leaves the bare icon.
                BadgedBox(badge = {
                    if (cartCount > 0) Badge(containerColor = Gold) {
                        Text("$cartCount", color = BrarolinBlack, style = MaterialTheme.typography.labelSmall)
                    }
                }) { Icon(Icons.Default.ShoppingCart, contentDescription = "Корзина", tint = TextPrimary) }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = BrarolinBlack)
    )
}

/** Gold call-to-action; [icon], when given, stands before the text. */
@Composable
fun GoldButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: (@Composable () -> Unit)? = null
) {
    // When disabled, the gold container and black content switch to BrarolinSurface2 and
    // TextMuted.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Gold, contentColor = BrarolinBlack,
            disabledContainerColor = BrarolinSurface2, disabledContentColor = TextMuted
        )
    ) {
        // The 8 dp spacer is added only together with an icon, so a text-only button has no
        // leading gap.
        if (icon != null) {
            icon()
            Spacer(Modifier.width(8.dp))
        }
        // Color.Unspecified makes Text take LocalContentColor from the Button, which is
        // BrarolinBlack when enabled and TextMuted when disabled. A fixed colour here would ignore
        // the disabled state.
        Text(text, style = MaterialTheme.typography.titleSmall.copy(color = Color.Unspecified, fontWeight = FontWeight.Bold))
    }
}

/**
 * GoldButton with fillMaxWidth chained after the caller's modifier. Because loading forces enabled
 * to false, the Gold spinner is drawn on the disabled BrarolinSurface2 container, next to
 * TextMuted text.
 */
@Composable
fun BrarolinButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false
) {
    // While loading the button is disabled, so a second tap cannot send again.
    GoldButton(
        text = text, onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = enabled && !isLoading,
        icon = if (isLoading) ({ CircularProgressIndicator(Modifier.size(16.dp), color = Gold, strokeWidth = 2.dp) }) else null
    )
}

/**
 * Both texts are always drawn; there is no way to leave the subtitle out.
 */
@Composable
fun SectionTitle(title: String, subtitle: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(title, style = MaterialTheme.typography.headlineMedium.copy(color = Gold))
        Text(subtitle, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun SectionHeaderText(text: String) {
    // The 2 sp letter spacing spreads out the small gold label used for section headings.
    Text(text, style = MaterialTheme.typography.labelMedium.copy(color = Gold, letterSpacing = 2.sp))
}

@Composable
fun BrarolinCard(containerColor: Color = BrarolinSurface, content: @Composable ColumnScope.() -> Unit) {
    // The card always fills the width and takes no modifier, so callers size it only through its
    // parent.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.4f))
    ) {
        // Content is a ColumnScope lambda, so children stack vertically inside 16 dp padding and
        // can use Column modifiers such as weight.
        Column(Modifier.padding(16.dp), content = content)
    }
}

@Composable
fun BrarolinError(message: String) {
    Text(message, style = MaterialTheme.typography.bodyMedium.copy(color = AccentRed))
}

@Composable
fun GoldDivider(modifier: Modifier = Modifier) {
    // Uses GoldDark at 40% alpha, the same tint as the card and chip borders in this file.
    HorizontalDivider(modifier, color = GoldDark.copy(alpha = 0.4f))
}

@Composable
fun BrarolinDivider() {
    // The plainer divider uses CardBorder instead of the gold tint.
    HorizontalDivider(color = CardBorder)
}

/**
 * Same name as the Material 3 chip, and the label joins emoji and text with a space on a single
 * line.
 */
@Composable
fun FilterChip(label: String, emoji: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The fully qualified name reaches the library chip, because a plain FilterChip in this
    // package means this function. The border below is always built with enabled = true, since
    // this wrapper has no enabled parameter.
    androidx.compose.material3.FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text("$emoji $label", maxLines = 1) },
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = BrarolinSurface, labelColor = TextSecondary,
            selectedContainerColor = Gold, selectedLabelColor = BrarolinBlack
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true, selected = selected,
            borderColor = GoldDark.copy(alpha = 0.4f), selectedBorderColor = Gold
        )
    )
}

@Composable
fun EmptyState(icon: ImageVector, text: String) {
    // A centred column with 32 dp padding. The icon has no content description because the text
    // beneath it already says what is empty.
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(icon, contentDescription = null, tint = GoldDark, modifier = Modifier.size(48.dp))
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun StatusBadge(text: String, color: Color) {
    // The background is the same colour at 15% alpha, so one colour gives a tinted pill with
    // full-strength text. For example, AccentRed puts red text on a pale red pill.
    Text(
        text,
        modifier = Modifier
            .background(color.copy(alpha = 0.15f), RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = MaterialTheme.typography.labelMedium.copy(color = color)
    )
}
