/*
 * Adapts an item-based span function to the index-based form a lazy grid asks for. It looks up
 * items[index] and passes the grid's span scope through unchanged.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanLookup(
            private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
            private val items: List<Any?>
        ) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
            override fun invoke(
                scope: LazyGridItemSpanScope,
                index: Int
            ): GridItemSpan {
                return span(scope, items[index])
            }
        }
