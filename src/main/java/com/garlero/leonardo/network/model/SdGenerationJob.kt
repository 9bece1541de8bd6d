/*
 * Serializable model pairing a generation id with its credit cost; JSON nulls for either field
 * decode without error.
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SdGenerationJob(val generationId: String?, val apiCreditCost: Int?)
