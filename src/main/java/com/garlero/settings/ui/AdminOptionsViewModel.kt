/*
 * Forwards marker clicks to the injected AdminOption and exposes its enabled state as a Flow,
 * adding no logic of its own.
 */
package com.garlero.settings.ui

import androidx.lifecycle.ViewModel
import com.ixnerex.commonandroid.admin.AdminOption
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AdminOptionsViewModel @Inject constructor(
    private val adminOption: AdminOption,
): ViewModel() {

    fun markerClicked(){
        adminOption.markerClicked()
    }

    fun isAdminEnabled(): Flow<Boolean> {
        return adminOption.isEnabled()
    }
}
