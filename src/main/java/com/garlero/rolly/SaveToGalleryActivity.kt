package com.garlero.rolly

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.garlero.rolly.ui.utils.SaveUtils
import com.ixnerex.commonandroid.utils.getFileUri
import com.ixnerex.localize.R as LR
import java.io.File

/**
 * The "save to gallery" entry of the app's share sheet: copies the shared file into the gallery
 * and closes.
 */
class SaveToGalleryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra(EXTRA_FILE_PATH)
        val type = if (intent.getStringExtra(EXTRA_MIME_TYPE)?.startsWith("video/") == true) {
            SaveUtils.MediaType.VIDEO
        } else {
            SaveUtils.MediaType.IMAGE
        }
        val saved = path?.let {
            try {
                SaveUtils.saveMediaFile(this, it, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        Toast.makeText(
            this,
            if (saved != null) LR.string.image_saved_ok else LR.string.image_saved_not_ok,
            Toast.LENGTH_SHORT
        ).show()
        finish()
    }

    companion object {
        private const val EXTRA_FILE_PATH = "save_to_gallery_file_path"
        private const val EXTRA_MIME_TYPE = "save_to_gallery_mime_type"

        /**
         * The system share sheet for [file] (with [text] beside it), with this activity offered
         * first so the file can also be saved to the gallery.
         */
        fun getNativeShareIntent(activity: Activity, file: File, text: String?): Intent {
            val uri = activity.getFileUri(file)
            val mimeType = activity.contentResolver.getType(uri) ?: "image/*"
            val send = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                if (!text.isNullOrEmpty()) putExtra(Intent.EXTRA_TEXT, text)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val save = Intent(activity, SaveToGalleryActivity::class.java)
                .putExtra(EXTRA_FILE_PATH, file.absolutePath)
                .putExtra(EXTRA_MIME_TYPE, mimeType)
            return Intent.createChooser(send, null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(save))
        }
    }
}
