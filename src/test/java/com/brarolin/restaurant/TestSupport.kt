package com.brarolin.restaurant

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode

typealias AppRule = AndroidComposeTestRule<*, MainActivity>

/** Lets the splash run out; Home is shown after it. */
fun AppRule.passSplash() {
    mainClock.advanceTimeBy(3_000)
    waitForIdle()
}

/** The screen's vertical list, scrolled until [text] is composed. */
fun AppRule.scrollTo(text: String): SemanticsNodeInteraction {
    onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))[0]
        .performScrollToNode(hasText(text))
    return onNodeWithText(text)
}

fun AppRule.click(text: String) {
    onNodeWithText(text).performClick()
    waitForIdle()
}

fun AppRule.pressBack() {
    runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
    waitForIdle()
}
