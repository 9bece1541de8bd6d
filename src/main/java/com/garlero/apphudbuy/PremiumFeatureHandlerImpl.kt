package com.garlero.apphudbuy

/**
 * Decides a gated action: premium users run it; otherwise one free use is taken if any is left;
 * else the action is kept for a purchase and the paywall opens.
 */
class PremiumFeatureHandler(
    val isPremium: Boolean,
    private val _goToBuyNow: () -> Unit,
    private val _buyNowRequestPremiumContentVM: BuyNowRequestPremiumContentVM,
    private val _freeDownloadVm: FreeDownloadVM,
) {
    fun onPremiumFeature(action: () -> Unit) = onPremiumFeature(PremiumFeature.AllFeatures, action)

    fun onPremiumFeature(feature: PremiumFeature, action: () -> Unit) {
        when {
            isPremium -> action()
            _freeDownloadVm.useFreeUse(feature) -> action()
            else -> {
                _buyNowRequestPremiumContentVM.onUserRewarded = action
                _goToBuyNow()
            }
        }
    }
}
