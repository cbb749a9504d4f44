/*
 * Opens a chat session from the trimmed name and phone, first saving them as the user's contact
 * details. A returned token is stored for later chat calls. A null result keeps the old token and
 * sets an error for the user. The starting flag marks the request as in progress.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.runtime.MutableState

import com.brarolin.restaurant.data.repository.BrarolinApi
import com.brarolin.restaurant.ui.viewmodel.UserViewModel

internal suspend fun startChat(
    userViewModel: UserViewModel,
    starting: MutableState<Boolean>,
    startError: MutableState<String>,
    name: MutableState<String>,
    phone: MutableState<String>,
    token: MutableState<String>
) {
    starting.value = true
    startError.value = ""
    userViewModel.updateContact(name.value.trim(), phone.value.trim())
    val t = BrarolinApi.chatStart(name.value.trim(), phone.value.trim())
    if (t != null) {
        token.value = t
    } else {
        startError.value = "Не удалось подключиться. Проверьте интернет."
    }
    starting.value = false
}
