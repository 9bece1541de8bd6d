package com.ixnerex.commonandroid.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Coroutine scope used for the [func].
 * [func] will be run on [Lifecycle.Event.ON_RESUME] lifecycle and cancelled on [Lifecycle.Event.ON_PAUSE].
 *
 * @param key lifecycle callback will be reset when function keys change, useful for updating captured values.
 * @param func function to run during lifecycle state resumed.
 */
@Composable
fun LaunchedEffectActivityAware(key: Any, func: suspend () -> Unit) {
    val lifeCycleOwner = LocalLifecycleOwner.current
    DisposableEffect(key, lifeCycleOwner) {
        // Initial scope so that an ON_PAUSE arriving before any ON_RESUME has something to cancel.
        var coroutineScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // A cancelled scope cannot launch again, so each resume gets a fresh one.
                    coroutineScope = CoroutineScope(Job() + Dispatchers.Main)
                    coroutineScope.launch {
                        func()
                    }
                }
                Lifecycle.Event.ON_PAUSE -> coroutineScope.cancel()
                else -> Unit
            }
        }
        // Lifecycle replays events up to the current state, so an already resumed owner starts
        // func immediately.
        lifeCycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifeCycleOwner.lifecycle.removeObserver(lifecycleObserver)
            coroutineScope.cancel()
        }
    }
}

/**
 * Return a boolean indicating whether the current lifecycle is in or out the RESUMED state.
 */
@Composable
fun rememberIsLifecycleResumed(): State<Boolean> {
    val lifeCycleOwner = LocalLifecycleOwner.current
    // Starts true until the observer reports the real state.
    val resumedState = remember(lifeCycleOwner) { mutableStateOf(true) }
    DisposableEffect(lifeCycleOwner) {
        // Any event other than ON_RESUME, such as ON_START or ON_STOP, sets false.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            resumedState.value = event == Lifecycle.Event.ON_RESUME
        }
        // Replayed events correct the initial value at once.
        lifeCycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose { lifeCycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }
    return resumedState
}
