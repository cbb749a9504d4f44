/*
 * Adapts a per-item content-type function to an index-based one by applying it to items[index].
 */
package com.brarolin.restaurant.ui.screens

internal class ItemContentTypeLambda<T>(
    private val contentType: Function1<T, Any?>,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
