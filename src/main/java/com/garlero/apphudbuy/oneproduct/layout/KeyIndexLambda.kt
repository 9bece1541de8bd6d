/*
 * Maps a list index to the key that the given function produces for the item at that index.
 */
package com.garlero.apphudbuy.oneproduct.layout

private class KeyIndexLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * @param p1 index
     */
    override fun invoke(p1: Int): Any? = key(items[p1])

}
