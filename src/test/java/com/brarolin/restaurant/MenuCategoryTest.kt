/*
 * Opens the menu category route directly with a category segment and a cuisine segment, and checks
 * which filters the screen applies.
 */
package com.brarolin.restaurant

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.brarolin.restaurant.ui.navigation.Screen
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuCategoryTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var nav: NavHostController

    @Before
    fun start() {
        // The app as MainActivity shows it, with the NavController held here to reach the route.
        rule.runOnUiThread { rule.activity.setContent { nav = rememberNavController(); BrarolinApp(nav) } }
        rule.passSplash()
    }

    private fun open(category: String, cuisine: String) {
        // Navigation runs on the UI thread, and waitForIdle lets the new screen compose before the
        // assertions.
        rule.runOnUiThread { nav.navigate(Screen.MenuCategory.createRoute(category, cuisine)) }
        rule.waitForIdle()
    }

    @Test
    fun routeFiltersByCategoryAndCuisine() {
        open("GRILL", "STEAK")
        // Both segments apply, leaving 7 grill dishes of the steak cuisine.
        rule.onNodeWithText("7 блюд").assertExists()
        rule.chip("🔥 Гриль").assertIsSelected()
        rule.onNodeWithText("Стейк Рибай").assertExists()
    }

    @Test
    fun unknownSegmentLeavesThatFilterOff() {
        open("all", "desserts")
        // The category segment matches no category, so Все stays selected. The cuisine segment
        // still narrows the list to 6.
        rule.onNodeWithText("6 блюд").assertExists()
        rule.onNodeWithText("🍽️ Все").assertIsSelected()
    }
}
