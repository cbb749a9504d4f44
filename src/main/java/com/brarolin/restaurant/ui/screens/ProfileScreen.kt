/*
 * Renders the profile screen as one scrolling list of cards, driven by state collected from
 * UserViewModel (the user and the login error) and CartViewModel (the orders). Two local flags,
 * showLogin and showEdit, open dialogs that are drawn outside the Scaffold. The login dialog
 * passes its fields to userViewModel.login and is closed by an effect once user.isLoggedIn becomes
 * true; that effect also calls refresh. Which cards appear depends on login state and on whether
 * the order list is empty. Small private composables supply the text fields, statistic cells,
 * settings rows and the fixed benefits card.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarolin.restaurant.data.models.OrderStatus
import com.brarolin.restaurant.ui.components.BrarolinTopBar
import com.brarolin.restaurant.ui.components.GoldButton
import com.brarolin.restaurant.ui.theme.AccentBlue
import com.brarolin.restaurant.ui.theme.AccentGreen
import com.brarolin.restaurant.ui.theme.AccentRed
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.BrarolinSurface
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.GoldDark
import com.brarolin.restaurant.ui.theme.TextMuted
import com.brarolin.restaurant.ui.theme.TextPrimary
import com.brarolin.restaurant.ui.theme.TextSecondary
import com.brarolin.restaurant.ui.viewmodel.CartViewModel
import com.brarolin.restaurant.ui.viewmodel.UserViewModel

/**
 * Takes both view models because the header and dialogs read the user while the statistics and
 * recent-orders cards read the order list; onBack goes to the top bar, and onAction, empty by
 * default, is called by every settings row except logout.
 */
