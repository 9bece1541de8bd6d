package com.garlero.rolly.image.ui.text

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.common.ml.MlKitRepo
import com.garlero.rolly.common.ml.model.MlChatMessageEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Recognizes the text of a picked or taken picture through MlKitRepo and serves the stored
 * result for TextRecognResultScreen (route text_recogn_result/{id}).
 */
@HiltViewModel
@OptIn(ExperimentalCoroutinesApi::class)
class MlKitVM @Inject constructor(
    private val app: Application,
    private val mlKitRepo: MlKitRepo,
) : AndroidViewModel(app) {

    private val currentMessageId = MutableStateFlow(-1)

    private val processingState = MutableStateFlow(false)
    val isProcessing: StateFlow<Boolean> = processingState.asStateFlow()

    val currentMessage: StateFlow<MlChatMessageEntity?> = currentMessageId
        .flatMapLatest { id -> if (id < 0) flowOf(null) else mlKitRepo.getMessageById(id) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun setCurrentMessageId(id: Int) {
        currentMessageId.value = id
    }

    /** onResult gets the id of the stored result, or -1 when the picture could not be read. */
    fun recognize(uri: Uri, option: Int, onResult: (Int) -> Unit) {
        processingState.value = true
        viewModelScope.launch {
            val id = mlKitRepo.recognize(app, uri, option)
            processingState.value = false
            onResult(id)
        }
    }

    fun recognize(bitmap: Bitmap, option: Int, onResult: (Int) -> Unit) {
        processingState.value = true
        viewModelScope.launch {
            val id = mlKitRepo.recognize(app, bitmap, option)
            processingState.value = false
            onResult(id)
        }
    }

    /** The stored source picture of a result, for the screen's preview. */
    fun getImageUri(id: Int): Uri = Uri.fromFile(mlKitRepo.getFile(id))

    fun deleteMessage(id: Int) {
        mlKitRepo.deleteMessage(id)
    }
}
