/*
 * Renders the chat's bottom bar: a multi-line text field bound to the draft state, and a send
 * button. Each edit goes straight into draft. The button's handler trims the draft and, when
 * nothing is being sent, launches sendChatMessage in the given scope, which posts the text, clears
 * the draft, appends newly polled messages and scrolls to the end. The sending flag shared with
 * sendChatMessage disables the button and blocks a second send until the first one finishes.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brarolin.restaurant.data.repository.BrarolinApi
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.TextMuted

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ChatInputRow(
    scope: CoroutineScope,
    token: MutableState<String>,
    listState: LazyListState,
    draft: MutableState<String>,
    sending: MutableState<Boolean>,
    messages: SnapshotStateList<BrarolinApi.ChatMessage>
) {
    // Insets come before the inner 12 dp padding, so the row sits above the navigation bar and
    // rises with the on-screen keyboard. Bottom alignment keeps the button level with the field's
    // last line as the field grows to four lines.
    Row(
        Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .imePadding()
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        OutlinedTextField(
            value = draft.value,
            onValueChange = { draft.value = it },
            modifier = Modifier.weight(1f),
            placeholder = { ChatFieldPlaceholder() },
            maxLines = 4,
            shape = RoundedCornerShape(12.dp),
            colors = chatFieldColors()
        )
        Spacer(Modifier.width(10.dp))
        // The handler reads draft.value and sending.value at click time, not when it is
        // remembered, so it sees the current text. The sending check repeats the enabled condition
        // so that a second tap arriving before recomposition disables the button still does
        // nothing. A draft of only spaces trims to empty and sends nothing.
        val sendClick = remember(scope, token, listState) {
            {
                val text = draft.value.trim()
                if (text.isNotEmpty() && !sending.value) {
                    scope.launch {
                        sendChatMessage(text, messages, sending, token, draft, listState)
                    }
                }
            }
        }
        FilledIconButton(
            onClick = sendClick,
            modifier = Modifier.size(48.dp),
            enabled = draft.value.isNotBlank() && !sending.value,
            colors = IconButtonDefaults.filledIconButtonColors(
                containerColor = Gold,
                contentColor = BrarolinBlack
            )
        ) {
            ChatSendIcon()
        }
    }
}

@Composable
private fun ChatFieldPlaceholder() {
    Text("Сообщение…", color = TextMuted)
}

@Composable
private fun ChatSendIcon() {
    Icon(Icons.Default.Send, contentDescription = "Отправить")
}
