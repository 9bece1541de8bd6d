/*
 * Exposes the per-day image generation limit as an observable integer flow.
 */
package com.garlero.stableai

import kotlinx.coroutines.flow.Flow

interface SDAiConfig {
    fun maxAiImageGenerationsPerDay(): Flow<Int>
}
