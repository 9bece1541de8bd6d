/*
 * Stores the finished flag in private SharedPreferences and mirrors it, inverted, in a StateFlow
 * that navigation collects.
 */
package com.garlero.rolly.onboarding

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Onboarding is shown until it has been finished once (TUTORIAL_SHOWN_KEY, kept across starts). */
@HiltViewModel
class OnboardingVm @Inject constructor(
    @ApplicationContext context: Context,
) : ViewModel() {

    private val prefs = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    /**
     * Read once at construction: a stored true gives false, and a fresh install gives true.
     */
    private val _shouldShowOnboarding = MutableStateFlow(!prefs.getBoolean(TUTORIAL_SHOWN_KEY, false))
    val shouldShowOnboarding: StateFlow<Boolean> = _shouldShowOnboarding.asStateFlow()

    fun onOnboardingDone() {
        // apply writes in the background, while the flow is updated at once, so collectors react
        // without waiting.
        prefs.edit().putBoolean(TUTORIAL_SHOWN_KEY, true).apply()
        _shouldShowOnboarding.value = false
    }
}
