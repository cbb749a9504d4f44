/*
 * Runs the operator chat screen in two steps: a form collects a name and phone and calls
 * BrarolinApi.chatStart, and a non-empty token returned by that call switches the screen to the
 * message feed with an input row. Setting the token also starts a polling loop, which asks for
 * messages newer than the last one held every four seconds and appends them. The message list is
 * filled only by polling; chatSend adds nothing locally, so a sent message appears only if a later
 * poll returns it. MessageBubble draws each feed entry, and chatFieldColors styles all three text
 * fields.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarolin.restaurant.data.repository.BrarolinApi
import com.brarolin.restaurant.ui.components.BrarolinTopBar
import com.brarolin.restaurant.ui.components.GoldButton
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.BrarolinDivider
import com.brarolin.restaurant.ui.theme.BrarolinSurface
import com.brarolin.restaurant.ui.theme.BrarolinSurface2
import com.brarolin.restaurant.ui.theme.AccentRed
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.GoldDark
import com.brarolin.restaurant.ui.theme.TextMuted
import com.brarolin.restaurant.ui.theme.TextPrimary
import com.brarolin.restaurant.ui.theme.TextSecondary
import com.brarolin.restaurant.ui.viewmodel.UserViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Чат с оператором. Токен диалога живёт в rememberSaveable — при повороте
 * экрана или свёртывании приложения диалог продолжается с ленты.
 * Имя/телефон берём из сохранённого профиля и даём поправить.
 */
