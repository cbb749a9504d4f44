/*
 * Order states, each carrying a fixed Russian label for display.
 */
package com.brarolin.restaurant.data.models

enum class OrderStatus(val displayName: String) {
    PENDING("Принят"),
    PREPARING("Готовится"),
    DELIVERING("В пути"),
    DELIVERED("Доставлен"),
    CANCELLED("Отменён")
}
