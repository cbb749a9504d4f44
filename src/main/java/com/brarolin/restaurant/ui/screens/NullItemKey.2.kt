package com.brarolin.restaurant.ui.screens

// Content type used for every list item: always null.
private object NullItemKey : (Any?) -> Any? {
    /**
     * Every input gives the same value, so no two items differ by type.
     */
    override fun invoke(item: Any?): Any? = null
}
