/*
 * Maps a list position to a content type by passing the element at that index to the given
 * function; an out-of-range index throws.
 */
package com.garlero.rolly.chat.ui.pdf

import kotlin.jvm.internal.Lambda

class PdfSummaryItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(item: Int): Any? {
        return  contentType.invoke(items[item])

    }
}
