/*
 * Turns a per-item key function into an index-based one by applying it to items[index].
 */
package com.brarolin.restaurant.ui.screens

internal class ItemKeyLambda<T>(
    private val key: Function1<T, Any?>,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
