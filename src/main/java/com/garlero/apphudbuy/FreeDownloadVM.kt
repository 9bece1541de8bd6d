package com.garlero.apphudbuy

import android.app.Application
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Counts the free uses of premium features (kept across starts). A use is granted while the count
 * is below the configured number of free uses.
 */
@HiltViewModel
class FreeDownloadVM @Inject constructor(
    app: Application,
    private val adsConfig: FreeFeatureUsageConfig,
) : AndroidViewModel(app) {

    private val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun usedCount(feature: PremiumFeature): Int = prefs.getInt(feature.name, 0)

    fun freeUsesLeft(feature: PremiumFeature): Int =
        (adsConfig.freeFirstNUsesOfFeature(feature) - usedCount(feature)).coerceAtLeast(0)

    /** Takes one free use if any is left; false when they have run out. */
    fun useFreeUse(feature: PremiumFeature): Boolean {
        if (freeUsesLeft(feature) <= 0) return false
        prefs.edit().putInt(feature.name, usedCount(feature) + 1).apply()
        return true
    }

    private companion object {
        const val PREFS = "free_feature_usage"
    }
}

@Composable
fun freeDownloadVm(): FreeDownloadVM = viewTreeHiltViewModel()
