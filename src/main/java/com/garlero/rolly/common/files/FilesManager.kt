/*
 * Names per-message image files inside a caller-supplied directory and fills them through Coil.
 * Source images come from a Uri or a Bitmap, and other images from URLs. Every Coil load goes
 * through saveImageRequestToFile, which executes the request on the main dispatcher, rescales the
 * bitmap and writes it as PNG on the IO dispatcher; it returns null on any failure. Generated
 * images use numbered part files 0 through 20, which the lookup and delete helpers scan by name. A
 * separate ResponseBody extension streams a raw body to a file and reports byte progress as
 * DownloadState values.
 */
package com.garlero.rolly.common.files

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Hilt provides one shared instance, which keeps the application Context for building Coil
 * requests.
 */
@Singleton
class FilesManager @Inject constructor(@ApplicationContext val context: Context) {

    private val TAG = "FilesManager"

    /**
     * Part numbers default to 0; for example, messageId "42" with msgPart 3 gives
     * file_message_42_p3.png.
     */
    fun getFileForGeneratedImage(messageId: String, filesDir: File, msgPart: Int = 0): File {
        return File(filesDir, "file_message_${messageId}_p${msgPart}.png")
    }

    /**
     * Checks the 21 candidates for parts 0..20 and keeps the existing ones in part order. If only
     * parts 0 and 2 exist, the result has two files, so a list index need not equal the part
     * number.
     */
    fun getAvailableFilesForGeneratedImage(messageId: String, filesDir: File): List<File> {
        return (0..20).map {
            getFileForGeneratedImage(messageId, filesDir, it)
        }.filter {
            it.exists()
        }
    }

    /**
     * There is one source file per message id, so saving again for the same id writes to the same
     * path.
     */
    fun getSourceFileForMessage(messageId: String, filesDir: File): File {
        return File(filesDir, "file_source_message_${messageId}.png")
    }

    fun getTransparentMaskFile(filesDir: File): File {
        return File(filesDir, "transparent_mask.png")
    }

