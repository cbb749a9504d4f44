package com.brarolin.restaurant.ui.screens

// Maps a lazy list index to the content type of the item at that position.
internal class ItemContentTypeAt<out V>(
    private val contentType: Function1<V?, Any?>,
    private val items: List<V?>,
) : Function1<Int, Any?> {
    /**
     * index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
