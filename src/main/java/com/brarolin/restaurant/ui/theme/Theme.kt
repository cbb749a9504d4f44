/*
 * Builds one fixed dark Material 3 color scheme from the palette colors and wraps the app's
 * content in MaterialTheme with it and BrarolinTypography. Before that, it repaints the window's
 * status and navigation bars to the background black. No light scheme or dynamic color is chosen,
 * so the system dark-mode setting does not change the result.
 */
package com.brarolin.restaurant.ui.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Roles not listed here keep the defaults of darkColorScheme.
 */
private val BrarolinDarkColorScheme = darkColorScheme(
    primary          = Gold,
    onPrimary        = BrarolinBlack,
    primaryContainer = GoldDark,
    onPrimaryContainer = GoldLight,

    secondary        = GoldLight,
    onSecondary      = BrarolinBlack,
    secondaryContainer = BrarolinSurface2,
    onSecondaryContainer = TextSecondary,

    tertiary         = TextSecondary,
    onTertiary       = BrarolinBlack,

    background       = BrarolinBlack,
    onBackground     = TextPrimary,

    surface          = BrarolinSurface,
    onSurface        = TextPrimary,
    surfaceVariant   = BrarolinSurface2,
    onSurfaceVariant = TextSecondary,

    outline          = GoldDark,
    outlineVariant   = BrarolinDivider,

    error            = AccentRed,
    onError          = TextPrimary,

    scrim            = BrarolinBlack,
)

@Composable
fun BrarolinRestaurantTheme(
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // Layout previews run in edit mode, where the context is not an Activity, so the cast below
    // would fail there.
    if (!view.isInEditMode) {
        // Paint the system bars to match the dark background
        SideEffect {
            // Requires the composition to be hosted directly by an Activity; SideEffect reapplies
            // these settings after every successful recomposition.
            val window = (view.context as Activity).window
            window.statusBarColor = BrarolinBlack.toArgb()
            window.navigationBarColor = BrarolinBlack.toArgb()
            // False asks for light icons, which keeps them readable on the black bars.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
            WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = false
        }
    }

    MaterialTheme(
        colorScheme = BrarolinDarkColorScheme,
        typography  = BrarolinTypography,
        content     = content
    )
}
