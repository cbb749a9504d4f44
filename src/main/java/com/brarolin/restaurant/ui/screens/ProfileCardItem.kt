/*
 * Builds the profile settings card: four SettingsItem rows separated by thin dividers, all inside
 * one bordered card. The user is read from a State passed in, so the address subtitle follows that
 * state's current value. Only the support and logout rows pass non-empty click handlers: support
 * calls onChat and logout calls the view model's logout, while the address and notification rows
 * pass empty lambdas.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import com.brarolin.restaurant.data.models.User
import com.brarolin.restaurant.ui.theme.AccentRed
import com.brarolin.restaurant.ui.theme.BrarolinDivider
import com.brarolin.restaurant.ui.theme.BrarolinSurface
import com.brarolin.restaurant.ui.theme.CardBorder
import com.brarolin.restaurant.ui.viewmodel.UserViewModel

@Composable
internal fun ProfileCard(userViewModel: UserViewModel, userState: State<User>, onChat: () -> Unit) {
    // Delegating with by reads userState.value during composition, which subscribes this
    // composable to the state so it recomposes when the user changes.
    val user by userState

    Card(
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
        border = BorderStroke(0.5.dp, CardBorder),
    ) {
        Column {
            SettingsItem(
                icon = Icons.Filled.LocationOn,
                title = "Адрес доставки",
                subtitle = user.address.ifEmpty { "Не указан" },
                onClick = {},
            )
            HorizontalDivider(thickness = 0.5.dp, color = BrarolinDivider)
            // The subtitle "Включены" is a fixed string and is not read from any user or settings
            // value.
            SettingsItem(
                icon = Icons.Filled.Notifications,
                title = "Уведомления",
                subtitle = "Включены",
                onClick = {},
            )
            HorizontalDivider(thickness = 0.5.dp, color = BrarolinDivider)
            SettingsItem(
                icon = Icons.Filled.Help,
                title = "Поддержка",
                subtitle = "Чат с оператором",
                onClick = { onChat() },
            )
            HorizontalDivider(thickness = 0.5.dp, color = BrarolinDivider)
            // The logout row has an empty subtitle and AccentRed text, which sets it apart from the
            // settings rows.
            SettingsItem(
                icon = Icons.Filled.Logout,
                title = "Выйти",
                subtitle = "",
                onClick = { userViewModel.logout() },
                color = AccentRed,
            )
        }
    }
}
