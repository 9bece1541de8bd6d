/*
 * Holds one user id string as a kotlinx-serializable payload.
 */
package com.garlero.openai.network.dto

import kotlinx.serialization.Serializable

@Serializable data class AuthRequest(val userId: String)
