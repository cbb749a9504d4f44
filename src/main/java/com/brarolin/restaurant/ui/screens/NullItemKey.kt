package com.brarolin.restaurant.ui.screens

// Default content type for list items: always null.
object NullItemKey : (Any?) -> Any? {
    /**
     * Every item returns the same null, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
