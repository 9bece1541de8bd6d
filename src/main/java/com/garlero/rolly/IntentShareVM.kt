package com.garlero.rolly

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Text and images that other apps share into the app (ACTION_SEND). MainActivity hands each
 * incoming intent here; the navigation takes the pending share and then consumes it.
 */
@HiltViewModel
class IntentShareVM @Inject constructor() : ViewModel() {

    sealed interface SharedContent {
        data class Text(val text: String) : SharedContent
        data class Image(val uri: Uri, val text: String?) : SharedContent
    }

    private val _sharedContent = MutableStateFlow<SharedContent?>(null)
    val sharedContent: StateFlow<SharedContent?> = _sharedContent.asStateFlow()

    /**
     * Returns true when the intent carried something to share.
     */
    fun handleIntent(intent: Intent?): Boolean {
        if (intent?.action != Intent.ACTION_SEND) return false
        val type = intent.type ?: return false
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)?.takeIf { it.isNotBlank() }
        val content = when {
            type.startsWith("image/") -> intent.streamUri()?.let { SharedContent.Image(it, text) }
            type.startsWith("text/") -> text?.let { SharedContent.Text(it) }
            else -> null
        } ?: return false
        _sharedContent.value = content
        return true
    }

    fun consumeSharedContent() {
        _sharedContent.value = null
    }

    private fun Intent.streamUri(): Uri? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(Intent.EXTRA_STREAM)
        }
}
