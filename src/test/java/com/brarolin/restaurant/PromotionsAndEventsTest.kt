/*
 * Checks the promotions list, with its discount badges, validity and codes, and checks that
 * tapping an event on the booking screen opens that event's details.
 */
package com.brarolin.restaurant

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromotionsAndEventsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun start() = rule.passSplash()

    @Test
    fun everyPromotionWithItsBadgeValidityAndCode() {
        rule.click("Акции")
        rule.scrollTo("Код: LOYALTY").assertExists()
        // Two promotions carry a 10% discount.
        rule.onAllNodesWithText("-10%").assertCountEquals(2)
        // The delivery promotion has no discount, so no badge.
        rule.scrollTo("Код: DELIVERY").assertExists()
        rule.onNodeWithText("Доставка вкуса ОРИОН").assertExists()
        rule.onNodeWithText("-0%").assertDoesNotExist()
        // At least one promotion is shown as having no end date.
        rule.onAllNodesWithText("Бессрочно")[0].assertExists()
    }

    @Test
    fun eventTapOpensThatEventsDetail() {
        rule.click("Бронь")
        rule.onNodeWithText("Свадьба мечты").assertExists()
        // The event is scrolled into view before the tap, and waitForIdle lets the detail compose.
        rule.scrollTo("Корпоративный вечер").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Деловые ужины и корпоративы с безупречным сервисом и индивидуальным меню от шефа.").assertExists()
        rule.onNodeWithText("Гостей: 10–100").assertExists()
        // The detail shows the guest range, the price per person and the features.
        rule.onNodeWithText("3500 ₽ с человека").assertExists()
        rule.onNodeWithText("✦ Фотозона").assertExists()
    }
}
