/*
 * Counts marker taps in memory. At the threshold it writes the flag to the default preferences and
 * flips a state flow that starts from the stored value.
 */
package com.ixnerex.commonandroid.admin

import android.content.Context
import com.ixnerex.commonandroid.utils.readBoolean
import com.ixnerex.commonandroid.utils.saveBoolean
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Admin mode turns on at the [CLICKS_TO_ENABLE]th marker tap and stays on (kept in preferences).
 */
@Singleton
class AdminOptionImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : AdminOption {

    /**
     * Not persisted: a restart resets the count, so all seven taps must fall within one process.
     */
    private var clicks = 0
    private val enabled = MutableStateFlow(context.readBoolean(ADMIN_ENABLED_KEY, false))

    override fun markerClicked() {
        if (enabled.value) return
        clicks++
        if (clicks >= CLICKS_TO_ENABLE) {
            // Written before the flow flips, so the stored flag has been requested by the time
            // collectors see true.
            context.saveBoolean(ADMIN_ENABLED_KEY, true)
            enabled.value = true
        }
    }

    override fun isEnabled(): Flow<Boolean> = enabled.asStateFlow()

    companion object {
        private const val ADMIN_ENABLED_KEY = "admin_options_enabled"
        const val CLICKS_TO_ENABLE = 7
    }
}
