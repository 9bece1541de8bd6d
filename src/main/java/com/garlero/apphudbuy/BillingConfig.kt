package com.garlero.apphudbuy

import kotlinx.coroutines.flow.Flow

/** The app's paywall switches (remote config). */
abstract class BillingConfig {
    /** Buy button reads "try for free" when the selected offer has a trial. */
    abstract fun buyNowTryForFreeTextOnButtonEnabled(): Flow<Boolean>

    /** Closing a paywall with a trial asks "are you sure". */
    abstract fun showRejectTrialMessage(): Flow<Boolean>

    abstract fun showRejectDiscountMessage(): Flow<Boolean>
}
