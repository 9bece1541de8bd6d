package com.ixnerex.commonandroid.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

object MarketUtils {

    /**
     * Opens url in a browser; a missing handler is only logged.
     */
    fun openUrl(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Opens the store page of appId, falling back to the web listing when no store app handles it.
     */
    fun openAppInPlayStore(context: Context, appId: String = context.packageName) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
        if (market.resolveActivity(context.packageManager) != null) {
            start(context, market)
        } else {
            openUrl(context, "https://play.google.com/store/apps/details?id=$appId")
        }
    }

    /**
     * Writes an email to supportEmail; the body carries the device, app version and user id.
     */
    fun supportEmail(
        context: Context,
        subject: String,
        versionName: String,
        userId: String = "",
        supportEmail: String,
    ) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(
                Intent.EXTRA_TEXT,
                "\n\n<<<Data for our experts>>>\nOs version ${Build.VERSION.RELEASE}" +
                    "\n${Build.MANUFACTURER} ${Build.MODEL}\napp version $versionName\nuserId $userId"
            )
        }
        start(context, Intent.createChooser(intent, null))
    }

    private fun start(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
