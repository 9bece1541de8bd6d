/*
 * Supplies the billing library's three paywall switches. Each one reads a long value from remote
 * config and turns it into a Boolean flow.
 */
package com.garlero.rolly.buy

import com.garlero.apphudbuy.BillingConfig
import com.garlero.remoteconfig.GarleroRemoteConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Rolly's paywall switches, read from remote config (1 = on). */
@Singleton
class RollyBillingConfig @Inject constructor(
    private val remoteConfig: GarleroRemoteConfig,
) : BillingConfig() {

    override fun buyNowTryForFreeTextOnButtonEnabled(): Flow<Boolean> = flag(BUY_NOW_TRY_FOR_FREE_TEXT)

    override fun showRejectTrialMessage(): Flow<Boolean> = flag(SHOW_REJECT_TRIAL_MESSAGE)

    override fun showRejectDiscountMessage(): Flow<Boolean> = flag(SHOW_REJECT_DISCOUNT_MESSAGE)

    /**
     * Any non-zero value counts as on, so 1 and 2 both enable a switch and only 0 disables it.
     * Every new remote value emits a new Boolean.
     */
    private fun flag(key: String): Flow<Boolean> = remoteConfig.getLong(key).map { it != 0L }

    companion object {
        const val BUY_NOW_TRY_FOR_FREE_TEXT = "buy_now_try_for_free_text_on_button"
        const val SHOW_REJECT_TRIAL_MESSAGE = "show_reject_trial_message"
        const val SHOW_REJECT_DISCOUNT_MESSAGE = "show_reject_discount_message"
    }
}
