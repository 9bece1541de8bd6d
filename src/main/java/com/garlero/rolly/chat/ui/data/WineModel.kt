/*
 * Holds one wine's descriptive text fields as an immutable value that kotlinx.serialization can
 * encode and decode.
 */
package com.garlero.rolly.chat.ui.data

import kotlinx.serialization.Serializable

/**
 * Only region and label are optional when decoding; if they are missing, they default to null.
 */
@Serializable
data class WineModel(
    val name: String,
    val year: String,
    val region: String? = null,
    val rating: String,
    val label: String? = null,
    val info: String,
    val taste: String,
    val facts: String
)
