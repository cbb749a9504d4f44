/*
 * Immutable order record; total is a stored value and is not computed from items here.
 */
package com.brarolin.restaurant.data.models

data class Order(
    val id: String,
    val items: List<CartItem>,
    val total: Int,
    val status: OrderStatus,
    val date: String,
    val address: String,
    val paymentMethod: PaymentMethod
)
