/*
 * Wraps a CollageElement's listener callbacks as cold Boolean Flows; each collection registers a
 * listener and sets it back to null once the collector cancels or completes.
 */
package com.garlero.engine.ktx

import com.garlero.engine.scene.collage.CollageElement
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun CollageElement.hasActiveSwapCandidateFlow(): Flow<Boolean> = callbackFlow {
    setActiveSwapCandidateListener { isActive ->
        trySend(isActive)
    }

    awaitClose { setActiveSwapCandidateListener(null) }
}


fun CollageElement.swapModeFlow(): Flow<Boolean> = callbackFlow {
    setSwapModeListener { isSwapping ->
        trySend(isSwapping)
    }
    awaitClose { setSwapModeListener(null) }
}
