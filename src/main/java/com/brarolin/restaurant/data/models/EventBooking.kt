package com.brarolin.restaurant.data.models

// ─── Event booking ────────────────────────────────────────────────────────────

data class EventBooking(
    val eventType: EventType,
    val date: String,
    val guestCount: Int,
    val contactName: String,
    val contactPhone: String,
    val notes: String,
)
