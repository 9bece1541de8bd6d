/*
 * Function object that ignores its argument and always returns null.
 */
package com.garlero.apphudbuy.oneproduct.layout

internal object DefaultContentTypeLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
