/*
 * Suspending wrapper that shows a modal bottom sheet through its state, so callers must invoke it
 * from a coroutine.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private class ShowBottomSheet(private val state: ModalBottomSheetState) {
    suspend fun run() {
        state.show()
    }
}
