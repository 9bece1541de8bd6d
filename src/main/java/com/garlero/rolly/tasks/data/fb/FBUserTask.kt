/*
 * Mutable task record whose fields all default to null, so it can be built with no arguments.
 */
package com.garlero.rolly.tasks.data.fb

data class FBUserTask(
    var id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var serialized_data: String? = null,
)
