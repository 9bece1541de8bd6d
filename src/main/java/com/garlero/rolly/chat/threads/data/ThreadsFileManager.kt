package com.garlero.rolly.chat.threads.data

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.garlero.rolly.chat.threads.data.db.entity.LocalStoredFile
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps local copies of the files the user attaches to chats (PDFs, photos) under filesDir/threads.
 */
@Singleton
class ThreadsFileManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val dir: File get() = File(context.filesDir, "threads").apply { mkdirs() }

    fun localStoredFile(name: String, mimeType: String): File = File(dir, name)

    fun getFile(file: LocalStoredFile): File = localStoredFile(file.name, file.mimeType)

    /** The display name of a content uri, or its last path segment. */
    fun displayName(uri: Uri): String {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
            }
        }
        return uri.lastPathSegment?.substringAfterLast('/') ?: "file"
    }

    fun size(uri: Uri): Long {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getLong(0)
            }
        }
        return uri.path?.let { File(it).length() } ?: 0L
    }

    /** Copies the uri's bytes into a new local file named after its display name (or the given name). */
    suspend fun copyToLocal(uri: Uri, mimeType: String, name: String = displayName(uri)): LocalStoredFile =
        withContext(Dispatchers.IO) {
        val baseName = File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "file"
        var storedName = baseName
        var counter = 1
        while (!localStoredFile(storedName, mimeType).createNewFile()) storedName = "${counter++}_$baseName"
        val target = localStoredFile(storedName, mimeType)
        val input = context.contentResolver.openInputStream(uri) ?: error("Can't open $uri")
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        LocalStoredFile(storedName, mimeType)
    }
}
