/*
 * Robolectric tests of free premium uses before the paywall, of offer prices and period texts from
 * the converted paywall data, and of the one-time onboarding flag. Each test builds its objects on
 * one Application. Robolectric gives each test a fresh one, so stored counts and flags start
 * clean.
 */
package com.garlero.apphudbuy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceTextForLifetime
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriod
import com.garlero.apphudbuy.extensions.toSubscriptionPeriodTitleStringResource
import com.garlero.rolly.buy.RollyBillingConfig
import com.garlero.rolly.buy.RollyPremiumFeaturesConfig
import com.garlero.rolly.onboarding.OnboardingVm
import com.garlero.rolly.remoteconfig.RemoteConfigImplOpen
import com.ixnerex.localize.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val remoteConfig = RemoteConfigImplOpen().apply { init(app) }

    /**
     * Runs the tasks posted to the main looper, so work queued by init and by the view model
     * finishes before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun billingVm(): Pair<ApphudWrapperImpl, ApphudBillingViewModel> {
        val wrapper = ApphudWrapperImpl(app).apply { init(app, "", false) }
        val vm = ApphudBillingViewModel(app, RollyBillingConfig(remoteConfig), wrapper, ApphudPaywalltoPaywallDataConverterImpl())
        idle()
        return wrapper to vm
    }

    @Test
    fun freeUsesRunOutThenThePaywallOpensAndKeepsTheAction() {
        val config = RollyPremiumFeaturesConfig(remoteConfig)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds while the free count reads 0, which the test treats as the
        // defaults not yet being loaded.
        while (config.freeFirstNUsesOfFeature(PremiumFeature.AllFeatures) == 0 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val free = config.freeFirstNUsesOfFeature(PremiumFeature.AllFeatures)
        assertEquals(3, free) // all_features_free_usage of the defaults
        val request = BuyNowRequestPremiumContentVM()
        var ran = 0
        var paywallOpened = 0
        val handler = PremiumFeatureHandler(false, { paywallOpened++ }, request, FreeDownloadVM(app, config))
        // Each of the three calls spends a free use and runs the action at once: ran is 3, paywall
        // is 0.
        repeat(free) { handler.onPremiumFeature { ran++ } }
        assertEquals(free to 0, ran to paywallOpened)
        // Out of free uses: the paywall opens and the action waits for a purchase.
        handler.onPremiumFeature { ran += 100 }
        // ran stays 3 and the paywall has opened once, because the +100 action waits on the
        // request.
        assertEquals(free to 1, ran to paywallOpened)
        // Rewarding the request runs the held action, so ran reaches 103.
        request.onUserRewarded()
        assertEquals(free + 100, ran)
        // The count is kept across view models (starts).
        assertEquals(0, FreeDownloadVM(app, config).freeUsesLeft(PremiumFeature.AllFeatures))
        // With true the action runs at once even though no free uses are left, and no paywall
        // opens: ran is 104, paywall is still 1.
        PremiumFeatureHandler(true, { paywallOpened++ }, request, FreeDownloadVM(app, config)).onPremiumFeature { ran++ }
        assertEquals(free + 101 to 1, ran to paywallOpened)
    }

    @Test
    fun offerPriceAndPeriodTexts() {
        val (_, vm) = billingVm()
        // The idle in billingVm lets the paywall data arrive; !! fails the test if it has not.
        val data = vm.mainPaywallData.value!!
        val offers = data.subsProducts.values.flatten()
        val yearly = offers.first { it.isYearly() }
        val monthly = offers.first { it.isMonthly() }
        assertTrue(yearly.hasTrial() && !monthly.hasTrial())
        assertEquals(3, toPeriod(yearly.trialPricePhase()!!.billingPeriod)!!.days)
        assertEquals("$29.99 / year", yearly.nonTrialPricePhase()!!.billingPeriod.toPeriod().toPriceTextPerPeriod("$29.99", app))
        // Only the yearly offer gets a per-month figure: 29.99 / 12 = 2.499, shown as $2.50. The
        // monthly offer gets null.
        assertEquals("$2.50 / month", yearly.additionalPrice(data, app))
        assertEquals(null, monthly.additionalPrice(data, app))
        assertEquals(50, yearly.discount(data))
        assertEquals(R.string.yearly, "P1Y".toPeriod().toSubscriptionPeriodTitleStringResource())
        assertEquals(R.string.monthly, "P1M".toPeriod().toSubscriptionPeriodTitleStringResource())
        assertEquals("$59.99 forever", data.oneTimeOffers.values.flatten().single().formattedPriceWithCurrency().toPriceTextForLifetime(app))
        assertEquals("rolly.premium.yearly", data.defaultSelectedProductId)
    }

    @Test
    fun onboardingIsShownOnce() {
        val first = OnboardingVm(app)
        assertTrue(first.shouldShowOnboarding.value)
        first.onOnboardingDone()
        assertFalse(first.shouldShowOnboarding.value)
        // A new view model reads the stored flag, so onboarding stays done beyond the first
        // instance.
        assertFalse(OnboardingVm(app).shouldShowOnboarding.value)
    }
}
