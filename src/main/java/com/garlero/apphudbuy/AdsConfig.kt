/*
 * Holds ad settings that subclasses supply plus a free-use count taken from remote config; the
 * count is collected eagerly on an IO scope, so it reads 0 until the first remote value arrives.
 */
package com.garlero.apphudbuy

import com.garlero.remoteconfig.GarleroRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

abstract class AdsConfig(remoteConfig: GarleroRemoteConfig) {

    abstract val adUnitId : String
    abstract val supportDownloadForAds: Boolean

    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    val freeNFeatureUse: StateFlow<Int> = remoteConfig.freeFirstFeatureUse().stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = 0
    )

    abstract val byPassOneFree: Boolean

    /**
     * Returns the one shared count, whatever feature is passed.
     */
    fun freeFirstNUsesOfFeature(feature: PremiumFeature): Int = freeNFeatureUse.value
}
