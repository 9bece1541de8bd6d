/*
 * Turns the injected use case's apps flow into a UIState that a composable can read during
 * composition.
 */
package com.garlero.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import com.garlero.settings.data.GetAppsInfoUseCase
import com.garlero.settings.model.SettingAppInfo
import javax.inject.Inject

internal class AppsVm @Inject constructor(
    getApps: GetAppsInfoUseCase
) : ViewModel() {

    /**
     * Built once per ViewModel, so each recomposition of present() collects the same flow instead
     * of invoking the use case again.
     */
    private val appsFlow = getApps()

    data class UIState(
        val apps : List<SettingAppInfo>,
    )

    @Composable
    fun present(): UIState {

        // Starts from an empty list, so the first frame shows no apps until the flow emits.
        val state = appsFlow.collectAsState(listOf())

        return UIState(
            apps = state.value
        )
    }
}
