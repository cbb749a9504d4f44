package com.brarolin.restaurant.ui.screens

// Default content type for lazy list items: none.
object NullContentType : (Any?) -> Any? {
    /**
     * Every index returns null, so all items share one content type.
     */
    override fun invoke(index: Any?): Any? = null
}
