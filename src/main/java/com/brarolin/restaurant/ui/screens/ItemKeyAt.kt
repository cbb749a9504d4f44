package com.brarolin.restaurant.ui.screens

// Maps a lazy list index to the key of the item at that position.
private class ItemKeyAt<out V>(
    private val key: Function1<V?, Any?>,
    private val items: List<V?>,
) : Function1<Int, Any?> {
    /**
     * index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
