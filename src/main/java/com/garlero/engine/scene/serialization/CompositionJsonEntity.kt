/*
 * Serializable base for composite stage entities, holding their child element entities in a list
 * that defaults to empty.
 */
package com.garlero.engine.scene.serialization

import kotlinx.serialization.Serializable

@Serializable
abstract class CompositionJsonEntity : BasicStageElementJsonEntity() {
    var elements: List<BasicStageElementJsonEntity> = emptyList()
}
