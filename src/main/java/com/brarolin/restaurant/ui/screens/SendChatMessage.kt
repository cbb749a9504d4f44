/*
 * Sends one chat message and, on success, clears the draft and pulls in messages newer than the
 * last one shown. The sending flag stays true for the whole exchange. When the send fails, the
 * draft is kept so the user can retry.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brarolin.restaurant.data.repository.BrarolinApi

internal suspend fun sendChatMessage(
    text: String,
    messages: SnapshotStateList<BrarolinApi.ChatMessage>,
    sending: MutableState<Boolean>,
    token: MutableState<String>,
    draft: MutableState<String>,
    listState: LazyListState
) {
    sending.value = true
    val ok = BrarolinApi.chatSend(token.value, text)
    if (ok) {
        draft.value = ""
        // Polling starts after the last message's id, or after 0 when the list is empty.
        val lastId = messages.lastOrNull()?.id ?: 0
        val next = BrarolinApi.chatPoll(token.value, lastId)
        if (next != null) {
            messages.addAll(next)
            listState.animateScrollToItem((messages.size - 1).coerceAtLeast(0))
        }
    }
    sending.value = false
}
