package com.garlero.rolly.common.files

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

/**
 * Emits Downloading(0) first, then progress after each chunk, then Finished or Failed. An
 * exception inside the loop ends in Failed, not in a thrown error.
 */
@Suppress("BlockingMethodInNonBlockingContext")
public fun ResponseBody.saveFile(file: File): Flow<DownloadState> = flow {
    emit(DownloadState.Downloading(0))
    try {
        byteStream().use { inputStream ->
            file.outputStream().use { outputStream ->
                val totalBytes = contentLength()
                // Copies in 8192-byte chunks. A read of -1 ends the loop.
                val data = ByteArray(8192)
                var progressBytes = 0L
                var bytes = inputStream.read(data)
                while (bytes >= 0) {
                    outputStream.write(data, 0, bytes)
                    progressBytes += bytes
                    bytes = inputStream.read(data)
                    // Integer percentage. For example, 4096 of 16384 bytes gives 25, and 8192
                    // gives 50.
                    emit(DownloadState.Downloading(((progressBytes * 100) / totalBytes).toInt()))
                }
            }
        }
        emit(DownloadState.Finished)
    } catch (e: Exception) {
        emit(DownloadState.Failed(e))
    }
}.catch {
    DownloadState.Failed(it)
}.flowOn(Dispatchers.IO).distinctUntilChanged()
