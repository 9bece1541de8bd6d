package com.garlero.rolly.nav

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Copies a picture another app shared into the app's camera folder, where the chat reads its
 * photos from; null when it can't be read.
 */
internal fun copySharedImage(context: Context, uri: Uri): File? = runCatching {
    val dir = File(context.filesDir, "camera").apply { mkdirs() }
    val file = File(dir, "shared_${System.currentTimeMillis()}.jpg")
    context.contentResolver.openInputStream(uri)!!.use { input ->
        file.outputStream().use { input.copyTo(it) }
    }
    file
}.getOrNull()
