package com.ixnerex.commonandroid.admin

import kotlinx.coroutines.flow.Flow

/**
 * The hidden admin mode, switched on by tapping a marker in the settings several times.
 */
interface AdminOption {
    fun markerClicked()

    fun isEnabled(): Flow<Boolean>
}
