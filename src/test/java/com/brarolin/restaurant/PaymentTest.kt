/*
 * Takes a cart through delivery and payment to confirmation against the stub server. A confirmed
 * order gets the server's number, empties the cart and appears in Profile; a loyalty client's
 * discount is shown and charged; a lost connection keeps the cart and shows an error. The stub is
 * the outer rule, so the activity starts with the stub's address set.
 */
package com.brarolin.restaurant

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.brarolin.restaurant.ui.viewmodel.CartViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @get:Rule(order = 0)
    val stub = StubServer()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Read anew on each use, so every read comes from the activity's current ViewModel store.
     */
    private val cart get() = ViewModelProvider(rule.activity)[CartViewModel::class.java]

    @Before
    fun start() = rule.passSplash()

    /** Two dishes (530 + 490 ₽) through Cart and Delivery to Payment; a logged-in user's contact is filled in already. */
    private fun checkout(loggedIn: Boolean = false) {
        rule.scrollTo("Люля из говядины")
        val add = rule.onAllNodesWithContentDescription("В корзину")
        add[0].performClick()
        add[1].performClick()
        rule.scrollTo("RESTAURANT")
        rule.click("🛒")
        rule.click("Оформить заказ")
        // A logged-in user's name and phone are filled in already, so only the street is typed.
        if (!loggedIn) {
            rule.type("Имя получателя", "Анна")
            rule.type("Телефон", "79001234567")
        }
        rule.type("Улица, дом", "ул. Ленина 5")
        rule.onNode(hasText("Перейти к оплате") and hasClickAction()).performScrollTo().performClick()
        rule.waitForIdle()
        // The confirmation screen showing the typed street proves that payment was reached.
        rule.onNodeWithText("ул. Ленина 5").assertExists()
    }

    /** Confirms and waits for the server's reply; the clock then stands inside the success view's pause. */
    private fun confirm(replied: () -> Boolean) {
        // The clock stops before the tap, so the success view's timed pause cannot run out while
        // the reply is awaited.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Подтвердить").performClick()
        rule.waitFor("server reply", replied)
        rule.mainClock.advanceTimeBy(500)
    }

    @Test
    fun confirmedOrderGetsTheServersNumberAndEmptiesTheCart() {
        checkout()
        confirm { cart.orderSuccess.value }
        // Number 1 is the first order the stub has taken, and the amount is 530 + 490.
        rule.onNodeWithText("Заказ №1 принят! К оплате 1020 ₽").assertExists()
        assertTrue(cart.cartItems.value.isEmpty())
        assertEquals("1", cart.orders.value.first().id)

        // The success view gives way to Home; the order is first in Profile's list.
        rule.mainClock.advanceTimeBy(3_000)
        // autoAdvance is restored, so the remaining steps run on a moving clock.
        rule.mainClock.autoAdvance = true
        rule.waitForIdle()
        rule.click("👤")
        rule.scrollTo("#1").assertExists()
    }

    @Test
    fun vipDiscountIsShownAndTheServerAppliesTheSame() {
        // A loyalty client with 12 000 points, hence a 3% discount, who logs in before ordering.
        stub.post("register", """{"name":"Анна","phone":"79001234567","email":""}""")
        stub.post("order", """{"name":"Анна","phone":"79001234567","items":[{"title":"Банкет","qty":1,"price":12000}]}""")
        // Both posts went straight to the stub, so the app learns of the client and the points
        // only through this login.
        rule.click("👤")
        rule.login("Анна", "79001234567")
        rule.awaitLoggedIn()
        rule.pressBack()

        checkout(loggedIn = true)
        // 3% of 1020 is 30.6, so the total shown and charged is 989.
        rule.onNodeWithText("Скидка VIP (-3%)").assertExists()
        rule.onAllNodesWithText("989 ₸")[0].assertExists()
        confirm { cart.orderSuccess.value }
        // The setup order took number 1, so this one is number 2.
        rule.onNodeWithText("Заказ №2 принят! К оплате 989 ₽").assertExists()
    }

    @Test
    fun withoutConnectionTheErrorShowsAndTheCartStays() {
        checkout()
        // The stub is stopped after checkout, so only the confirm request fails.
        stub.stop()
        confirm { cart.orderError.value.isNotEmpty() }
        rule.onNodeWithText("Нет связи с сервером. Проверьте интернет и попробуйте ещё раз.").assertExists()
        // Both lines stay in the cart and on the screen.
        assertEquals(2, cart.cartItems.value.size)
        rule.onNodeWithText("Блюда (2)").assertExists()
    }
}
