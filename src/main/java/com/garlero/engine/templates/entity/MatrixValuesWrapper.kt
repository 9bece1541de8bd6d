/*
 * Wraps a float array of matrix values so it can be serialized.
 */
package com.garlero.engine.templates.entity

import kotlinx.serialization.Serializable

@Serializable
data class MatrixValuesWrapper(val values: FloatArray)
