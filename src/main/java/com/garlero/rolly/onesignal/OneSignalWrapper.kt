package com.garlero.rolly.onesignal

import android.content.Context
import android.util.Log
import com.onesignal.OneSignal
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Push notifications through OneSignal. A tapped notification's "action" (from its additional
 * data) is kept until the app has handled it.
 */
@Singleton
class OneSignalWrapper @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val _notificationAction = MutableStateFlow<String?>(null)
    val notificationAction: StateFlow<String?> = _notificationAction.asStateFlow()

    private val clickListener = object : INotificationClickListener {
        override fun onClick(event: INotificationClickEvent) {
            _notificationAction.value = event.notification.additionalData?.optString(ACTION_KEY)
                ?.takeIf { it.isNotEmpty() }
        }
    }

    /**
     * Starts OneSignal with the app id; with no app id push stays off.
     */
    fun init(appId: String) {
        if (appId.isBlank()) {
            Log.i(TAG, "no OneSignal app id: push notifications are off")
            return
        }
        OneSignal.initWithContext(context, appId)
        OneSignal.Notifications.addClickListener(clickListener)
    }

    fun consumeNotificationAction() {
        _notificationAction.value = null
    }

    companion object {
        private const val TAG = "OneSignalWrapper"
        const val ACTION_KEY = "action"
    }
}
