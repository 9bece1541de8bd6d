package com.garlero.apphudbuy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garlero.apphudbuy.rateus.RateUsTrigger
import com.garlero.apphudbuy.rateus.RateUsVM
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateUsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun rateUsIsAskedUntilTheUserRatesOrClosesItOnce() {
        // One trigger per process, shared by every RateUsVM as the Hilt component wires it.
        val trigger = RateUsTrigger()
        val vm = RateUsVM(app, trigger)
        assertFalse(vm.showRateUs.value)
        vm.requestRateUs()
        assertTrue(RateUsVM(app, trigger).showRateUs.value)
        vm.onRateUsDone()
        assertFalse(vm.showRateUs.value)
        // Kept across view models and starts: a later request shows nothing.
        val restarted = RateUsVM(app, RateUsTrigger())
        restarted.requestRateUs()
        assertFalse(restarted.showRateUs.value)
    }
}
