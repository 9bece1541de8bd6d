package com.garlero.apphudbuy.rateus

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/** Shows the rate-us screen when triggered, until the user has rated or closed it once. */
@HiltViewModel
class RateUsVM @Inject constructor(
    app: Application,
    private val rateUsTrigger: RateUsTrigger,
) : AndroidViewModel(app) {

    private val prefs = app.getSharedPreferences("rate_us", Context.MODE_PRIVATE)

    val showRateUs: StateFlow<Boolean> = rateUsTrigger.showRateUs

    fun requestRateUs() {
        if (!prefs.getBoolean(KEY_DONE, false)) rateUsTrigger.trigger()
    }

    /** Rated or closed: not asked again. */
    fun onRateUsDone() {
        prefs.edit().putBoolean(KEY_DONE, true).apply()
        rateUsTrigger.consume()
    }

    private companion object {
        const val KEY_DONE = "rate_us_done"
    }
}
