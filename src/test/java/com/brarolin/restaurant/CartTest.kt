/*
 * Drives the cart from Home: two dishes are added, the cart's plus and minus buttons change
 * quantities and the total, a line whose last unit is removed disappears, and checkout opens the
 * delivery form. Helpers such as passSplash, scrollTo and click are used as steps and are not
 * defined here.
 */
package com.brarolin.restaurant

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun linesChangeWithPlusAndMinusAndLeadToDelivery() {
        rule.passSplash()
        rule.scrollTo("Люля из говядины")
        val add = rule.onAllNodesWithContentDescription("В корзину")
        add[0].performClick() // Люля из говядины, 530
        add[1].performClick() // Люля из индейки, 490
        rule.scrollTo("RESTAURANT")
        rule.click("🛒")

        rule.onNodeWithText("2 позиции в заказе").assertExists()
        // The total is 530 for the beef plus 490 for the turkey.
        rule.onNodeWithText("1020 ₽").assertExists()
        rule.onAllNodesWithContentDescription("В корзину")[0].performClick()
        // The cart's first plus adds a second beef unit, so the total is 2 × 530 + 490 = 1550.
        rule.onNodeWithText("1550 ₽").assertExists()
        // The second line goes once its only unit is removed.
        rule.onAllNodesWithContentDescription("Убрать")[1].performClick()
        rule.onNodeWithText("1 позиции в заказе").assertExists()
        rule.onNodeWithText("Люля из индейки").assertDoesNotExist()
        // With the turkey line gone, the total is 2 × 530 = 1060 and the count drops to one line.
        rule.onNodeWithText("1060 ₽").assertExists()
        // One unit of two is removed, and the line keeps the other.
        rule.onAllNodesWithContentDescription("Убрать")[0].performClick()
        rule.onNodeWithText("530 ₽").assertExists()

        rule.click("Оформить заказ")
        rule.onNodeWithText("Оформление доставки").assertExists()
    }
}
