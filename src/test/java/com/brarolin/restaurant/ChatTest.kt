package com.brarolin.restaurant

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule(order = 0)
    val stub = StubServer()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val startButton get() = rule.onNode(hasText("Начать чат") and hasClickAction())

    @Before
    fun start() = rule.passSplash()

    @Test
    fun startedDialogSendsAndThePollShowsTheBubble() {
        rule.click("💬")
        startButton.assertIsNotEnabled()
        rule.type("Имя", "Анна")
        rule.type("Телефон", "79001234567")
        startButton.assertIsEnabled()
        rule.click("Начать чат")
        rule.waitFor("dialog") { rule.shows("Отправить") }

        rule.onNode(hasSetTextAction()).performTextInput("Столик на двоих на 19:00")
        // Under the test rule the poll resumes on the network thread and scrolls the list there,
        // so no frame may run meanwhile: the clock moves by hand and the reply gets a second.
        rule.mainClock.autoAdvance = false
        rule.click("Отправить")
        Thread.sleep(1_000)
        rule.mainClock.advanceTimeBy(4_000)
        Thread.sleep(1_000)
        rule.mainClock.autoAdvance = true
        // The message is not added locally: it comes back through the feed's poll.
        rule.waitFor("bubble") { rule.shows("Столик на двоих на 19:00") }
    }

    @Test
    fun profileWithNameAndPhoneStartsTheDialogAtOnce() {
        rule.click("👤")
        rule.login("Анна", "79001234567")
        rule.awaitLoggedIn()
        rule.pressBack()

        rule.click("💬")
        rule.waitFor("dialog") { rule.shows("Отправить") }
        rule.onNodeWithText("Начать чат").assertDoesNotExist()
    }

    @Test
    fun failedStartShowsItsError() {
        stub.stop()
        rule.click("💬")
        rule.type("Имя", "Анна")
        rule.type("Телефон", "79001234567")
        rule.click("Начать чат")
        rule.waitFor("error") { rule.shows("Не удалось начать чат") }
        startButton.assertExists()
    }
}
