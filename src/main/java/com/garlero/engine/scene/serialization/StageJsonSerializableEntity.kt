/*
 * Lets a stage object turn itself into its basic element JSON form.
 */
package com.garlero.engine.scene.serialization

interface StageJsonSerializableEntity {
    fun getJsonEntity(): BasicStageElementJsonEntity
}
