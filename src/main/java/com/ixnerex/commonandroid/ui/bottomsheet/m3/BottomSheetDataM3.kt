/*
 * Holds the state of one bottom sheet: whether it is visible, the composable it shows, and the
 * callback run on dismiss.
 */
package com.ixnerex.commonandroid.ui.bottomsheet.m3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class BottomSheetDataM3(
    val visibleState: MutableState<Boolean> = mutableStateOf(false),
    var content: MutableState<@Composable () -> Unit> = mutableStateOf({}),
    var onDismiss: () -> Unit = {}
)
