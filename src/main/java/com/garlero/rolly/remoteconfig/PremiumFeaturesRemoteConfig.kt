package com.garlero.rolly.remoteconfig

/**
 * How many times each premium feature may be used for free.
 */
interface PremiumFeaturesRemoteConfig {
    fun textChatFreeUsage(): Int

    fun imageChatFreeUsage(): Int
}
