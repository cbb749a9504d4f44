package com.brarolin.restaurant.data.models

// ─── Cart item (menu item + quantity) ────────────────────────────────────────

data class CartItem(
    val menuItem: MenuItem,
    var quantity: Int = 1,
)
