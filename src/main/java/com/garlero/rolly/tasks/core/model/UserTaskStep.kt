/*
 * Defines the two kinds of user task step, a titled text prompt or an input step, and each passes
 * its own step id up as the shared id.
 */
package com.garlero.rolly.tasks.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class UserTaskStep (val id: String) {
    /**
     * The SerialName string is written as the type discriminator in polymorphic serialization, so
     * changing it stops existing serialized steps from decoding.
     */
    @SerialName("PromptStep")
    @Serializable
    data class Prompt(
        val promptStepId: String,
        val title: String,
        val text: String
    ): UserTaskStep(promptStepId)

    @SerialName("InputStep")
    @Serializable
    data class InputStep(
        val inputStepId: String,
        val data: UserTaskInput
    ): UserTaskStep(inputStepId)
}
