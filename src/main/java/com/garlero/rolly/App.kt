package com.garlero.rolly

import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.common.data.RollyTokenManager
import com.garlero.rolly.di.AppModule
import com.garlero.rolly.onesignal.OneSignalWrapper
import com.garlero.rolly.remoteconfig.RemoteConfig
import com.google.mlkit.common.sdkinternal.MlKitContext
import javax.inject.Inject

/**
 * The application. Hilt_App injects the fields below before onCreate's body runs.
 */
class App : Hilt_App() {

    @Inject
    lateinit var mystr: String

    @Inject
    lateinit var oneSignalWrapper: OneSignalWrapper

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var apphudWrapper: ApphudWrapper

    @Inject
    lateinit var rollyTokenManager: RollyTokenManager

    override fun onCreate() {
        super.onCreate()
        // What ML Kit's MlKitInitProvider does at process start; a host that starts no manifest
        // providers (Robolectric) needs it for InputImage and the recognizers. No-op once started.
        MlKitContext.initializeIfNeeded(this)
        analyticsTracker = AppModule().provideAnalyticsTracker()
        remoteConfig.init(this)
        apphudWrapper.init(this, APPHUD_API_KEY, BuildConfig.DEBUG)
        oneSignalWrapper.init(ONESIGNAL_APP_ID)
        rollyTokenManager.initialize()
    }

    companion object {
        // The app's Apphud and OneSignal keys are not part of this source tree.
        private const val APPHUD_API_KEY = ""
        private const val ONESIGNAL_APP_ID = ""
    }
}
