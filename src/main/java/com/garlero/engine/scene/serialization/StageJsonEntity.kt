/*
 * Models a stage for JSON serialization; every field has a default, so absent keys decode to those
 * values.
 */
package com.garlero.engine.scene.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The version property is stored under the stageSchemeVersion key, not under its own name.
 */
@Serializable
data class StageJsonEntity(
    @SerialName(STAGE_SCHEME_VERSION_KEY)
    val version: String = "v2",
    val viewPortWidth: Float = 1024f,
    val viewPortHeight: Float = 1024f,
    val elements: List<BasicStageElementJsonEntity> = emptyList(),
    val background: BackgroundJsonEntity? = null,
    val bundleStr: String? = null
)
