/*
 * Answers how many free uses each premium feature gets. At construction, three remote-config longs
 * are each collected into a StateFlow on an IO scope. freeFirstNUsesOfFeature then reads the
 * current value of the matching flow without suspending.
 */
package com.garlero.rolly.buy

import com.garlero.apphudbuy.FreeFeatureUsageConfig
import com.garlero.apphudbuy.PremiumFeature
import com.garlero.remoteconfig.GarleroRemoteConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Free uses of Rolly's premium features, from remote config. Until remote config has loaded, no
 * free use is granted.
 */
@Singleton
class RollyPremiumFeaturesConfig @Inject constructor(
    private val premiumFeaturesRemoteConfig: GarleroRemoteConfig,
) : FreeFeatureUsageConfig() {

    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * The initial value of 0 is the answer until the first remote value arrives. Eagerly starts
     * collecting at once, in a scope that nothing here cancels, so the flows stay live for as long
     * as the singleton exists.
     */
    private fun count(key: String): StateFlow<Int> = premiumFeaturesRemoteConfig.getLong(key)
        .map { it.toInt() }
        .stateIn(scope, SharingStarted.Eagerly, 0)

    private val textChat = count(TEXT_CHAT_FREE_USAGE)
    private val imageChat = count(IMAGE_CHAT_FREE_USAGE)
    private val allFeatures = count(ALL_FEATURES_FREE_USAGE)

    /**
     * The when covers the three PremiumFeature cases shown, and reading .value never waits for
     * remote config.
     */
    override fun freeFirstNUsesOfFeature(feature: PremiumFeature): Int = when (feature) {
        PremiumFeature.TextChat -> textChat.value
        PremiumFeature.ImageChat -> imageChat.value
        PremiumFeature.AllFeatures -> allFeatures.value
    }

    companion object {
        const val TEXT_CHAT_FREE_USAGE = "text_chat_free_usage"
        const val IMAGE_CHAT_FREE_USAGE = "image_chat_free_usage"
        const val ALL_FEATURES_FREE_USAGE = "all_features_free_usage"
    }
}
