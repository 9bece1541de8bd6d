/*
 * Saves a local file into the shared MediaStore collections, and can delete or look up entries
 * there. saveMediaFile inserts a pending row whose folder depends on the media type and the app's
 * label, streams the file's bytes into that row, then clears the pending flag so the entry becomes
 * visible. If the copy fails, the inserted row is removed through deteleMediaFile. getDataColumn
 * reads one column of the first row a uri query returns.
 */
package com.garlero.engine.util

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

object SaveUtils {

    enum class MediaType(val mimeType: String) {
        VIDEO("video/mp4"), IMAGE("image/jpeg"), GIF("image/gif")
    }

    private fun folderName(mediaType: MediaType): String {
        return when (mediaType) {
            MediaType.IMAGE, MediaType.GIF -> Environment.DIRECTORY_DCIM
            MediaType.VIDEO -> Environment.DIRECTORY_MOVIES
        }
    }

    fun deteleMediaFile(context: Context, uri: Uri) {
        context.contentResolver.delete(uri,null,null)
    }

    /**
     * @param filePath - полный путь к файлу
     * @return - Uri файла который сохранили в галерею
     * */
    @Throws(FileNotFoundException::class)
    fun saveMediaFile(context: Context, filePath: String, type: MediaType = MediaType.IMAGE): Uri? {
        // The name comes from the current time in milliseconds, so saves made in different
        // milliseconds get different names.
        val displayName = "FNTL_${System.currentTimeMillis()}_save"
        // The path is relative to the volume root, for example DCIM/<app label>/ for an image and
        // Movies/<app label>/ for a video.
        val relativeLocation = "${folderName(type)}/${context.applicationInfo.loadLabel(context.packageManager)}/"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, type.mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
            // A pending entry is hidden from other apps until the update near the end clears the
            // flag.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        // GIF goes into the Images collection together with JPEG.
        val uri = when (type) {
            MediaType.IMAGE, MediaType.GIF -> context.contentResolver.insert(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues
            )
            MediaType.VIDEO -> context.contentResolver.insert(
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues
            )
        }

        if (uri != null) {
            // If no descriptor is returned, the copy is skipped, but the flag is still cleared and
            // the uri returned.
            context.contentResolver.openFileDescriptor(uri, "w")?.use {
                FileOutputStream(it.fileDescriptor).use { outputStream ->
                    try {
                        FileInputStream(File(filePath)).use { inputStream ->
                            val buf = ByteArray(8192)
                            while (true) {
                                val sz = inputStream.read(buf)
                                // read returns -1 at end of stream, which ends the loop.
                                if (sz <= 0) break
                                outputStream.write(buf, 0, sz)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Removes the half-written row so that no pending entry is left behind.
                        deteleMediaFile(context, uri)
                        return null
                    }
                }
            }

            when (type) {
                // The same ContentValues is reused, so the update also resends the name, MIME type
                // and path along with pending 0.
                MediaType.IMAGE, MediaType.GIF -> contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                MediaType.VIDEO -> contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
            }
            context.contentResolver.update(uri, contentValues, null, null)

            return uri
        }
        return null
    }


    private fun getDataColumn(
        context: Context, uri: Uri,
    ): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        return try {
            cursor = context.contentResolver.query(
                uri, projection, null, null,
                null
            )
            // A null cursor or an empty result gives null, and only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                cursor.getString(columnIndex)
            } else null
        } finally {
            // Runs in finally, so the cursor is closed even when getColumnIndexOrThrow throws.
            cursor?.close()
        }
    }
}
