/*
 * Immutable dish record whose defaults mean no badges, available, blank weight, zero calories, a
 * 4.8 rating and no tags unless the caller sets them.
 */
package com.brarolin.restaurant.data.models

data class MenuItem(
    val id: Int,
    val name: String,
    val slug: String,
    val description: String,
    val price: Int,
    val category: MenuCategory,
    val cuisine: CuisineType,
    val image: String,
    val isHit: Boolean = false,
    val isNew: Boolean = false,
    val isAvailable: Boolean = true,
    val weight: String = "",
    val calories: Int = 0,
    val rating: Float = 4.8f,
    val tags: List<String> = emptyList()
)
