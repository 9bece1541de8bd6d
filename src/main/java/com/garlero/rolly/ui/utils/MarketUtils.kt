/*
 * Context extensions that hand work to other apps through intents. They open a store listing,
 * compose a support email with an optional device-details footer, or view a URL. The store helper
 * prefers the Play Store app and falls back to a web listing. The email helper builds its body
 * with the private footer builder.
 */
package com.garlero.rolly.ui.utils

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

/**
 * By default, appId is this app's own package name.
 */
fun Context.openAppInPlayStore(appId: String = packageName) {
    val uri = Uri.parse("market://details?id=$appId")
    val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
    var otherMarketsExistOnDevice = false
    // Lists every activity that can handle the market URI. The loop looks for one owned by the
    // Play Store package and pins the intent to it, so no app picker appears.
    val otherMarkets = packageManager.queryIntentActivities(myAppLinkToMarket, 0)
    for (otherMarket in otherMarkets) {
        if (otherMarket.activityInfo.applicationInfo.packageName == "com.android.vending") {
            val otherMarketActivity = otherMarket.activityInfo
            val otherMarketName = ComponentName(
                otherMarketActivity.applicationInfo.packageName,
                otherMarketActivity.name
            )
            // These flags start the store in its own task and clear activities above an existing
            // store activity, instead of stacking it on this app's task.
            myAppLinkToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            myAppLinkToMarket.component = otherMarketName
            otherMarketsExistOnDevice = true
            break
        }
    }
    // If there is no Play Store handler, an https listing link goes to whatever app handles web
    // URLs.
    if (!otherMarketsExistOnDevice) {
        val randomMarket =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appId")
            )
        startActivity(randomMarket)
        return
    }
    startActivity(myAppLinkToMarket)
}

fun Context.supportEmail(
    subject: String,
    devInfo: Boolean = true,
    versionName: String,
    userId: String = ""
) {
    Intent(Intent.ACTION_SENDTO).apply {
        // SENDTO with a bare mailto: URI limits handlers to email apps. The recipient, subject and
        // body travel as extras.
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        // When devInfo is false, no body text is set.
        if (devInfo) {
            putExtra(Intent.EXTRA_TEXT, deviceInfoFooter(versionName, userId))
        }
        try {
            // The chooser has no title. If no handler is found, the exception is only logged.
            startActivity(Intent.createChooser(this, null))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

}

/**
 * Two leading newlines keep the block apart from text the user types above it. After the header,
 * each field gets its own line: OS release, manufacturer and model, app version, and user id.
 */
private fun deviceInfoFooter(versionName: String, userId: String): String {
    val n = "\n"
    val osVersion = "${n}Os version ${Build.VERSION.RELEASE}"
    val manufacturerAndOsModel = "$n${Build.MANUFACTURER} ${Build.MODEL}"
    val appVersion =
        "${n}app version $versionName"
    val userIdText = "${n}userId $userId"
    return "$n$n<<<Data for our experts>>>$osVersion$manufacturerAndOsModel$appVersion$userIdText"
}

fun Context.openUrl(url: String) {
    // Uri.parse does not check the string. If no app can view it, the exception is logged and
    // nothing opens.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}
