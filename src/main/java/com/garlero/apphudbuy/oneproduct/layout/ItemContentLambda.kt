/*
 * Draws the map entry at a given index as a BenefitItemView, passing the entry's key and value
 * with a plain Modifier.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ItemContentLambda(private val items: List<Map.Entry<Int, Int>>) {
    /**
     * @param i index
     */
    @Composable
    fun LazyItemScope.invoke(i: Int) {
        items[i].apply { BenefitItemView(Modifier, key, value) }
    }
}
