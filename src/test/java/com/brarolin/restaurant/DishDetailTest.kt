/*
 * Opens a dish's detail from Home and from the menu, checking its price, weight and description
 * and the quantity controls.
 */
package com.brarolin.restaurant

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DishDetailTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun start() = rule.passSplash()

    @Test
    fun homeDishOpensItsDetailWithCartControls() {
        rule.scrollTo("Люля из говядины").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("530 ₽").assertExists()
        rule.onNodeWithText("180г").assertExists()
        rule.onNodeWithText("Подается с луком, лавашом и соусом").assertExists()
        // The quantity starts at zero, so the minus button is disabled.
        rule.onNodeWithContentDescription("Убрать").assertIsNotEnabled()

        rule.onNodeWithContentDescription("В корзину").performClick()
        rule.onNodeWithContentDescription("В корзину").performClick()
        // Two adds show 2, and one removal brings it back to 1.
        rule.onNodeWithText("2").assertExists()
        rule.onNodeWithContentDescription("Убрать").performClick()
        rule.onNodeWithText("1").assertExists()
    }

    @Test
    fun menuDishOpensTheDishWithThatId() {
        rule.click("Меню")
        // Tapping a dish in the menu list opens that dish's detail, with its 600 ₽ price and its
        // description.
        rule.click("Сырная тарелка")
        rule.onNodeWithText("600 ₽").assertExists()
        rule.onNodeWithText("Блюдо изысканных сыров, подается с медом и орехами").assertExists()
    }
}
