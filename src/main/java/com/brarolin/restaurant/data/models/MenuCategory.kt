/*
 * Four coarse menu groups, plus ALL as an ordinary fifth constant.
 */
package com.brarolin.restaurant.data.models

// ─── Menu category ────────────────────────────────────────────────────────────

enum class MenuCategory {
    STARTERS, MAINS, GRILL, DESSERTS, ALL
}
