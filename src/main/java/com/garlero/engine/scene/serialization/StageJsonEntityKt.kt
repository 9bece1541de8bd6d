/*
 * Holds the JSON key under which the stage schema version is stored.
 */
@file:JvmName("StageJsonEntityKt")

package com.garlero.engine.scene.serialization

const val STAGE_SCHEME_VERSION_KEY = "stageSchemeVersion"
