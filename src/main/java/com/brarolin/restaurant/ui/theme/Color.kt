package com.brarolin.restaurant.ui.theme

import androidx.compose.ui.graphics.Color

// ── Core Brarolin Palette ──────────────────────────────────────
val Gold          = Color(0xFFC2A074)   // основной золотой
val GoldLight     = Color(0xFFFEE1B3)   // светлый золотой (шиммер)
val GoldDark      = Color(0xFF996A39)   // тёмный золотой
/**
 * Same value as GoldLight; the two are separate constants, so changing one leaves the other as is.
 */
val GoldShimmer   = Color(0xFFFEE1B3)

val BrarolinBlack    = Color(0xFF1D1D1D)   // основной фон
/**
 * Same value as BrarolinBlack, defined independently.
 */
val BrarolinDark     = Color(0xFF1D1D1D)
val BrarolinSurface  = Color(0xFF262626)   // карточки
val BrarolinSurface2 = Color(0xFF2C2C2C)   // вторичные карточки
val BrarolinDivider  = Color(0xFF3A3530)   // разделители

val TextPrimary   = Color(0xFFFFFFFF)
val TextSecondary = Color(0xFFA0A09E)
/**
 * Equal to TextSecondary; bodySmall and labelSmall use this name.
 */
val TextMuted     = Color(0xFFA0A09E)

/**
 * Same value as Gold.
 */
val Beige         = Color(0xFFC2A074)
val AccentRed     = Color(0xFFB85450)
val AccentGreen   = Color(0xFF4CAF7A)
val AccentBlue    = Color(0xFF4A90D9)

// ── Semantic aliases ────────────────────────────────────────
val CardBackground  = BrarolinSurface
val CardBorder      = BrarolinDivider
val MirCardColor    = Color(0xFF1A6B3C)   // карта «Мир»
val SbpColor        = Color(0xFF2B5CE6)   // СБП
