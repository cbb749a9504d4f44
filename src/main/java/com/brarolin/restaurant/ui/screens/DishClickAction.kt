/*
 * Binds one menu item to a click callback, passing its id when invoked.
 */
package com.brarolin.restaurant.ui.screens

import com.brarolin.restaurant.data.models.MenuItem

internal class DishClickAction(
    private val onDishClick: (Int) -> Unit,
    private val dish: MenuItem
) : () -> Unit {
    override fun invoke() {
        onDishClick(dish.id)
    }
}