@Composable
fun ProfileScreen(
    cartViewModel: CartViewModel,
    userViewModel: UserViewModel,
    onBack: () -> Unit,
    onAction: () -> Unit = {}
) {
    // Each collectAsState subscribes to a view model flow, so a new user, error text or order list
    // recomposes the screen.
    val user        by userViewModel.user.collectAsState()
    val loginError  by userViewModel.loginError.collectAsState()
    val orders      by cartViewModel.orders.collectAsState()
    // Dialog visibility is held only in this composition; remember keeps it across recompositions
    // but not after the screen leaves composition.
    var showLogin   by remember { mutableStateOf(false) }
    var showEdit    by remember { mutableStateOf(false) }

    // При входе закрываем диалог и обновляем профиль.
    LaunchedEffect(user.isLoggedIn) {
        // The key makes this block run on first composition as well as on each change, so a user
        // who is already logged in when the screen opens also gets a refresh call.
        if (user.isLoggedIn) {
            showLogin = false
            userViewModel.refresh()
        }
    }

    // Login inputs are remembered at screen level rather than inside the dialog, so text typed
    // before cancelling is still there when the dialog is reopened.
    var loginName  by remember { mutableStateOf("") }
    var loginPhone by remember { mutableStateOf("") }
    var loginEmail by remember { mutableStateOf("") }

    Scaffold(
        topBar = { BrarolinTopBar(title = "Личный кабинет", onBack = onBack) },
        containerColor = BrarolinBlack
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Шапка профиля
            item {
                Card(
                    colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
                    shape = RoundedCornerShape(16.dp),
                    modifier = Modifier.fillMaxWidth(),
                    border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.38f))
                ) {
                    Column(Modifier.padding(20.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Box(
                                modifier = Modifier
                                    .size(64.dp)
                                    .clip(CircleShape)
                                    .background(GoldDark.copy(alpha = 0.15f))
                                    .border(1.dp, GoldDark.copy(alpha = 0.3f), CircleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                // Takes the first two characters in upper case; for example,
                                // "anna" gives "AN" and a one-letter name gives one letter. An
                                // empty name falls back to the emoji. This reads the name even for
                                // a guest.
                                Text(
                                    text = if (user.name.isNotEmpty()) user.name.take(2).uppercase() else "👤",
                                    style = MaterialTheme.typography.titleLarge.copy(color = Gold)
                                )
                            }
                            Spacer(Modifier.width(16.dp))
                            Column(Modifier.weight(1f)) {
                                if (user.isLoggedIn) {
                                    Text(user.name, style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary))
                                    // A "+" is prepended to the stored phone string, which is
                                    // shown as is with no further formatting.
                                    Text("+" + user.phone, style = MaterialTheme.typography.bodyMedium.copy(color = TextSecondary))
                                    // When the email is empty, its line is left out rather than
                                    // shown as a blank row.
                                    if (user.email.isNotEmpty())
                                        Text(user.email, style = MaterialTheme.typography.bodySmall.copy(color = TextMuted))
                                } else {
                                    Text("Гость", style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary))
                                    Text("Войдите для привилегий", style = MaterialTheme.typography.bodySmall.copy(color = TextMuted))
                                }
                            }
                        }
                        Spacer(Modifier.height(16.dp))
                        // The same button slot changes its action with login state: it sets
                        // showEdit when logged in and showLogin otherwise.
                        if (user.isLoggedIn) {
                            GoldButton(text = "Редактировать", onClick = { showEdit = true }, modifier = Modifier.fillMaxWidth())
                        } else {
                            GoldButton(text = "Войти / Зарегистрироваться", onClick = { showLogin = true }, modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            }

            // Статистика
            if (user.isLoggedIn) {
                // The statistics item is added to or removed from the LazyColumn as isLoggedIn
                // flips.
                item {
                    Card(
                        colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
                        shape = RoundedCornerShape(16.dp),
                        modifier = Modifier.fillMaxWidth(),
                        border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.38f))
                    ) {
                        Column(Modifier.padding(16.dp)) {
                            Text("СТАТИСТИКА", style = MaterialTheme.typography.labelMedium.copy(color = Gold, letterSpacing = 2.sp))
                            Spacer(Modifier.height(12.dp))
                            // The total is recomputed from the full order list on every
                            // recomposition; with no orders it is 0, so the cells read 0 orders, 0
                            // ₽ and Pro.
                            val totalSpent = orders.sumOf { it.total }
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                                StatCell(label = "Заказов", value = "${orders.size}")
                                // "%,d" uses the default locale's grouping separator. For example,
                                // 12345 prints as "12,345" in an English locale.
                                StatCell(label = "На сумму", value = "${"%,d".format(totalSpent)} ₽")
                                // The threshold is strict: a total of 5000 shows Pro, while 5001
                                // shows VIP.
                                StatCell(label = "Статус",
                                    value = if (totalSpent > 5000) "👑 VIP" else "⭐ Pro")
                            }
                        }
                    }
                }
            }

            // Последние заказы
            if (orders.isNotEmpty()) {
                // This card depends only on the list being non-empty, not on login, so a guest who
                // has orders still sees it.
                item {
                    Card(
                        colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
                        shape = RoundedCornerShape(16.dp),
                        modifier = Modifier.fillMaxWidth(),
                        border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.38f))
                    ) {
                        Column(Modifier.padding(16.dp)) {
                            Text("ПОСЛЕДНИЕ ЗАКАЗЫ", style = MaterialTheme.typography.labelMedium.copy(color = Gold, letterSpacing = 2.sp))
                            Spacer(Modifier.height(8.dp))
                            // take(5) keeps the first five entries in whatever order the view
                            // model supplies. A divider goes before every row except the first, so
                            // none appears at the card edges.
                            orders.take(5).forEachIndexed { i, order ->
                                if (i > 0) HorizontalDivider(color = GoldDark.copy(alpha = 0.1f), modifier = Modifier.padding(vertical = 8.dp))
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Column {
                                        Text("#${order.id}", style = MaterialTheme.typography.titleSmall.copy(color = TextSecondary))
                                        Text(order.status.displayName, style = MaterialTheme.typography.labelSmall.copy(color = TextMuted))
                                    }
                                    // Each order total uses the same grouping format as the
                                    // statistics total.
                                    Text("${"%,d".format(order.total)} ₽", style = MaterialTheme.typography.titleSmall.copy(color = Gold))
                                }
                            }
                        }
                    }
                }
            }

            // Действия
            item {
                Card(
                    colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
                    shape = RoundedCornerShape(16.dp),
                    modifier = Modifier.fillMaxWidth(),
                    border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.38f))
                ) {
                    Column(Modifier.padding(16.dp)) {
                        Text("НАСТРОЙКИ", style = MaterialTheme.typography.labelMedium.copy(color = Gold, letterSpacing = 2.sp))
                        Spacer(Modifier.height(8.dp))
                        // All four rows call the same onAction, so the caller cannot tell which
                        // one was tapped; with the default empty lambda, tapping them does
                        // nothing.
                        SettingsItem(Icons.Default.LocationOn, "Мои адреса", "Добавить, изменить") { onAction() }
                        HorizontalDivider(color = GoldDark.copy(alpha = 0.1f))
                        SettingsItem(Icons.Default.Payment, "Способы оплаты", "Карты, СБП") { onAction() }
                        HorizontalDivider(color = GoldDark.copy(alpha = 0.1f))
                        SettingsItem(Icons.Default.Language, "Язык", "Русский") { onAction() }
                        HorizontalDivider(color = GoldDark.copy(alpha = 0.1f))
                        SettingsItem(Icons.Default.Help, "Поддержка", "support@mail.example") { onAction() }
                        if (user.isLoggedIn) {
                            HorizontalDivider(color = GoldDark.copy(alpha = 0.1f))
                            // After logout, isLoggedIn turns false. The effect above then runs
                            // but does nothing, and this row, the statistics card and the edit
                            // button disappear.
                            SettingsItem(
                                icon = Icons.Default.Logout,
                                title = "Выйти",
                                subtitle = "",
                                color = AccentRed,
                                onClick = { userViewModel.logout() }
                            )
                        }
                    }
                }
            }

            // Бенефиты
            item { ProfileAdvantages() }
        }
    }

    // Диалог входа
    if (showLogin) {
        // Because it is composed after the Scaffold, the dialog overlays the whole screen. Its
        // confirm button only calls login and leaves the dialog open; the dialog closes when the
        // effect sees isLoggedIn turn true, or on cancel or dismissal.
        AlertDialog(
            onDismissRequest = { showLogin = false },
            title = { Text("Вход в аккаунт", style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    ProfileTextField("Имя", loginName, Icons.Default.Person) { loginName = it }
                    ProfileTextField("Телефон (+7 …)", loginPhone, Icons.Default.Phone) { loginPhone = it }
                    ProfileTextField("Email", loginEmail, Icons.Default.Email) { loginEmail = it }
                    // The error text comes straight from the view model and shows whenever it is
                    // non-empty, so an error from an earlier attempt is still visible on reopening
                    // until the view model changes it.
                    if (loginError.isNotEmpty()) {
                        Text(loginError, style = MaterialTheme.typography.bodySmall.copy(color = AccentRed))
                    }
                }
            },
            confirmButton = {
                GoldButton("Войти / зарегистрироваться", onClick = {
                    userViewModel.login(loginName, loginPhone, loginEmail)
                })
            },
            dismissButton = { TextButton(onClick = { showLogin = false }) { Text("Отмена", color = TextMuted) } },
            shape = RoundedCornerShape(16.dp), containerColor = BrarolinSurface
        )
    }

    // Диалог редактирования
    if (showEdit) {
        // These are remembered inside the if, so they are created from the current name and email
        // each time the dialog opens and are discarded when it closes; cancelled edits never carry
        // over.
        var editName  by remember { mutableStateOf(user.name) }
        var editEmail by remember { mutableStateOf(user.email) }
        // Save calls updateProfile and closes the dialog in the same click, without waiting for
        // any result from the view model.
        AlertDialog(
            onDismissRequest = { showEdit = false },
            title = { Text("Редактировать профиль", style = MaterialTheme.typography.titleMedium.copy(color = TextPrimary)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    ProfileTextField("Имя", editName, Icons.Default.Person) { editName = it }
                    ProfileTextField("Email", editEmail, Icons.Default.Email) { editEmail = it }
                }
            },
            confirmButton = {
                GoldButton("Сохранить", onClick = {
                    userViewModel.updateProfile(editName, editEmail)
                    showEdit = false
                })
            },
            dismissButton = { TextButton(onClick = { showEdit = false }) { Text("Отмена", color = TextMuted) } },
            shape = RoundedCornerShape(16.dp), containerColor = BrarolinSurface
        )
    }
}

