package com.ixnerex.commonandroid.events

import android.os.Bundle
import android.util.Log

/**
 * Event and non-fatal error reporting. Firebase Analytics and Crashlytics are not part of this
 * build, so events and errors go to the log.
 */
object EventTracker {
    private const val TAG = "EventTracker"

    fun trackEvent(eventName: String, params: Bundle? = null) {
        Log.i(TAG, if (params == null) eventName else "$eventName $params")
    }

    fun trackNonFatalToFirebase(throwable: Throwable) {
        Log.e(TAG, "non-fatal: ${throwable.message}", throwable)
    }
}
