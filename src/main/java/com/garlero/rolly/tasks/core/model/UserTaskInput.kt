/*
 * Models the inputs a task can request from the user as a sealed hierarchy, which
 * kotlinx.serialization encodes polymorphically, tagging each subclass by its SerialName.
 */
package com.garlero.rolly.tasks.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class UserTaskInput {

    @Serializable
    @SerialName("SelectorInput")
    data class SelectorInput(
        val title: String,
        val items: List<String>,
        val defaultValue: String,
    ) : UserTaskInput()

    @Serializable
    @SerialName("TextInput")
    data class TextInput(
        val title: String,
        val hint: String,
        val defaultValue: String,
        val size: TextInputSize = TextInputSize.LARGE
    ) : UserTaskInput()
}
