/*
 * Shows an animated splash screen, then hands control back through onFinished. One coroutine,
 * started on first composition, turns on two remembered flags in order. The first flag reveals the
 * title. The second reveals the subtitle column and the bottom tagline together. After the last
 * delay the coroutine calls onFinished, about 2.8 seconds after the screen first appears.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.BrarolinSurface
import com.brarolin.restaurant.ui.theme.GoldLight
import com.brarolin.restaurant.ui.theme.Gold
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(onFinished: () -> Unit) {
    // Both flags start false and are only ever set to true, so revealed content stays shown until
    // the screen leaves composition.
    var visible by remember { mutableStateOf(false) }
    var subtitleVisible by remember { mutableStateOf(false) }

    // Keyed on Unit, so the sequence runs once each time the screen enters composition; leaving
    // composition early cancels it before onFinished. The delays add up: title at 200 ms, subtitle
    // at 800 ms, onFinished at 2800 ms.
    LaunchedEffect(Unit) {
        delay(200)
        visible = true
        delay(600)
        // The subtitle starts at 800 ms, while the title's 800 ms animation, begun at 200 ms, is
        // still running, so the two overlap by 200 ms.
        subtitleVisible = true
        delay(2000)
        onFinished()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.radialGradient(
                    listOf(BrarolinSurface, BrarolinBlack, BrarolinBlack),
                    radius = 1200f
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(tween(800)) + scaleIn(tween(800), initialScale = 0.6f)
            ) {
                Text(
                    text = "BRAROLIN",
                    style = MaterialTheme.typography.displayLarge.copy(
                        color = Gold,
                        letterSpacing = 12.sp
                    )
                )
            }

            Spacer(Modifier.height(16.dp))

            AnimatedVisibility(
                visible = subtitleVisible,
                enter = fadeIn(tween(600)) + slideInVertically(tween(600)) { it / 2 }
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "Premium Dining Experience",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Gold.copy(alpha = 0.8f),
                            letterSpacing = 3.sp
                        )
                    )
                    Spacer(Modifier.height(24.dp))
                    Text(
                        text = "Order, pay, and enjoy seamlessly from your table",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = GoldLight
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 48.dp)
                    )
                }
            }
        }

        // Bottom tagline
        AnimatedVisibility(
            visible = subtitleVisible,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 48.dp),
            enter = fadeIn(tween(800))
        ) {
            Text(
                text = "✦  RESERVE · ORDER · ENJOY  ✦",
                style = MaterialTheme.typography.labelMedium.copy(
                    color = Gold.copy(alpha = 0.4f),
                    letterSpacing = 4.sp
                )
            )
        }
    }
}
