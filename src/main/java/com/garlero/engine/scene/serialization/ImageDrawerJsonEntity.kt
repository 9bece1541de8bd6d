/*
 * Holds one serialized image drawer: a float matrix, an optional image path or id, and an optional
 * filter whose intensity defaults to 1. Because equals and hashCode are overridden, two entities
 * with the same values match.
 */
package com.garlero.engine.scene.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName fixes the JSON key, so renaming a property does not change the format.
 */
@Serializable
data class ImageDrawerJsonEntity(
    @SerialName("matrix")
    val matrix: FloatArray,
    @SerialName("imgPath")
    val imgPath: String?,
    @SerialName("id")
    val id: Int?,
    @SerialName("filterId")
    val filterId: String? = null,
    @SerialName("filterIntensity")
    val filterIntensity: Float = 1f
) {
    // The matrix is compared and hashed by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ImageDrawerJsonEntity

        if (!matrix.contentEquals(other.matrix)) return false
        if (imgPath != other.imgPath) return false
        if (id != other.id) return false
        if (filterId != other.filterId) return false
        return filterIntensity == other.filterIntensity
    }

    override fun hashCode(): Int {
        var result = matrix.contentHashCode()
        result = 31 * result + (imgPath?.hashCode() ?: 0)
        // An Int hashes to itself, so a null id adds 0, just as id 0 does.
        result = 31 * result + (id ?: 0)
        result = 31 * result + (filterId?.hashCode() ?: 0)
        result = 31 * result + filterIntensity.hashCode()
        return result
    }
}
