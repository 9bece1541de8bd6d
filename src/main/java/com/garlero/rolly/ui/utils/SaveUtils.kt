/*
 * Copies a file on disk into the shared MediaStore image or video collection, and deletes such
 * entries by uri. saveMediaFile inserts a pending row under DCIM or Movies, in a subfolder named
 * after the app label. It then streams the source bytes into that row and clears the pending flag
 * with an update so the entry becomes visible. If the copy throws, it deletes the row and returns
 * null.
 */
package com.garlero.rolly.ui.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object SaveUtils {

    enum class MediaType(val mimeType: String) {
        VIDEO("video/mp4"),
        IMAGE("image/jpeg")
    }

    private fun folderName(type: MediaType): String {
        return when (type) {
            MediaType.IMAGE -> Environment.DIRECTORY_DCIM
            MediaType.VIDEO -> {
                Environment.DIRECTORY_MOVIES
            }
        }
    }

    fun deteleMediaFile(context: Context, uri: Uri) {
        context.contentResolver.delete(uri, null, null)
    }

    fun saveMediaFile(context: Context, filePath: String, type: MediaType = MediaType.IMAGE): Uri? {
        val timestamp = System.currentTimeMillis()
        // Gives names like ROLLY_<millis>_save, with no extension added here.
        val filename = "ROLLY_${timestamp}_save"
        val path = folderName(type)
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename)
            put(MediaStore.Images.ImageColumns.MIME_TYPE, type.mimeType)
            // Produces, for example, DCIM/<app label>/ for images and Movies/<app label>/ for
            // videos.
            put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "$path/" + context.applicationInfo.loadLabel(context.packageManager) + "/")
            // While IS_PENDING is 1, the row stays hidden from other apps as its bytes are
            // written.
            put(MediaStore.Video.VideoColumns.IS_PENDING, 1)
        }
        // Define the target collection
        val storageUri = if (type == MediaType.IMAGE) {
            MediaStore.Images.Media.getContentUri("external_primary")
        } else {
            MediaStore.Video.Media.getContentUri("external_primary")
        }

        // Insert the initial metadata
        val uri = context.contentResolver.insert(storageUri, contentValues) ?: return null

        // Open an OutputStream on MediaStore to write file content into created image file
        uri.let { fileUri ->
            context.contentResolver.openFileDescriptor(fileUri, "w")?.use { descriptor ->
                FileOutputStream(descriptor.fileDescriptor).use { outputStream ->
                    try {
                        // The source is opened inside the try, so a missing or unreadable file
                        // reaches the catch, which removes the half-made row.
                        val srcFile = File(filePath)

                        FileInputStream(srcFile).use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        deteleMediaFile(context, uri)
                        return null
                    }
                }
            }
        }
        // Clear the pending flag so the file becomes visible
        if (type == MediaType.IMAGE) {
            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
        } else {
            contentValues.put(MediaStore.Video.VideoColumns.IS_PENDING, 0)
        }
        // The same ContentValues are reused, so this update rewrites name, type and path along
        // with IS_PENDING=0.
        context.contentResolver.update(uri, contentValues, null, null)
        return uri
    }

    /**
     * Returns the first row's DATA column for the uri. It returns null when the query gives no
     * cursor or no rows.
     */
    private fun Context.getDataColumn(
        uri: Uri
    ): String? {
        val projection = arrayOf(
            MediaStore.Images.Media.DATA
        )
        val cursor = contentResolver.query(uri, projection, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
        }
        return null
    }
}
