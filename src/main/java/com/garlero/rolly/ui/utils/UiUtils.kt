/*
 * Helpers for reading string resources from composables and view models, plus one shared
 * WindowInsets value with all sides zero.
 */
package com.garlero.rolly.ui.utils

import android.app.Application
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.AndroidViewModel

@Composable
fun stringResource(@StringRes id: Int?): String? {
    val resources = LocalContext.current.resources
    return id?.let { resources.getString(it) }
}


@Composable
fun stringResource(@StringRes id: Int): String = androidx.compose.ui.res.stringResource(id)

fun AndroidViewModel.getString(@StringRes id: Int): String = getApplication<Application>().getString(id)

val zeroWindowInsets = WindowInsets(0, 0, 0, 0)

@Composable
fun getZeroWindowInsets(): WindowInsets = zeroWindowInsets
