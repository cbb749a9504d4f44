package com.brarolin.restaurant.data.models

// ─── Event type ───────────────────────────────────────────────────────────────

data class EventType(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val minGuests: Int,
    val maxGuests: Int,
    val pricePerPerson: Int,
    val includes: List<String>,
)