/**
 * A single-line outlined field shared by both dialogs; the icon has no content description, so the
 * label is the only text describing the field.
 */
@Composable
private fun ProfileTextField(
    label: String, value: String, icon: ImageVector,
    onValueChange: (String) -> Unit
) {
    OutlinedTextField(
        value = value, onValueChange = onValueChange,
        label = { Text(label, color = TextMuted) },
        leadingIcon = { Icon(icon, contentDescription = null, tint = GoldDark) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = TextPrimary, unfocusedTextColor = TextPrimary,
            focusedBorderColor = Gold, unfocusedBorderColor = GoldDark.copy(alpha = 0.4f),
            focusedLabelColor = Gold, unfocusedLabelColor = TextMuted, cursorColor = Gold
        )
    )
}

@Composable
private fun OrderStatusBadge(status: OrderStatus) {
    // Each status maps to a text colour and a 15% alpha background of the same hue. Because the
    // when is used as an expression, it must cover every status, so a new status needs a branch
    // here.
    val (fg, bg) = when (status) {
        OrderStatus.PENDING    -> Pair(Gold, Gold.copy(alpha = 0.15f))
        OrderStatus.PREPARING  -> Pair(AccentBlue, AccentBlue.copy(alpha = 0.15f))
        OrderStatus.DELIVERING -> Pair(Color(0xFFFF8C00), Color(0xFFFF8C00).copy(alpha = 0.15f))
        OrderStatus.DELIVERED  -> Pair(AccentGreen, AccentGreen.copy(alpha = 0.15f))
        OrderStatus.CANCELLED  -> Pair(AccentRed, AccentRed.copy(alpha = 0.15f))
    }
    Box(
        modifier = Modifier
            .background(bg, RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Text(status.displayName, style = MaterialTheme.typography.labelMedium.copy(color = fg))
    }
}

/**
 * It is internal so it can be called from anywhere in the module. The color parameter tints both
 * the icon and the title, while the subtitle always stays TextMuted.
 */
@Composable
internal fun SettingsItem(
    icon: ImageVector, title: String, subtitle: String,
    color: Color = TextSecondary, onClick: () -> Unit
) {
    // clickable is applied before padding, so the 16dp padding is part of the touch target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(12.dp))
            Column {
                Text(title, style = MaterialTheme.typography.titleSmall.copy(color = color))
                // An empty subtitle drops the second line, which is how the logout row shows only
                // its title.
                if (subtitle.isNotEmpty())
                    Text(subtitle, style = MaterialTheme.typography.bodySmall.copy(color = TextMuted))
            }
        }
        // The chevron is always TextMuted, even when color is overridden, as on the red logout
        // row.
        Icon(Icons.Default.ChevronRight, contentDescription = null,
            tint = TextMuted, modifier = Modifier.size(18.dp))
    }
}

/**
 * The value sits above the label, centred; the label has no colour override, so it takes its
 * colour from the theme's labelSmall style.
 */
@Composable
private fun StatCell(label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, style = MaterialTheme.typography.titleMedium.copy(color = Gold))
        Text(label, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Takes no state, so the card renders the same fixed text for guests and logged-in users.
 */
@Composable
private fun ProfileAdvantages() {
    Card(
        colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
        shape = RoundedCornerShape(16.dp),
        modifier = Modifier.fillMaxWidth(),
        border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.3f))
    ) {
        Column(Modifier.padding(16.dp)) {
            Text("ПРЕИМУЩЕСТВА", style = MaterialTheme.typography.labelMedium.copy(color = Gold, letterSpacing = 2.sp))
            Spacer(Modifier.height(12.dp))
            // Each string already carries its star prefix, so each Row holds a single Text.
            listOf(
                "⭐ Бесплатная доставка от 2000 ₽",
                "⭐ Баллы за каждый заказ",
                "⭐ Скидки на Happy Hour",
                "⭐ Персональные предложения"
            ).forEach { benefit ->
                Row(Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(benefit, style = MaterialTheme.typography.bodyMedium.copy(color = TextSecondary))
                }
            }
        }
    }
}
