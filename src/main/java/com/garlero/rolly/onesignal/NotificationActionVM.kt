package com.garlero.rolly.onesignal

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * The action of the notification that opened the app, for the navigation to carry out.
 */
@HiltViewModel
class NotificationActionVM @Inject constructor(
    private val oneSignalWrapper: OneSignalWrapper
) : ViewModel() {

    val notificationAction: StateFlow<String?> = oneSignalWrapper.notificationAction

    fun onNotificationActionHandled() {
        oneSignalWrapper.consumeNotificationAction()
    }
}
