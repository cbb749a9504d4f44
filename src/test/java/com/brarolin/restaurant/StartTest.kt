/*
 * Checks that the splash shows the brand, gives way to Home and is removed from the back stack.
 */
package com.brarolin.restaurant

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun splashShowsBrandThenHomeReplacesIt() {
        // The clock is held by hand: 1.5 s falls within the splash, and 3.5 s in total is past it.
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(1_500)
        rule.onNodeWithText("BRAROLIN").assertExists()
        rule.onNodeWithText("Premium Dining Experience").assertExists()

        rule.mainClock.advanceTimeBy(2_000)
        rule.mainClock.autoAdvance = true
        rule.waitForIdle()
        rule.onNodeWithText("Premium Dining Experience").assertDoesNotExist()
        rule.onNodeWithText("Дворецкий-консьерж вашего демо-заведения").assertExists()

        // The splash was popped: back from Home leaves the app.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // Back from Home finishes the activity, since no splash remains beneath it.
        assertTrue(rule.activity.isFinishing)
    }
}
