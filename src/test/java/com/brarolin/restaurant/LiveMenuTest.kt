package com.brarolin.restaurant

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brarolin.restaurant.data.repository.DataSource
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveMenuTest {
    @get:Rule(order = 0)
    val stub = StubServer(menu = true)

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    // Each test serves a menu of its own, so one applied by an earlier test cannot pass for it.
    private fun awaitLiveMenu(dish: String) {
        rule.mainClock.autoAdvance = false
        rule.waitFor("live menu") { DataSource.getMenuItems().any { it.name == dish } }
        rule.mainClock.autoAdvance = true
        rule.passSplash()
    }

    @Test
    fun servedDishesReplaceTheSeedOnHomeAndMenu() {
        awaitLiveMenu("Стейк Томагавк")
        // Steak dishes are the chef's picks, so they lead Home's signature section.
        rule.scrollTo("Стейк Томагавк").assertExists()
        rule.onNodeWithText("Люля из говядины").assertDoesNotExist()
        rule.scrollTo("RESTAURANT")
        rule.click("Меню")
        // "Блюдо дня" has no price that reads as a number, so it is left out.
        rule.onNodeWithText("4 блюд").assertExists()
        // An unknown kitchen category lands in the mains.
        rule.chip("🍖 Основные").performClick()
        rule.onNodeWithText("1 блюд").assertExists()
        rule.onNodeWithText("Пельмени ручной лепки").assertExists()
        // A "250/400" price keeps its first part.
        rule.chip("🥗 Закуски").performClick()
        rule.onNodeWithText("250 ₽ · 150/300г").assertExists()
    }

    @Test
    @Served(menuHostDown = true, menuFile = "src/test/resources/fallback-menu.json")
    fun fallbackServesWhenTheMenuHostIsDown() {
        awaitLiveMenu("Борщ с пампушками")
        rule.click("Меню")
        rule.onNodeWithText("1 блюд").assertExists()
    }
}
