package com.garlero.apphudbuy.shortbuy

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * DisposableEffectResult that removes the LifecycleEventObserver
 * from the owner's lifecycle when disposed.
 */
class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Without this removal the observer stays registered and keeps receiving lifecycle events
     * after the composition is gone.
     */
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
}
