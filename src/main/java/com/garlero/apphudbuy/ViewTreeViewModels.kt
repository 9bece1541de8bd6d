package com.garlero.apphudbuy

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/** A Hilt view model of the view tree's owner (the activity), shared by every screen. */
@Composable
inline fun <reified VM : ViewModel> viewTreeHiltViewModel(): VM =
    hiltViewModel(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))

@Composable
fun billingVm(): ApphudBillingViewModel = viewTreeHiltViewModel()
