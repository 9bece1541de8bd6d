/*
 * Turns a grid index into a key by applying key to items[index]; an index outside items throws.
 */
package com.ixnerex.commonandroid.ui.projects

class IndexedItemKey(
            private val key: (Any?) -> Any,
            private val items: List<Any?>
        ) : (Int) -> Any {
            override fun invoke(index: Int): Any {
                return key(items[index])
            }
        }
