package com.brarolin.restaurant.data.models

// ─── Cuisine chip on Home (emoji, label, image) ──────────────────────────────

data class CuisineCategory(
    val flag: String,
    val name: String,
    val imageUrl: String,
)
