/*
 * Holds the current user profile as a StateFlow and fills it from BrarolinApi. login registers
 * with the server and copies back the name, phone and loyalty data. When the error text starts
 * with the no-connection prefix, it logs in locally with the entered values instead; any other
 * error goes to loginError. refresh re-reads points, card and discount by phone, the update
 * methods change single fields through copy, and logout restores a default User.
 */
package com.brarolin.restaurant.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarolin.restaurant.data.models.User
import com.brarolin.restaurant.data.repository.BrarolinApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UserViewModel : ViewModel() {
    private val _user = MutableStateFlow(User())
    val user: StateFlow<User> = _user.asStateFlow()

    private val _loginError = MutableStateFlow("")
    val loginError: StateFlow<String> = _loginError.asStateFlow()

    fun login(name: String, phone: String, email: String) {
        viewModelScope.launch {
            _loginError.value = ""
            val r = BrarolinApi.register(name, phone, email)

            if (r.ok) {
                // Name and phone come from the server response, while email is taken from the
                // argument.
                _user.value = _user.value.copy(
                    name = r.name, phone = r.phone, email = email,
                    loyaltyPoints = r.points, card = r.card, discountPct = r.discount,
                    isLoggedIn = true
                )
            } else if (r.error.startsWith("Нет связи")) {
                // No connection: log in locally with the entered data
                _user.value = _user.value.copy(name = name, phone = phone, email = email, isLoggedIn = true)
            } else {
                // The user stays logged out, and the error stays set until the next login call
                // clears it.
                _loginError.value = r.error
            }
        }
    }

    fun refresh() {
        val phone = _user.value.phone
        // Without a stored phone there is nothing to look up, so no request is made.
        if (phone.isBlank()) return

        viewModelScope.launch {
            val r = BrarolinApi.fetchClient(phone)
            // A failed refresh keeps the previous loyalty values and reports no error.
            if (r.ok) {
                _user.value = _user.value.copy(loyaltyPoints = r.points, card = r.card, discountPct = r.discount)
            }
        }
    }

    fun logout() { _user.value = User() }
    fun updateAddress(address: String) { _user.value = _user.value.copy(address = address) }
    fun updateContact(name: String, phone: String) { _user.value = _user.value.copy(name = name, phone = phone) }
    fun updateProfile(name: String, email: String) { _user.value = _user.value.copy(name = name, email = email) }
    fun addLoyaltyPoints(points: Int) { _user.value = _user.value.copy(loyaltyPoints = _user.value.loyaltyPoints + points) }
}
