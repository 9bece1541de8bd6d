/*
 * Serializable model of four nullable strings, fields, id, key and url, decoded together from one
 * JSON object.
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UploadInitImage(val fields: String?, val id: String?, val key: String?, val url: String?)
