package com.garlero.rolly.chat.ui.pdf

// Default per-item value for lazy list items: always null.
object PdfSummaryDefaultItemKey : (Any?) -> Any? {
    /**
     * The argument is ignored, so every item gets the same null.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
