package com.brarolin.restaurant.ui.screens

import com.brarolin.restaurant.data.models.MenuItem

// Maps a list index to the key of the item at that index.
class ItemKeyLookup(
    private val key: (MenuItem) -> Any,
    private val items: List<MenuItem>,
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException. The key comes from the item, not
     * the index.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
