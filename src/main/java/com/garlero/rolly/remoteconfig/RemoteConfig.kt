package com.garlero.rolly.remoteconfig

import android.content.Context

/**
 * The app's remote config as App sees it: loaded and fetched once at start.
 */
interface RemoteConfig {
    fun init(context: Context)
}
