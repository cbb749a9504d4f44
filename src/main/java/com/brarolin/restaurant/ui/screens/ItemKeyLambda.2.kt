package com.brarolin.restaurant.ui.screens

// Maps an item index to the key of the item at that position.
private class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * index must lie within items' bounds; otherwise items[index] throws.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
