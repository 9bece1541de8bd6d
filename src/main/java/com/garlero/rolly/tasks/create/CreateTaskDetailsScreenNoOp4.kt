/*
 * A stateless singleton no-argument callback whose invoke does nothing, for slots that require a
 * handler.
 */
package com.garlero.rolly.tasks.create

object CreateTaskDetailsScreenNoOp4 : () -> Unit {
    override fun invoke() {}
}
