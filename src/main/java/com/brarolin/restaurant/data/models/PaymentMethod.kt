/*
 * Payment options, each paired with a fixed Russian display label.
 */
package com.brarolin.restaurant.data.models

enum class PaymentMethod(val displayName: String) {
    MIR("Карта МИР"),
    SBP("СБП"),
    CASH("Наличными"),
    ONLINE("Онлайн-оплата")
}
