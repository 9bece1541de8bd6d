package com.garlero.rolly

import android.content.Context
import android.provider.Settings
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.imageDecoderEnabled
import com.garlero.rolly.onboarding.TUTORIAL_SHOWN_KEY
import com.garlero.rolly.onesignal.OneSignalWrapper
import com.onesignal.core.internal.time.ITime
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.internal.Notification
import com.onesignal.notifications.internal.NotificationClickEvent
import com.onesignal.notifications.internal.NotificationClickResult
import org.json.JSONObject

/** What the MainActivity tests share. */
object TestSetup {
    /** A returning user (onboarding done) on a device with an ANDROID_ID, which the token proxy is asked with. */
    fun returningUser(context: Context, deviceId: String) {
        decodeImagesOnThisHost(context)
        context.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit()
            .putBoolean(TUTORIAL_SHOWN_KEY, true).commit()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    }

    /**
     * Robolectric's native ImageDecoder keeps the JNIEnv of one thread, so coil's decode of a
     * downloaded picture on its background threads aborts the JVM ("Using JNIEnv in the wrong
     * thread"); on this host coil decodes with BitmapFactory instead.
     */
    fun decodeImagesOnThisHost(context: Context) {
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(context).imageDecoderEnabled(false).build())
    }

    /**
     * OneSignal's service can't be had: the wrapper's click listener gets the event the SDK builds
     * from an opened push whose additional data names [action].
     */
    fun openNotification(app: App, action: String) {
        val listener = OneSignalWrapper::class.java.getDeclaredField("clickListener")
            .apply { isAccessible = true }.get(app.oneSignalWrapper) as INotificationClickListener
        val custom = JSONObject().put("i", "n-1").put("a", JSONObject().put("action", action))
        val push = JSONObject().put("alert", "Open $action").put("custom", custom.toString())
        val time = object : ITime { override val currentTimeMillis = System.currentTimeMillis() }
        listener.onClick(NotificationClickEvent(Notification(push, time), NotificationClickResult(null, null)))
    }
}
