/*
 * Tests login and the profile against the stub server across whole app starts. Registration gives
 * a card, a reopened profile fetches new points, and a new start finds the client by phone. A
 * server error stays in the login dialog, and without the server login is local, with editing and
 * logout. The empty compose rule lets each test launch MainActivity itself through
 * ActivityScenario, so one test can start it twice; each launch is closed before its test ends.
 */
package com.brarolin.restaurant

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.brarolin.restaurant.data.models.User
import com.brarolin.restaurant.ui.viewmodel.UserViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule(order = 0)
    val stub = StubServer()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private lateinit var app: ActivityScenario<MainActivity>

    private val user: User
        get() {
            var u = User()
            app.onActivity { u = ViewModelProvider(it)[UserViewModel::class.java].user.value }
            return u
        }

    /** A start of the app, from the launcher to the profile screen. */
    private fun startAtProfile() {
        app = ActivityScenario.launch(MainActivity::class.java)
        rule.passSplash()
        rule.click("👤")
        // Each start begins logged out, shown as Гость.
        rule.onNodeWithText("Гость").assertExists()
    }

    @Test
    fun registerRefreshAndASecondStartFindsTheClient() {
        startAtProfile()
        rule.login("Анна", "+7 900 123-45-67", "anna@mail.example")
        rule.awaitLoggedIn()
        // The phone typed with spaces and dashes is shown normalized to +79001234567.
        rule.onNodeWithText("+79001234567").assertExists()
        // The first client the stub registers gets this card number and no points.
        assertEquals("BR 0000 0001", user.card)
        assertEquals(0, user.loyaltyPoints)

        // An order placed meanwhile earns points; opening the profile again fetches them.
        stub.post("order", """{"name":"Анна","phone":"79001234567","items":[{"title":"Банкет","qty":1,"price":12000}]}""")
        // Back leaves the profile, and opening it again triggers the refresh.
        rule.runOnUiThread { app.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
        rule.click("👤")
        rule.waitFor("refresh") { user.loyaltyPoints == 12_000 }
        // 12 000 points give a 3% discount.
        assertEquals(3, user.discountPct)
        app.close()

        // A new start knows nobody; the same phone finds the client, and the server's name wins.
        startAtProfile()
        // The login uses a different name but the same phone, and the profile then shows the name
        // the server holds.
        rule.login("Аня", "79001234567", "anna@mail.example")
        rule.awaitLoggedIn()
        rule.onNodeWithText("Анна").assertExists()
        assertEquals("BR 0000 0001", user.card)
        assertEquals(12_000, user.loyaltyPoints)
        app.close()
    }

    @Test
    fun serverErrorShowsInTheDialog() {
        startAtProfile()
        rule.login("Анна", "", "anna@mail.example")
        // The empty phone is rejected with this message. The dialog stays open and the user stays
        // logged out.
        rule.waitFor("error") { rule.shows("Укажите телефон") }
        rule.onNodeWithText("Вход в аккаунт").assertExists()
        assertEquals(false, user.isLoggedIn)
        app.close()
    }

    @Test
    fun withoutConnectionLoginIsLocalThenEditAndLogout() {
        stub.stop()
        startAtProfile()
        rule.login("Борис", "79990001122", "anna@mail.example")
        rule.awaitLoggedIn()
        rule.onNodeWithText("Борис").assertExists()
        // Without the server no card is issued.
        assertEquals("", user.card)

        rule.click("Редактировать")
        // The name field is the node that holds both its label and the current name.
        rule.onNode(hasText("Борис") and hasText("Имя")).performTextReplacement("Борис Петров")
        rule.click("Сохранить")
        rule.onNodeWithText("Борис Петров").assertExists()

        rule.scrollTo("Выйти").performClick()
        rule.waitForIdle()
        // After logout the profile shows Гость again.
        rule.scrollTo("Гость").assertExists()
        app.close()
    }
}
