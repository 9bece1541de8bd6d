package com.garlero.apphudbuy

enum class PremiumFeature { TextChat, ImageChat, AllFeatures }

/** How many times a premium feature may be used for free before the paywall opens. */
abstract class FreeFeatureUsageConfig {
    abstract fun freeFirstNUsesOfFeature(feature: PremiumFeature): Int
}
