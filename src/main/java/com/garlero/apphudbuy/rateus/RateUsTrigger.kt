package com.garlero.apphudbuy.rateus

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** App-wide request to show the rate-us screen (one per process, shared by every RateUsVM). */
@Singleton
class RateUsTrigger @Inject constructor() {
    private val _showRateUs = MutableStateFlow(false)
    val showRateUs: StateFlow<Boolean> = _showRateUs.asStateFlow()

    fun trigger() {
        _showRateUs.value = true
    }

    fun consume() {
        _showRateUs.value = false
    }
}
