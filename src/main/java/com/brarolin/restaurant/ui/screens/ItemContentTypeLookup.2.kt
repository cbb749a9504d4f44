package com.brarolin.restaurant.ui.screens

import com.brarolin.restaurant.data.models.MenuItem

// Maps a list index to the content type of the item at that index.
class ItemContentTypeLookup(
    private val contentType: (MenuItem) -> Any?,
    private val items: List<MenuItem>,
) : (Int) -> Any? {
    /**
     * A null result is allowed. An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
