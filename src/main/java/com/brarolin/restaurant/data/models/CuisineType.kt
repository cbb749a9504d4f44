/*
 * Lists the fixed menu sections, each pairing a Russian display name with an emoji; declaration
 * order sets each constant's ordinal and the order of entries.
 */
package com.brarolin.restaurant.data.models

enum class CuisineType(val displayName: String, val flag: String) {
    COLD("Холодные закуски", "🥓"),
    HOT_APPETIZERS("Горячие закуски", "🧀"),
    SALADS("Салаты", "🥗"),
    SOUPS("Супы", "🍲"),
    HOT_DISHES("Горячие блюда", "🍖"),
    BURGERS("Бургеры", "🍔"),
    GARNISH("Гарниры", "🍟"),
    SHASHLIK("Шашлык", "🔥"),
    STEAK("Стейк меню", "🥩"),
    EXTRA("Дополнительно", "🥖"),
    DESSERTS("Десерты", "🍰")
}
