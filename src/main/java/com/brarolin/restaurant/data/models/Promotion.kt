/*
 * Immutable promotion record whose isActive defaults to true unless set otherwise.
 */
package com.brarolin.restaurant.data.models

data class Promotion(
    val id: Int,
    val title: String,
    val description: String,
    val discount: Int,
    val imageUrl: String,
    val validUntil: String,
    val code: String,
    val isActive: Boolean = true
)
