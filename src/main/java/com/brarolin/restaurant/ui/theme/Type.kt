/*
 * Defines the app's single Material 3 Typography, which Theme.kt passes to MaterialTheme so text
 * picks these styles up through MaterialTheme.typography. All fifteen styles use the platform
 * sans-serif family and differ only in size, weight, tracking, line height and color. Each style
 * carries its own color: the three display styles and labelLarge are Gold, and the rest use
 * TextPrimary, TextSecondary or TextMuted. Because the style color takes precedence over the
 * surrounding content color, text inside a button or surface keeps these colors unless a color is
 * passed explicitly.
 */
package com.brarolin.restaurant.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Единое системное семейство шрифтов для всего приложения
private val Brand = FontFamily.SansSerif

// Letter spacing
private val lsWide    = 2.sp    // для BRAROLIN логотипа
/**
 * Used by displayMedium, displaySmall, headlineLarge and labelLarge. Spacing in sp is absolute
 * rather than relative to font size: 1.2sp on the 32sp displayMedium is about 0.04em.
 */
private val ls        = 1.2.sp  // для заголовков
/**
 * Used by the ten remaining styles besides displayLarge, from headlineMedium down to labelSmall.
 * Because the value is fixed, small text gets proportionally wider tracking: 0.8sp is about 0.05em
 * on the 17sp titleLarge but 0.08em on the 10sp labelSmall.
 */
private val lsTight   = 0.8.sp  // для технического текста

/**
 * Weights fall into three groups. SemiBold is used for display, headlineLarge, headlineMedium and
 * titleLarge; Medium for headlineSmall, titleMedium, titleSmall, labelLarge and labelMedium; Light
 * for the body styles and labelSmall. Line height is set explicitly for every style, for example
 * 48sp on the 42sp displayLarge (about 1.14 times the size) and 22sp on the 15sp bodyLarge (about
 * 1.47 times). Editing any entry changes every Text that reads that slot across the app.
 */
val BrarolinTypography = Typography(

    // ── BRAROLIN логотип ────────────────────────────────────────
    displayLarge = TextStyle(
        fontFamily    = Brand,
        fontSize      = 42.sp,
        fontWeight    = FontWeight.SemiBold,
        letterSpacing = lsWide,
        color         = Gold,
        lineHeight    = 48.sp,
    ),

    // ── Заголовки разделов ───────────────────────────────────
    displayMedium = TextStyle(
        fontFamily    = Brand,
        fontSize      = 32.sp,
        fontWeight    = FontWeight.SemiBold,
        letterSpacing = ls,
        color         = Gold,
        lineHeight    = 40.sp,
    ),

    displaySmall = TextStyle(
        fontFamily    = Brand,
        fontSize      = 24.sp,
        fontWeight    = FontWeight.SemiBold,
        letterSpacing = ls,
        color         = Gold,
        lineHeight    = 32.sp,
    ),

    // ── Заголовки блюд / карточек ────────────────────────────
    headlineLarge = TextStyle(
        fontFamily    = Brand,
        fontSize      = 22.sp,
        fontWeight    = FontWeight.SemiBold,
        letterSpacing = ls,
        color         = TextPrimary,
        lineHeight    = 28.sp,
    ),

    headlineMedium = TextStyle(
        fontFamily    = Brand,
        fontSize      = 18.sp,
        fontWeight    = FontWeight.SemiBold,
        letterSpacing = lsTight,
        color         = TextPrimary,
        lineHeight    = 24.sp,
    ),

    headlineSmall = TextStyle(
        fontFamily    = Brand,
        fontSize      = 16.sp,
        fontWeight    = FontWeight.Medium,
        letterSpacing = lsTight,
        color         = TextPrimary,
        lineHeight    = 22.sp,
    ),

    // ── Название блюда ───────────────────────────────────────
    titleLarge = TextStyle(
        fontFamily    = Brand,
        fontSize      = 17.sp,
        fontWeight    = FontWeight.SemiBold,
        letterSpacing = lsTight,
        color         = TextPrimary,
        lineHeight    = 24.sp,
    ),

    // ── Цены, КБЖУ, вес ──────────────────────────────────────
    titleMedium = TextStyle(
        fontFamily    = Brand,
        fontSize      = 14.sp,
        fontWeight    = FontWeight.Medium,
        letterSpacing = lsTight,
        color         = TextPrimary,
        lineHeight    = 20.sp,
    ),

    titleSmall = TextStyle(
        fontFamily    = Brand,
        fontSize      = 12.sp,
        fontWeight    = FontWeight.Medium,
        letterSpacing = lsTight,
        color         = TextSecondary,
        lineHeight    = 16.sp,
    ),

    // ── Описание блюда, основной текст ───────────────────────
    bodyLarge = TextStyle(
        fontFamily    = Brand,
        fontSize      = 15.sp,
        fontWeight    = FontWeight.Light,
        letterSpacing = lsTight,
        color         = TextPrimary,
        lineHeight    = 22.sp,
    ),

    bodyMedium = TextStyle(
        fontFamily    = Brand,
        fontSize      = 13.sp,
        fontWeight    = FontWeight.Light,
        letterSpacing = lsTight,
        color         = TextSecondary,
        lineHeight    = 20.sp,
    ),

    bodySmall = TextStyle(
        fontFamily    = Brand,
        fontSize      = 12.sp,
        fontWeight    = FontWeight.Light,
        letterSpacing = lsTight,
        color         = TextMuted,
        lineHeight    = 16.sp,
    ),

    // ── Кнопки, теги, бейджи ─────────────────────────────────
    labelLarge = TextStyle(
        fontFamily    = Brand,
        fontSize      = 13.sp,
        fontWeight    = FontWeight.Medium,
        letterSpacing = ls,
        color         = Gold,
        lineHeight    = 16.sp,
    ),

    labelMedium = TextStyle(
        fontFamily    = Brand,
        fontSize      = 12.sp,
        fontWeight    = FontWeight.Medium,
        letterSpacing = lsTight,
        color         = TextSecondary,
        lineHeight    = 14.sp,
    ),

    labelSmall = TextStyle(
        fontFamily    = Brand,
        fontSize      = 10.sp,
        fontWeight    = FontWeight.Light,
        letterSpacing = lsTight,
        color         = TextMuted,
        lineHeight    = 12.sp,
    ),
)
