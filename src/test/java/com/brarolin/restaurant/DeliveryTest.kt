/*
 * Checks the delivery form. The payment button waits for name and phone and, for delivery, a
 * street, and the confirmation shows what was typed; pickup needs no address. Each test starts on
 * the delivery screen, reached from Home.
 */
package com.brarolin.restaurant

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.brarolin.restaurant.ui.viewmodel.CartViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val button get() = rule.onNode(hasText("Перейти к оплате") and hasClickAction())

    @Before
    fun open() {
        rule.passSplash()
        rule.click("Доставка")
    }

    @Test
    fun deliveryNeedsNamePhoneAndAddressThenSavesAllAndOpensPayment() {
        button.assertIsNotEnabled()
        rule.type("Имя получателя", "Анна")
        rule.type("Телефон", "79001234567")
        button.assertIsNotEnabled()
        rule.type("Улица, дом", "ул. Ленина 5")
        rule.type("Этаж", "3")
        rule.type("Кв.", "12")
        rule.type("Код домофона, пожелания к блюдам...", " без лука ")
        // Scrolled to first, so the click lands even if the form has pushed the button off screen.
        button.assertIsEnabled().performScrollTo().performClick()
        rule.waitForIdle()

        rule.onNodeWithText("Подтверждение заказа").assertExists()
        rule.onNodeWithText("Анна").assertExists()
        rule.onNodeWithText("79001234567").assertExists()
        // Street, floor and apartment are joined into one address line.
        rule.onNodeWithText("ул. Ленина 5, этаж 3, кв. 12").assertExists()
        // The comment, typed with spaces around it, is stored trimmed in the CartViewModel held by
        // the activity.
        assertEquals("без лука", ViewModelProvider(rule.activity)[CartViewModel::class.java].pendingComment)
    }

    @Test
    fun pickupNeedsNoAddress() {
        rule.type("Имя получателя", "Анна")
        rule.type("Телефон", "79001234567")
        // Switching to pickup after only name and phone enables the button, and the confirmation
        // shows the pickup address instead.
        rule.click("Самовывоз")
        button.assertIsEnabled().performScrollTo().performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Самовывоз: ул. Образцовая 1").assertExists()
    }
}
