/*
 * Holds the state of the PDF summary screen and drives ThreadsRepo. One job runs either a new
 * summary or the loading of a stored one. Every entry point cancels that job first, so only the
 * latest request writes state. Progress reaches isLoading through the repo's status callback, and
 * the finished thread id switches assistantMessages to that thread's stored replies.
 */
package com.garlero.rolly.chat.threads.data

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import com.garlero.rolly.chat.ui.pdf.getPdfFileName
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Log tag for the summary failures logged below.
 */
private const val TAG = "ThreadsVm"

/** Larger PDFs are refused with the size error. */
const val MAX_PDF_SIZE_BYTES = 20L * 1024 * 1024

/** The PDF summary screen: pick a file, follow its processing, read the summary. */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ThreadsVm @Inject constructor(
    @ApplicationContext private val context: Context,
    private val threadsRepo: ThreadsRepo,
) : ViewModel() {
    /**
     * Null means no thread to show. Setting an id makes assistantMessages switch to that thread's
     * rows.
     */
    private val threadId = MutableStateFlow<String?>(null)
    private val _selectedFileName = MutableStateFlow("")
    private val _fileSelected = MutableStateFlow(false)
    /**
     * Despite its name, this holds the current processing step, and ERROR once a summary fails.
     */
    private val _isLoading = MutableStateFlow(ThreadMessageProcessingStatus.NONE)
    /**
     * The extra slot lets tryEmit succeed without suspending. With no collector present, a
     * replay-less SharedFlow drops the size.
     */
    private val _errorFlow = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    /**
     * The one coroutine that may write the selection state; it is replaced on each load or
     * summary.
     */
    private var job: Job? = null

    val selectedFileName: StateFlow<String> = _selectedFileName.asStateFlow()
    val fileSelected: StateFlow<Boolean> = _fileSelected.asStateFlow()
    val isLoading: StateFlow<ThreadMessageProcessingStatus> = _isLoading.asStateFlow()

    /** Emits the refused file's size when a PDF is too large. */
    val errorFlow: SharedFlow<Long> = _errorFlow

    /**
     * flatMapLatest drops the previous thread's query when the id changes. Hidden and user rows
     * are filtered out, and Eagerly keeps the query running from construction.
     */
    val assistantMessages: StateFlow<List<ChatMessageData>> = threadId
        .flatMapLatest { id -> if (id == null) flowOf(emptyList()) else threadsRepo.getAllMessagesForChat(id) }
        .map { messages -> messages.filter { it.role == Role.ASSISTANT && !it.hidden }.map { it.toChatMessageData() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Cancels a summary in progress and shows the stored thread. The file name comes from
     * getPdfFileName, or from the thread's title when that name is empty.
     */
    fun loadChat(id: String) {
        job?.cancel()
        threadId.value = id
        _isLoading.value = ThreadMessageProcessingStatus.NONE
        job = viewModelScope.launch {
            _selectedFileName.value = id.getPdfFileName(threadsRepo)
                .ifEmpty { threadsRepo.getThreadById(id)?.title.orEmpty() }
            _fileSelected.value = true
        }
    }

    fun setFileUriAndSummarize(uri: Uri) {
        // The size is checked before any state changes. A refused file leaves the current job and
        // screen as they are. The limit is 20971520 bytes, so a 21000000-byte file emits an error.
        // A size that cannot be read comes back as 0 and passes.
        val size = threadsRepo.fileSize(uri)
        if (size > MAX_PDF_SIZE_BYTES) {
            _errorFlow.tryEmit(size)
            return
        }
        job?.cancel()
        // Clears the previous thread so its summary disappears while the new one is processed.
        threadId.value = null
        _selectedFileName.value = threadsRepo.fileName(uri)
        _fileSelected.value = true
        job = viewModelScope.launch {
            try {
                // threadId is set only after the summary is stored, so replies appear just once
                // the run has completed.
                threadId.value = threadsRepo.summarizePdf(uri) { _isLoading.value = it }
                _isLoading.value = ThreadMessageProcessingStatus.NONE
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "setFileUriAndSummarize: ", e)
                // Any other failure leaves threadId null and puts the screen into its error step.
                _isLoading.value = ThreadMessageProcessingStatus.ERROR
            }
        }
    }

    /**
     * Cancels any work and returns every field to its starting value, which is the no-file-picked
     * state.
     */
    fun restart() {
        job?.cancel()
        threadId.value = null
        _selectedFileName.value = ""
        _fileSelected.value = false
        _isLoading.value = ThreadMessageProcessingStatus.NONE
    }

    /**
     * Status is always SEND because only stored replies reach this mapping. time uses the HH:mm,
     * EEE format of ChatVm.formatDate.
     */
    private fun ThreadMessageEntity.toChatMessageData() = ChatMessageData(
        id = id,
        text = text,
        time = ChatVm.formatDate(createdDate),
        isMine = role == Role.USER,
        status = UiSendingStatus.SEND,
        hidden = hidden,
        chatId = threadId,
        createdDate = createdDate,
    )
}
