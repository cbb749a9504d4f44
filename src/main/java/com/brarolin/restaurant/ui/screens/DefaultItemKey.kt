/*
 * A key function that ignores its argument and returns null for every item.
 */
package com.brarolin.restaurant.ui.screens

internal object DefaultItemKey : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
