/*
 * Turns scan view-model effects into a plain callback: each PhotoReady effect has its path wrapped
 * in a File and handed to onFileReady.
 */
package com.garlero.rolly.ui.scan

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoReadyCollector(
    private val onFileReady: (file: File) -> Unit
) : FlowCollector<ScanVM.Effect> {

    override suspend fun emit(effect: ScanVM.Effect) {
        when (effect) {
            is ScanVM.Effect.PhotoReady -> onFileReady(File(effect.path))
        }
    }
}