@Composable
fun ChatScreen(userViewModel: UserViewModel, onBack: () -> Unit) {
    // The profile is read here both to prefill the form and to decide whether the dialog should
    // start on its own.
    val user by userViewModel.user.collectAsState()
    val scope = rememberCoroutineScope()

    // remember has no key, so the profile values are captured once at first composition; later
    // profile updates do not overwrite what the user typed, but the edits reset to the profile
    // after recreation.
    var name by remember { mutableStateOf(user.name) }
    var phone by remember { mutableStateOf(user.phone) }
    // An empty token means no dialog is open. This is the only chat state that survives
    // recreation, so a restored token goes straight to the feed and skips the auto-start.
    var token by rememberSaveable { mutableStateOf("") }
    var starting by remember { mutableStateOf(false) }
    var startError by remember { mutableStateOf("") }

    // The list is not saved, so after recreation it starts empty and polling refills it from id 0.
    // Ids must be unique because they are the LazyColumn keys.
    val messages = remember { mutableStateListOf<BrarolinApi.ChatMessage>() }
    var draft by remember { mutableStateOf("") }
    // While true, this disables the send button until chatSend returns.
    var sending by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // Авто-старт диалога, если профиль уже заполнен.
    LaunchedEffect(Unit) {
        // This uses the stored profile, not the editable fields. If chatStart returns null, the
        // token stays empty and no error is set, so the form simply appears.
        if (token.isEmpty() && user.name.isNotBlank() && user.phone.isNotBlank()) {
            starting = true
            // Assigning a non-null token restarts the token-keyed polling effect below and swaps
            // the form for the feed.
            BrarolinApi.chatStart(user.name, user.phone)?.let { token = it }
            starting = false
        }
    }

    // Опрос ленты каждые 4 сек.
    LaunchedEffect(token) {
        // The effect is keyed on token, so nothing polls before a dialog exists. A new token
        // cancels the old loop and starts a fresh one.
        if (token.isEmpty()) return@LaunchedEffect
        while (true) {
            // The cursor is the id of the last message, or 0 for an empty feed. For example, ids
            // 5, 6 and 7 give chatPoll(token, 7). A null or empty result means nothing new.
            val fresh = BrarolinApi.chatPoll(token, messages.lastOrNull()?.id ?: 0)
            if (!fresh.isNullOrEmpty()) {
                // Results are appended without a duplicate check, so the cursor must exclude
                // messages already held.
                messages.addAll(fresh)
                // This scrolls to the last index, for example index 2 when three messages are
                // held. maxOf keeps the index at zero or above.
                listState.animateScrollToItem(maxOf(messages.size - 1, 0))
            }
            // The loop never exits by itself; it stops only when the effect is cancelled by a
            // token change or by leaving composition.
            delay(4000)
        }
    }

    // The body switches on token: an empty token shows the start form, and any other value shows
    // the feed.
    Scaffold(
        topBar = { BrarolinTopBar(title = "Оператор АУРУМ", onBack = onBack) },
        containerColor = BrarolinBlack,
    ) { padding ->
        if (token.isEmpty()) {
            // Шаг 1: имя/телефон
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Text("💬", fontSize = 56.sp)
                Spacer(Modifier.height(12.dp))
                Text("Чат с оператором", style = MaterialTheme.typography.headlineSmall.copy(color = Gold))
                Spacer(Modifier.height(8.dp))
                Text(
                    "Подтвердим заказ, забронируем стол,\nответим на вопросы",
                    style = MaterialTheme.typography.bodyMedium.copy(color = TextSecondary),
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(24.dp))
                OutlinedTextField(
                    value = name, onValueChange = { name = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Имя") },
                    leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp),
                    colors = chatFieldColors(),
                )
                Spacer(Modifier.height(10.dp))
                OutlinedTextField(
                    value = phone, onValueChange = { phone = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Телефон") },
                    leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp),
                    colors = chatFieldColors(),
                )
                // The error line takes space only after a failed manual start.
                if (startError.isNotEmpty()) {
                    Spacer(Modifier.height(10.dp))
                    Text(startError, style = MaterialTheme.typography.bodySmall.copy(color = AccentRed))
                }
                Spacer(Modifier.height(20.dp))
                // The label reflects an in-flight start. Disabling the button while starting
                // prevents parallel chatStart calls, and blank fields also keep it disabled.
                GoldButton(
                    text = if (starting) "Подключаем…" else "Начать чат",
                    onClick = {
                        scope.launch {
                            // The previous error is cleared before the request, so a retry does
                            // not show a stale message.
                            starting = true
                            startError = ""
                            // Unlike the auto-start, this uses the edited name and phone.
                            val started = BrarolinApi.chatStart(name, phone)
                            // A null result keeps the form and shows the error; a non-null token
                            // switches to the feed.
                            if (started != null) token = started else startError = "Не удалось начать чат"
                            // This resets on both outcomes, which re-enables the button.
                            starting = false
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !starting && name.isNotBlank() && phone.isNotBlank(),
                ) {
                    Icon(Icons.Default.Send, contentDescription = null)
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Лента сообщений
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    contentPadding = PaddingValues(16.dp),
                ) {
                    // Keying by id keeps each bubble's identity stable as polling appends new
                    // messages.
                    items(messages, key = { it.id }) { m -> MessageBubble(m) }
                }

                // Поле ввода
                Surface(
                    color = BrarolinSurface,
                    shadowElevation = 8.dp,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // This unlabeled draft field shares its colours with the start form.
                        OutlinedTextField(
                            value = draft,
                            onValueChange = { draft = it },
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(10.dp),
                            colors = chatFieldColors(),
                        )
                        Spacer(Modifier.width(8.dp))
                        GoldButton(
                            text = "Отправить",
                            onClick = {
                                if (draft.isNotBlank()) {
                                    // The text is copied before the draft is cleared, so the
                                    // request sends what was typed. Because the draft is already
                                    // cleared, the text is not restored if the send fails.
                                    val body = draft
                                    draft = ""
                                    // sending is set synchronously, before the coroutine runs, so
                                    // the button disables at once.
                                    sending = true
                                    scope.launch {
                                        // The result is not checked and nothing is added to
                                        // messages; the new message only appears through the next
                                        // poll.
                                        BrarolinApi.chatSend(token, body)
                                        sending = false
                                    }
                                }
                            },
                            enabled = !sending,
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun MessageBubble(message: BrarolinApi.ChatMessage) {
    // This one flag chooses the side, the background, the border, the corner shape and the
    // operator header.
    val isOperator = message.fromOperator
    val bg = if (isOperator) BrarolinSurface2 else Gold.copy(alpha = 0.18f)
    // Operator messages sit on the left and the user's messages on the right.
    val arrangement = if (isOperator) Arrangement.Start else Arrangement.End
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = 300.dp)
                .background(bg, RoundedCornerShape(
                    topStart = 14.dp, topEnd = 14.dp,
                    bottomStart = if (isOperator) 4.dp else 14.dp,
                    bottomEnd = if (isOperator) 14.dp else 4.dp,
                ))
                .border(
                    0.5.dp,
                    if (isOperator) BrarolinDivider else Gold.copy(alpha = 0.4f),
                    RoundedCornerShape(
                        topStart = 14.dp, topEnd = 14.dp,
                        bottomStart = if (isOperator) 4.dp else 14.dp,
                        bottomEnd = if (isOperator) 14.dp else 4.dp,
                    ),
                )
                .padding(12.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Only operator bubbles carry the sender header; the user's own bubbles have none.
            if (isOperator) {
                Text("Оператор АУРУМ",
                    style = MaterialTheme.typography.labelSmall.copy(color = Gold, fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.height(4.dp))
            }
            Text(message.body, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(4.dp))
            // This keeps the text after the first space and takes its first five characters, so a
            // time "14:30:15" becomes "14:30". With no space, substringAfter returns the whole
            // string, and its first five characters are shown.
            Text(
                text = message.createdAt.substringAfter(' ').take(5),
                style = MaterialTheme.typography.labelSmall.copy(color = TextMuted),
            )
        }
    }
}

/**
 * All three fields get the same gold focus, muted label and surface fill.
 */
@Composable
internal fun chatFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = TextPrimary, unfocusedTextColor = TextPrimary,
    focusedContainerColor = BrarolinSurface, unfocusedContainerColor = BrarolinSurface,
    focusedBorderColor = Gold, unfocusedBorderColor = GoldDark.copy(alpha = 0.4f),
    cursorColor = Gold,
    focusedLabelColor = Gold, unfocusedLabelColor = TextMuted,
)
