/*
 * Builds share intents for a file, exposing it as a URI from the app's FileProvider and optionally
 * aiming at a fixed package. isInstInstalled and isTikTokInstalled let callers check a target
 * before asking for its intent. The targeted builders grant that package read access to the URI
 * before returning a chooser. getShareIntent builds an untargeted send intent, and
 * getFileForSaving gives a fixed path in internal storage.
 */
package com.garlero.rolly.image.utils

import android.content.Context
import android.content.Intent
import java.io.File

class SocialUtils {
    companion object {
        private const val INST_PACKAGE_NAME = "com.instagram.android"
        private const val TIK_TOCK_PACKAGE_NAME = "com.zhiliaoapp.musically"
        fun isInstInstalled(context: Context): Boolean {
            return context.isPackageInstalled(INST_PACKAGE_NAME)
        }
        fun isTikTokInstalled(context: Context): Boolean {
            return context.isPackageInstalled(TIK_TOCK_PACKAGE_NAME)
        }

        fun getShareToInstIntent(context: Context, file: File, video: Boolean = false): Intent {
            val fileUri = context.getFileUri(file)

            val shareFeedIntent = Intent(Intent.ACTION_SEND).apply {
                type = if (video) "video/*" else "image/*"
                putExtra(Intent.EXTRA_STREAM, fileUri)
                setPackage(INST_PACKAGE_NAME)
            }

            // Here the URI is the intent's data, so the read flag grants access when this intent
            // is launched.
            val shareStoryIntent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                putExtra("source_application", "YOUR_FACEBOOK_APP_ID")
                setDataAndType(fileUri, if (!video) "image/*" else "video/*")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setPackage(INST_PACKAGE_NAME)
            }

            // The feed intent carries the URI only in EXTRA_STREAM without a grant flag, so this
            // Context-level grant is what gives INST_PACKAGE_NAME read access.
            context.grantUriPermission(
                INST_PACKAGE_NAME,
                fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            return Intent.createChooser(shareFeedIntent, "Share to inst").apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(shareStoryIntent))
            }
        }

        /**
         * The MIME type is always video/mp4 whatever the file holds, and no extra initial intents
         * are added.
         */
        fun getShareToTikTokIntent(context: Context, file: File): Intent {
            val fileUri = context.getFileUri(file)

            val shareFeedIntent = Intent(Intent.ACTION_SEND).apply {
                type = "video/mp4"
                putExtra(Intent.EXTRA_STREAM, fileUri)
                setPackage(TIK_TOCK_PACKAGE_NAME)
            }

            context.grantUriPermission(
                TIK_TOCK_PACKAGE_NAME,
                fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            return Intent.createChooser(shareFeedIntent, "Share to tikTok")
        }

        /**
         * Unlike the builders above, it sets no target package, no chooser and no permission
         * grant, and mimetype defaults to image/jpeg.
         */
        fun getShareIntent(context: Context, file: File, mimetype: String = "image/jpeg"): Intent {
            val fileUri = context.getFileUri(file)

            return Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_SUBJECT, "")
                putExtra(Intent.EXTRA_STREAM, fileUri)
                type = mimetype
            }
        }

        /**
         * The name is always the same, so each save replaces the previous file.
         */
        fun getFileForSaving(context: Context) = File(context.filesDir, "saved_stage.png")
    }
}
