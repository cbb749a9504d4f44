/*
 * The stub serves an empty menu file. The app keeps its seed menu, so Home still shows a seed dish
 * and the menu still counts 74.
 */
package com.brarolin.restaurant

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Its own class, so that no live menu applied by another test is left in DataSource. */
@RunWith(RobolectricTestRunner::class)
class LiveMenuEmptyTest {
    @get:Rule(order = 0)
    val stub = StubServer(menu = true)

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    @Served(menuFile = "src/test/resources/empty-menu.json")
    fun anEmptyKitchenKeepsTheSeed() {
        // Waits until the app has asked for the menu before the splash is passed, so the checks
        // come after the live menu was requested.
        rule.waitFor("menu request") { stub.requests.any { "action=menu" in it } }
        rule.passSplash()
        rule.scrollTo("Люля из говядины").assertExists()
        rule.scrollTo("RESTAURANT")
        rule.click("Меню")
        rule.onNodeWithText("74 блюд").assertExists()
    }
}
