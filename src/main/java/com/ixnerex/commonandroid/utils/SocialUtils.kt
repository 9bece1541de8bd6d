/*
 * Builds Intents that share a file with Instagram, TikTok, WhatsApp or any app, and checks whether
 * those apps are installed. Each builder first converts the file to a content URI with getFileUri.
 * The app-specific builders pin the target package, grant that package read access to the URI, and
 * return a chooser wrapping the send intent. The Instagram builder also offers an add-to-story
 * intent as an extra chooser entry.
 */
package com.ixnerex.commonandroid.utils

import android.content.Context
import android.content.Intent
import java.io.File

class SocialUtils {

    companion object {

        /**
         * These package names feed the install checks, setPackage and grantUriPermission.
         */
        private const val INST_PACKAGE_NAME = "com.instagram.android"
        private const val TIK_TOCK_PACKAGE_NAME = "com.zhiliaoapp.musically"
        private const val WHATS_APP_PACKAGE_NAME = "com.whatsapp"

        fun isInstInstalled(context: Context) = context.isPackageInstalled(INST_PACKAGE_NAME)

        fun isTikTokInstalled(context: Context) = context.isPackageInstalled(TIK_TOCK_PACKAGE_NAME)

        fun isWhatsAppInstalled(context: Context) = context.isPackageInstalled(WHATS_APP_PACKAGE_NAME)

        /**
         * The video flag picks the MIME type for both the feed intent and the story intent.
         */
        fun getShareToInstIntent(context: Context, file: File, video: Boolean = false): Intent {
            return context.getFileUri(file).let {
                Intent(Intent.ACTION_SEND).apply {
                    setType(if(video) "video/*" else "image/*")
                    putExtra(Intent.EXTRA_STREAM, it)
                    setPackage(INST_PACKAGE_NAME)
                }.run outer@{
                    Intent("com.instagram.share.ADD_TO_STORY").apply {
                        putExtra("source_application", "YOUR_FACEBOOK_APP_ID")
                        setDataAndType(it, if(video) "video/*" else "image/*")
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setPackage(INST_PACKAGE_NAME)
                    }.run {
                        // Grants read access to the URI directly to the Instagram package before
                        // any intent is started.
                        context.grantUriPermission(INST_PACKAGE_NAME, it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        Intent.createChooser(this@outer, "Share to inst").apply {
                            // The story intent becomes an extra chooser entry alongside the
                            // package-restricted send target.
                            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(this@run))
                        }
                    }
                }
            }
        }

        /**
         * The MIME type is fixed to video/mp4, so this builder assumes an MP4 file.
         */
        fun getShareToTikTokIntent(context: Context, file: File) : Intent {
            return context.getFileUri(file).let {
                Intent(Intent.ACTION_SEND).apply {
                    setType("video/mp4")
                    putExtra(Intent.EXTRA_STREAM, it)
                    setPackage(TIK_TOCK_PACKAGE_NAME)
                }.run {
                    context.grantUriPermission(TIK_TOCK_PACKAGE_NAME, it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    Intent.createChooser(this, "Share to tikTok")
                }
            }
        }

        /**
         * The caller chooses the MIME type, so any file kind can be sent to WhatsApp.
         */
        fun getShareWhatsIntent(context: Context, file: File, mimetype: String) : Intent {
            return context.getFileUri(file).let {
                Intent(Intent.ACTION_SEND).apply {
                    setType(mimetype)
                    putExtra(Intent.EXTRA_STREAM, it)
                    setPackage(WHATS_APP_PACKAGE_NAME)
                }.run {
                    context.grantUriPermission(WHATS_APP_PACKAGE_NAME, it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    Intent.createChooser(this, "Share to WhatsApp")
                }
            }
        }

        /**
         * Unlike the other builders, this one pins no package, grants no URI permission, and
         * returns the bare send intent, not a chooser.
         */
        fun getShareIntent(
            context: Context,
            file: File,
            mimetype: String = "image/jpeg",
            text: String = ""
        ) : Intent {
            return context.getFileUri(file).let {
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_SUBJECT, text)
                    putExtra(Intent.EXTRA_STREAM, it)
                    type = mimetype
                }
            }
        }

        /**
         * Always the same path in internal storage, so each save overwrites the last.
         */
        fun getFileForSaving(context: Context) = File(context.filesDir, "saved_stage.png")
    }
}
