package com.brarolin.restaurant.data.models

// ═══════════════════════════════════════════════════════════════
//  USER / AUTH
// ═══════════════════════════════════════════════════════════════

data class User(
    val id: String = "user_1",
    val name: String = "",
    val phone: String = "",
    val email: String = "",
    val address: String = "",
    val loyaltyPoints: Int = 0,
    val card: String = "",
    val discountPct: Int = 0,
    val orders: List<Order> = emptyList(),
    val isLoggedIn: Boolean = false
)
