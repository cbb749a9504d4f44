package com.brarolin.restaurant

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput

typealias AppRule = AndroidComposeTestRule<*, MainActivity>

/** Lets the splash run out; Home is shown after it. */
fun ComposeTestRule.passSplash() {
    mainClock.advanceTimeBy(3_000)
    waitForIdle()
}

/** The screen's vertical list, scrolled until [text] is composed. */
fun ComposeTestRule.scrollTo(text: String): SemanticsNodeInteraction {
    onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))[0]
        .performScrollToNode(hasText(text))
    return onNodeWithText(text)
}

/** The chip [text], scrolled into view in whichever horizontal row holds it. */
fun ComposeTestRule.chip(text: String): SemanticsNodeInteraction {
    val rows = onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
    (0 until rows.fetchSemanticsNodes().size).firstOrNull { runCatching { rows[it].performScrollToNode(hasText(text)) }.isSuccess }
    return onNodeWithText(text)
}

fun ComposeTestRule.click(text: String) {
    onNodeWithText(text).performClick()
    waitForIdle()
}

fun ComposeTestRule.type(label: String, text: String) = onNodeWithText(label).performTextInput(text)

/** Opens Profile's login dialog from the profile screen and sends it. */
fun ComposeTestRule.login(name: String, phone: String, email: String = "") {
    click("Войти / Зарегистрироваться")
    type("Имя", name)
    type("Телефон (+7 …)", phone)
    if (email.isNotEmpty()) type("Email", email)
    click("Войти / зарегистрироваться")
}

/** Whether some node on screen holds [text]. */
fun ComposeTestRule.shows(text: String) = onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

/** Waits until the profile shows a logged-in user (it then offers editing). */
fun ComposeTestRule.awaitLoggedIn() = waitFor("login") { shows("Редактировать") }

/** Waits in real time for work on other threads (the servers' replies), frames running meanwhile. */
fun ComposeTestRule.waitFor(what: String, condition: () -> Boolean) =
    waitUntil(what, timeoutMillis = 15_000) { waitForIdle(); condition() }

fun AppRule.pressBack() {
    runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
    waitForIdle()
}
