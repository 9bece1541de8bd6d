package com.garlero.apphudbuy.domain

import com.garlero.apphudbuy.BillingConfig
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/** Premium as the store reports it through the wrapper. */
class IsUserPremiumUseCase @Inject constructor(
    private val billingConfig: BillingConfig,
    private val apphudWrapper: ApphudWrapper,
) {
    operator fun invoke(): StateFlow<Boolean> = apphudWrapper.userPremium
}
