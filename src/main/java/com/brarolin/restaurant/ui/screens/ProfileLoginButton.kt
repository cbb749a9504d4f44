/*
 * Renders the profile login button, which passes the current name, phone and email values to
 * userViewModel.login only when name and phone hold non-whitespace text; email may be blank, and
 * otherwise a tap does nothing.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarolin.restaurant.ui.components.GoldButton
import com.brarolin.restaurant.ui.viewmodel.UserViewModel

@Composable
private fun ProfileLoginButton(userViewModel: UserViewModel, loginName: MutableState<String>, loginPhone: MutableState<String>, loginEmail: MutableState<String>) {
    GoldButton(text = "Войти", onClick = {
        if (loginName.value.isNotBlank() && loginPhone.value.isNotBlank()) {
            userViewModel.login(loginName.value, loginPhone.value, loginEmail.value)
        }
    })
}
