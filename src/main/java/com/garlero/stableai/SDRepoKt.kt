/*
 * Chooses a download state flow for a list of images.
 */
package com.garlero.stableai

import com.garlero.rolly.common.files.DownloadState
import com.garlero.rolly.common.files.FilesManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun List<FilesManager.DownloadImage>.downloadOrError(
    fileManager: FilesManager
): Flow<DownloadState> = when {
    // An empty list yields a single Failed state instead of calling the file manager.
    isEmpty() -> flow { emit(DownloadState.Failed()) }
    else -> fileManager.downloadImagesToFiles(this, 2048)
}
