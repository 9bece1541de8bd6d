package com.garlero.rolly.tasks

import kotlinx.serialization.Serializable

/** Opens a task to fill in; [text] prefills its message field. */
@Serializable
data class FillInTaskDetails(val taskId: String, val text: String = "")

@Serializable
object DiscoverCloudTasks

@Serializable
object ChooseLanguage

@Serializable
object SelectTemplate

object TasksScreenNavigation {
    fun editTask(id: String) = "task.createuserdefined/$id"
}
