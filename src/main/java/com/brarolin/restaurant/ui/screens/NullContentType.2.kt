package com.brarolin.restaurant.ui.screens

// Content type for lazy list items that don't declare one.
internal object NullContentType : Function1<Any?, Nothing?> {
    /**
     * Returns null for any item, so all items share one content type.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
