package com.garlero.rolly.ui

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/**
 * Tells the country the user is in, for prompts that depend on it. The network's country comes
 * first, then the SIM's, then the locale's, so no location permission is needed.
 */
@HiltViewModel
class LocationVM @Inject constructor(
    @ApplicationContext private val context: Context,
) : ViewModel() {

    val countryName: String by lazy {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val iso = listOfNotNull(
            telephony?.networkCountryIso,
            telephony?.simCountryIso,
            Locale.getDefault().country
        ).firstOrNull { it.length == 2 }
        iso?.let { Locale("", it.uppercase(Locale.ROOT)).displayCountry }.orEmpty()
    }
}
