/*
 * Maps a list index to the content type that the given function returns for the item at that
 * index.
 */
package com.garlero.apphudbuy.oneproduct.layout

private class ContentTypeIndexLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * @param p1 index
     */
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
