package com.garlero.rolly.ui.search.drink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.garlero.rolly.ui.LocationVM

/**
 * The name of the user's country, from LocationVM; empty when it can't be told.
 */
@Composable
fun rememberCountry(): String {
    val locationVM = hiltViewModel<LocationVM>()
    return remember(locationVM) { locationVM.countryName }
}
