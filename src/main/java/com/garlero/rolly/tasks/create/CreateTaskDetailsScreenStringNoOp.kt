/*
 * A stateless singleton callback that takes a String and ignores it, for slots that need a text
 * handler.
 */
package com.garlero.rolly.tasks.create

internal object CreateTaskDetailsScreenStringNoOp : (String) -> Unit {
    override fun invoke(text: String) {}
}
