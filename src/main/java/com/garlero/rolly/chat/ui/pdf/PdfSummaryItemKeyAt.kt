/*
 * Turns a per-item key function into an index lookup over items.
 */
package com.garlero.rolly.chat.ui.pdf

class PdfSummaryItemKeyAt<T : Any>(
    private val key: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
