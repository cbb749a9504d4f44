package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarolin.restaurant.data.repository.BrarolinApi

/**
 * Item content for the chat message list: renders the message at the given index as a bubble.
 */
class ChatMessageItemContent(private val items: List<BrarolinApi.ChatMessage>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until items.size, or indexing throws; the list's item count must
        // match.
        val message = items[index]
        MessageBubble(message)
    }
}
