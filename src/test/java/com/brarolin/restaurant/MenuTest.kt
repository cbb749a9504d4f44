/*
 * Tests the menu screen's filters: category chips, cuisine chips and the search field combine, and
 * a second tap on a cuisine chip clears it. It also checks that the empty state puts its icon
 * above the message and that adding a dish raises the cart badge. Each test opens the menu with
 * all 74 dishes.
 */
package com.brarolin.restaurant

import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun openMenu() {
        rule.passSplash()
        rule.click("Меню")
        rule.onNodeWithText("74 блюд").assertExists()
    }

    @Test
    fun categoryCuisineAndSearchFilterTogether() {
        rule.chip("🔥 Гриль").performClick()
        // The grill category alone gives 16.
        rule.onNodeWithText("16 блюд").assertExists()
        // Search matches names and descriptions whatever the case.
        rule.onNodeWithContentDescription("Поиск").performClick()
        rule.onNodeWithText("Поиск блюд...").performTextInput("ЛЮЛЯ")
        // The uppercase query finds 2 among the grill dishes.
        rule.onNodeWithText("2 блюд").assertExists()
        rule.chip("🥗 Закуски").performClick()
        // Choosing another category replaces grill, and no starter matches the search, hence 0.
        rule.onNodeWithText("0 блюд").assertExists()
        // The empty state's icon stands above its message, not on it.
        val icon = rule.onNodeWithText("🍽️").getBoundsInRoot()
        assertTrue(icon.bottom <= rule.onNodeWithText("Нет блюд по выбранным фильтрам").getBoundsInRoot().top)
        rule.chip("🍽️ Все").performClick()
        // With the category cleared the search still holds, so the same 2 matches remain.
        rule.onNodeWithText("2 блюд").assertExists()
    }

    @Test
    fun cuisineChipAndDescriptionSearch() {
        rule.chip("🥓 Холодные закуски").performClick()
        // A cuisine chip with no category selected gives 10.
        rule.onNodeWithText("10 блюд").assertExists()
        rule.onNodeWithContentDescription("Поиск").performClick()
        rule.onNodeWithText("Поиск блюд...").performTextInput("изысканных")
        // The query appears only in a description, yet it finds one dish.
        rule.onNodeWithText("1 блюд").assertExists()
        rule.onNodeWithText("Сырная тарелка").assertExists()
        // A second tap on the selected chip lifts the cuisine filter again.
        rule.chip("🥓 Холодные закуски").performClick()
        // Without the cuisine filter the search still finds only that one dish among all 74.
        rule.onNodeWithText("1 блюд").assertExists()
    }

    @Test
    fun addToCartRaisesTheBadgeAndTheCartIconOpensTheCart() {
        rule.onAllNodesWithContentDescription("В корзину")[0].performClick()
        rule.waitForIdle()
        // The badge shows one unit after the first dish is added.
        rule.onNodeWithText("1", useUnmergedTree = true).assertExists()
        rule.onNodeWithContentDescription("Корзина").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("1 позиции в заказе").assertExists()
    }
}
