package com.ixnerex.commonandroid.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

object UriUtils {
    /**
     * getResourceEntryName throws if resId is not a valid resource.
     */
    fun getUriForDrawable(context: Context, resId: Int): Uri =
        Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.packageName
                + "/drawable/"
                + context.resources.getResourceEntryName(resId)
        )
}
