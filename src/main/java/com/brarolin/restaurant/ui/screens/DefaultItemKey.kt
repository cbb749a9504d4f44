package com.brarolin.restaurant.ui.screens

import kotlin.jvm.internal.Lambda

/**
 * Returns null for every input, whatever the item.
 */
internal object DefaultItemKey : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
