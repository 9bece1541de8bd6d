/*
 * Serializable task record with an id, title, description and ordered steps.
 */
package com.garlero.rolly.tasks.core.model

import kotlinx.serialization.Serializable

@Serializable
data class UserTask(
    val id: String,
    val title: String,
    val description: String,
    val steps: List<UserTaskStep>
)
