/*
 * Checks Home: every section is present, the cart badge counts units, and each header or quick
 * button opens its screen. Back then returns to Home, which is told apart by its RESTAURANT
 * header.
 */
package com.brarolin.restaurant

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun start() = rule.passSplash()

    @Test
    fun showsEverySection() {
        rule.scrollTo("Скидка именинникам — 10%").assertExists()
        // Signature dishes are the seed's hits; starters are the first six of their category.
        rule.scrollTo("Люля из говядины").assertExists()
        rule.scrollTo("Стейк Рибай").assertExists()
        rule.scrollTo("Брускетта с ростбифом").assertExists()
        // This starter falls outside the first six, so Home leaves it out.
        rule.onNodeWithText("Брускетта с креветкой").assertDoesNotExist()
        rule.scrollTo("Стейк меню").assertExists()
        rule.scrollTo("Свадьба мечты").assertExists()
    }

    @Test
    fun addingDishesRaisesTheBadgeByUnits() {
        rule.scrollTo("Люля из говядины")
        // Two units of one dish: the badge counts units, and the second add must reach it too.
        val add = rule.onAllNodesWithContentDescription("В корзину")
        add[0].performClick()
        add[0].performClick()
        rule.scrollTo("RESTAURANT")
        // After two taps on the same dish the badge reads 2, not 1.
        rule.onNodeWithText("2", useUnmergedTree = true).assertExists()
    }

    @Test
    fun eachButtonOpensItsScreen() {
        // Checks that the tap leaves Home, that the target screen shows its text, and that back
        // returns to Home. Each call starts and ends on Home, so the calls can follow one another.
        fun opens(button: String, shows: String) {
            rule.click(button)
            rule.onNodeWithText("RESTAURANT").assertDoesNotExist()
            rule.onNodeWithText(shows).assertExists()
            rule.pressBack()
            rule.onNodeWithText("RESTAURANT").assertExists()
        }
        opens("👤", "Личный кабинет")
        opens("🛒", "Корзина пуста")
        // 74 is the full seed menu with no filter applied.
        opens("Меню", "74 блюд")
        opens("Акции", "Код: BDAY10")
        opens("Бронь", "Мероприятия")
        opens("Доставка", "Оформление доставки")
        opens("💬", "Чат с оператором")
    }
}
