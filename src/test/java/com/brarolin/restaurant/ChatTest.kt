/*
 * Tests the operator chat. The start form needs a name and a phone before its button is enabled, a
 * profile that already has both skips the form, a failed start shows an error, and a sent message
 * appears only after the feed's next poll. The stub server is the outer rule, so it runs before
 * the activity starts. The idling resource pumps the test dispatcher that the compose rule is
 * built on.
 */
package com.brarolin.restaurant

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule(order = 0)
    val stub = StubServer()

    private val effects = StandardTestDispatcher()
    /**
     * Reports idle on every poll, but first runs whatever the chat's effects have queued on the
     * test dispatcher. Each wait for idle therefore moves them on.
     */
    private val queued = object : IdlingResource {
        override fun getName() = "chat effects"
        override fun isIdleNow() = true.also { effects.scheduler.runCurrent() }
        override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
    }

    // The chat's effects call the network. On a standard test dispatcher a reply resumes them on
    // the test thread, as the main dispatcher does on a device, not on the network thread; each
    // wait for idle runs what they have queued.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>(effects)

    /**
     * Requires a click action as well as the text, so a node that only shows the same words cannot
     * match.
     */
    private val startButton get() = rule.onNode(hasText("Начать чат") and hasClickAction())

    @Before
    fun start() {
        // Registered before the splash is passed, so waits from the first step on pump the
        // dispatcher. The registry is process-wide, so it is unregistered after each test.
        IdlingRegistry.getInstance().register(queued)
        rule.passSplash()
    }

    @After
    fun stop() {
        IdlingRegistry.getInstance().unregister(queued)
    }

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
        rule.click("Отправить")
        // The stub's request log shows that the send reached the server before the clock is moved.
        rule.waitFor("send") { stub.requests.any { "chat_send" in it } }
        // The message is not added locally: it comes back through the feed's poll, every 4 s.
        rule.mainClock.advanceTimeBy(4_000)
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
        // The server is stopped before the chat opens, so the start request fails and the form
        // stays with its button.
        stub.stop()
        rule.click("💬")
        rule.type("Имя", "Анна")
        rule.type("Телефон", "79001234567")
        rule.click("Начать чат")
        rule.waitFor("error") { rule.shows("Не удалось начать чат") }
        startButton.assertExists()
    }
}
