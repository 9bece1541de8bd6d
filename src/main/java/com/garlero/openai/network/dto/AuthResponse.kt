/*
 * Kotlinx-serializable payload of two required strings; decoding fails if either is absent.
 */
package com.garlero.openai.network.dto

import kotlinx.serialization.Serializable

@Serializable data class AuthResponse(val data: String, val error: String)
