/*
 * Finds the content type for a grid index by passing items[index] to contentType; the index must
 * lie within items.
 */
package com.ixnerex.commonandroid.ui.projects

class ItemContentTypeLookup(
            private val contentType: (Any?) -> Any?,
            private val items: List<Any?>
        ) : (Int) -> Any? {
            override fun invoke(index: Int): Any? {
                return contentType(items[index])
            }
        }
