package com.brarolin.restaurant.ui.screens

import kotlin.jvm.internal.Lambda

/**
 * Maps a list index to the content type of the item at that index. The index must be within items.
 */
internal class ItemContentTypeLambda<T>(
    private val contentType: Function1<T, Any?>,
    private val items: List<T>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
