package com.garlero.core.analytics

import android.os.Bundle
import android.util.Log

interface AnalyticsTracker {
    fun trackEvent(eventName: String, params: Bundle? = null)
}

/**
 * The tracker that screens report to. It writes to the log until the app installs its own
 * (App.onCreate does).
 */
var analyticsTracker: AnalyticsTracker = object : AnalyticsTracker {
    override fun trackEvent(eventName: String, params: Bundle?) {
        Log.d("AnalyticsTracker", "$eventName $params")
    }
}