    /**
     * Coil decodes to fit width x height, and the larger of the two becomes maxSize for rescaling.
     * Any exception is printed and turned into null.
     */
    suspend fun saveSourceFileForMessage(
        uri: Uri,
        width: Int = 512,
        height: Int = 512,
        ignoreRatio: Boolean = false,
        messageId: String,
        filesDir: File
    ): File? {
        return try {
            val file = getSourceFileForMessage(messageId, filesDir)
            val request = ImageRequest.Builder(context)
                .data(uri)
                .size(width, height)
                .scale(Scale.FIT)
                .build()
            // With ignoreRatio true the output is a maxSize square; for example, 800x600 becomes
            // 800x800 whatever the source aspect.
            saveImageRequestToFile(request, ignoreRatio, maxOf(width, height), file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same as saveSourceFileForMessage but from an in-memory Bitmap, and the aspect ratio is
     * always kept.
     */
    suspend fun saveSourceBitmapForMessage(
        bitmap: Bitmap,
        width: Int = 512,
        height: Int = 512,
        messageId: String,
        filesDir: File
    ): File? {
        return try {
            val file = getSourceFileForMessage(messageId, filesDir)
            val request = ImageRequest.Builder(context)
                .data(bitmap)
                .size(width, height)
                .scale(Scale.FIT)
                .build()
            saveImageRequestToFile(request, false, maxOf(width, height), file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Cold flow: nothing loads until collection. It emits Downloading(0) and then either Finished
     * or Failed() with no cause, with no progress values in between.
     */
    fun downloadImageToFile(url: String, outputFile: File, size: Int = 512): Flow<DownloadState> = flow {
        emit(DownloadState.Downloading(progress = 0))

        val request = ImageRequest.Builder(context)
            .data(url)
            .size(size)
            .scale(Scale.FIT)
            .build()

        val downloadedFile = saveImageRequestToFile(request, false, size, outputFile)
        if (downloadedFile == null) {
            emit(DownloadState.Failed())
        } else {
            emit(DownloadState.Finished)
        }
    }

    /**
     * Progress per success is index*100/size, taken before the index advances. With 4 images the
     * successes emit 0, 25, 50 and 75, and Finished marks completion. An empty list goes straight
     * from Downloading(0) to Finished.
     */
    fun downloadImagesToFiles(images: List<DownloadImage>, size: Int = 512): Flow<DownloadState> = flow {
        emit(DownloadState.Downloading(progress = 0))

        // A failure does not stop the loop; later images are still attempted, and Finished is
        // withheld if any image failed.
        var hasFailure = false
        images.forEachIndexed { index, image ->
            val request = ImageRequest.Builder(context)
                .data(image.url)
                .size(size)
                .scale(Scale.FIT)
                .build()

            val downloadedFile = saveImageRequestToFile(request, false, size, image.file)
            if (downloadedFile == null) {
                hasFailure = true
                emit(DownloadState.Failed())
            } else {
                emit(DownloadState.Downloading(progress = (index * 100) / images.size))
            }
        }

        if (!hasFailure) {
            emit(DownloadState.Finished)
        }
    }

    /**
     * Shared save path: it runs the Coil request, takes the decoded bitmap, rescales it and writes
     * a PNG to outputFile, returning that same File or null.
     */
    private suspend fun saveImageRequestToFile(
        request: ImageRequest,
        ignoreRatio: Boolean,
        maxSize: Int,
        outputFile: File
    ): File? {
        try {
            // execute suspends until Coil returns a result, and here that call runs under the main
            // dispatcher.
            val result = withContext(Dispatchers.Main) {
                Coil.imageLoader(context).execute(request)
            }
            val drawable = result.drawable
            // Only BitmapDrawable results are written; any other drawable type falls through to
            // null, the same as a failure.
            if (drawable is BitmapDrawable) {
                Log.d(TAG, "saveImageRequestToFile: resbitmap dimensions are ${drawable.bitmap.width}x${drawable.bitmap.height}")
                withContext(Dispatchers.IO) {
                    val resBitmap = drawable.bitmap
                    val resultBitmap = if (ignoreRatio) {
                        Bitmap.createScaledBitmap(resBitmap, maxSize, maxSize, true)
                    } else {
                        // Shrink by the whole-number factor between the longer side and maxSize
                        val ratio = (maxOf(resBitmap.width, resBitmap.height) / maxSize).coerceAtLeast(1)
                        // For 1600x1200 with maxSize 512 the factor is 1600/512 = 3, giving
                        // 533x400. For 1000x700 the factor is 1, so the output stays 1000x700. For
                        // 300x200, 300/512 = 0 is raised to 1, which avoids dividing by zero.
                        Bitmap.createScaledBitmap(resBitmap, resBitmap.width / ratio, resBitmap.height / ratio, true)
                    }
                    // FileOutputStream replaces any existing contents, and PNG compression is
                    // lossless, so the quality value 100 has no effect.
                    val outputStream = FileOutputStream(outputFile)
                    resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                }
                return outputFile
            }
            // A failed request has no bitmap and writes no file.
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Deletes the source file and generated parts 0..20 for the id, which is converted with
     * toString. Files that do not exist are skipped, and delete results are not checked.
     */
    fun deleteFilesForMessageId(messageId: Int, filesDir: File) {
        val targetFiles: List<File> = listOf(getSourceFileForMessage(messageId.toString(), filesDir)) + (0..20).map {
            getFileForGeneratedImage(messageId.toString(), filesDir, it)
        }
        targetFiles.forEach {
            if (it.exists()) it.delete()
        }
    }

    /**
     * Pairs a destination file with the URL to load into it.
     */
    data class DownloadImage(val file: File, val url: String)
}

/**
 * Streams the body to file in 8192-byte chunks. Percent progress is emitted only when
 * contentLength is positive; for an unknown length (-1) only Downloading(0) and then Finished or
 * Failed appear.
 */
@Suppress("BlockingMethodInNonBlockingContext")
public fun ResponseBody.saveFile(file: File): Flow<DownloadState> = flow {
    emit(DownloadState.Downloading(0))
    try {
        byteStream().use { inputStream ->
            file.outputStream().use { outputStream ->
                val totalBytes = contentLength()
                val data = ByteArray(8192)
                var progressBytes = 0L
                // read returns -1 at end of stream, which ends the loop; progress is computed
                // after the next chunk has been read.
                var bytes = inputStream.read(data)
                while (bytes >= 0) {
                    outputStream.write(data, 0, bytes)
                    progressBytes += bytes
                    bytes = inputStream.read(data)
                    if (totalBytes > 0) {
                        // For example, with 20000 total bytes the first 8192-byte chunk reports
                        // 8192*100/20000 = 40.
                        emit(DownloadState.Downloading(((progressBytes * 100) / totalBytes).toInt()))
                    }
                }
            }
        }
        emit(DownloadState.Finished)
    } catch (e: Exception) {
        emit(DownloadState.Failed(e))
    }
}.catch {
    // Any exception that escapes the builder also becomes Failed with its cause. flowOn moves the
    // blocking reads to IO, and distinctUntilChanged drops repeated equal states, such as several
    // chunks that map to the same percent.
    emit(DownloadState.Failed(it))
}.flowOn(Dispatchers.IO).distinctUntilChanged()
