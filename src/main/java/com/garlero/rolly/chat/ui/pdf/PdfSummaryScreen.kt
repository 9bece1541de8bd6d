/*
 * Lets the user pick a PDF, start a summary of it, and then see progress, an error with retry, or
 * the resulting messages with copy and retry actions. PdfSummaryScreen gets a Hilt view model,
 * collects its state flows and its error flow, and passes plain values and callbacks down to the
 * stateless PdfSummaryScreenContent. The content composable turns the processing status into one
 * of three views: a full-screen loading overlay, an error message with a retry button, or the
 * message list. An existing chat is loaded once at entry, and only when a chatId is given.
 */
package com.garlero.rolly.chat.ui.pdf

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.chat.threads.data.PDF_MIME_TYPE
import com.garlero.rolly.chat.threads.data.ThreadMessageProcessingStatus
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.RollyLoadingScreen
import com.garlero.rolly.ui.utils.zeroWindowInsets
import com.ixnerex.localize.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Stateful entry point: owns the view model, the clipboard, the snackbar wiring and the analytics
 * for user actions, and forwards everything else to PdfSummaryScreenContent.
 */
@Composable
fun PdfSummaryScreen(
    onClose: () -> Unit = {},
    onShowSnackbar: suspend (title: String, text: String) -> Unit = { _, _ -> },
    onPremiumFeature: (() -> Unit) -> Unit,
    chatId: String? = null
) {
    val clipboardManager = LocalClipboardManager.current
    // Needed because onCopy is a plain callback but onShowSnackbar is a suspend function, so the
    // snackbar must be launched in this scope.
    val scope = rememberCoroutineScope()

    Scaffold(topBar = {
        SimpleTopAppBar(
            text = stringResource(id = R.string.pdf_summary_title),
            onNavigationIcon = onClose
        )
    }, contentWindowInsets = zeroWindowInsets) {
        val vm = hiltViewModel<PdfSummaryVm>()
        // Keyed on Unit, so this runs once when the screen enters composition and not on
        // recomposition. A null chatId means a fresh screen, and nothing is loaded.
        LaunchedEffect(Unit) {
            chatId?.let {
                vm.loadChat(it)
            }
        }
        val messages by vm.assistantMessages.collectAsState()
        val selectedFileName by vm.selectedFileName.collectAsState()
        val fileSelected by vm.fileSelected.collectAsState()
        // Although it comes from isLoading, this value is a ThreadMessageProcessingStatus and
        // decides which view the content shows.
        val status by vm.isLoading.collectAsState()

        // These strings are resolved here in composable scope because stringResource cannot be
        // called inside the coroutine or the click lambdas below.
        val sizeErrorTitle = stringResource(R.string.pdf_summary_size_error_title)
        val sizeErrorMessage = stringResource(R.string.pdf_summary_size_error_message)
        val copiedTitle = stringResource(R.string.rec_text_result_screen_copied_title)
        val copiedText = stringResource(R.string.rec_text_result_screen_copied_text)

        LaunchedEffect(Unit) {
            // The value emitted is ignored, and every emission shows the same size-error snackbar.
            // With collectLatest, a new error cancels a snackbar call that is still suspended.
            vm.errorFlow.collectLatest {
                onShowSnackbar.invoke(sizeErrorTitle, sizeErrorMessage)
            }
        }

        // padding(it) applies the Scaffold's inner padding so the content does not sit under the
        // top bar.
        PdfSummaryScreenContent(
            modifier = Modifier.fillMaxSize().padding(it),
            onFileSelected = { uri ->
                analyticsTracker.trackEvent("pdf_screen_file_selected_cl")
                onPremiumFeature {
                    // The summary starts only if onPremiumFeature invokes this lambda. The URI is
                    // captured here, so a later invocation still uses the picked file.
                    vm.setFileUriAndSummarize(uri)
                }
            },
            messages = messages,
            onRetry = {
                analyticsTracker.trackEvent("pdf_screen_retry_cl")
                vm.restart()
            },
            onCopy = { text ->
                analyticsTracker.trackEvent("pdf_screen_copy_cl")
                clipboardManager.setText(AnnotatedString(text))
                scope.launch {
                    onShowSnackbar.invoke(copiedTitle, copiedText)
                }
            },
            fileSelected = fileSelected,
            selectedFileName = selectedFileName,
            status = status
        )
    }
}

/**
 * Stateless: every input is a parameter with a default, which lets the preview call it with no
 * arguments.
 */
@Composable
private fun PdfSummaryScreenContent(
    modifier: Modifier = Modifier,
    onFileSelected: (Uri) -> Unit = {},
    messages: List<ChatMessageData> = emptyList(),
    onRetry: () -> Unit = {},
    onCopy: (text: String) -> Unit = {},
    fileSelected: Boolean = false,
    selectedFileName: String = "",
    status: ThreadMessageProcessingStatus = ThreadMessageProcessingStatus.NONE
) {
    // Launched with PDF_MIME_TYPE below. A null URI, for example when the user cancels the picker,
    // is dropped and onFileSelected is not called.
    val pickPdfLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let { onFileSelected(it) }
    }

    // Set during composition by the status branch below and read at the end of this function. Null
    // hides the loading overlay.
    var loadingText: String? by remember { mutableStateOf(null) }

    Column(modifier = modifier.padding(16.dp)) {

        Text(
            text = stringResource(R.string.pdf_summary_title_choose_pdf),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(Modifier.height(16.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.primaryContainer,
                    RoundedCornerShape(4.dp)
                )
                .padding(8.dp)
                .padding(start = 8.dp)
        ) {
            Column {
                Text(
                    text = stringResource(R.string.pdf_summary_pdf_file),
                    fontSize = 12.sp,
                )
                // Once a file is chosen, its name replaces the placeholder text in the file box.
                if (fileSelected) {
                    Text(
                        text = selectedFileName,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    Text(
                        text = stringResource(R.string.pdf_summary_your_pdf_file),
                        fontSize = 16.sp,
                    )
                }
            }

            // The pick button is hidden as soon as fileSelected is true, so choosing a different
            // file depends on the view model clearing that flag.
            if (!fileSelected) {
                Button(
                    onClick = { pickPdfLauncher.launch(PDF_MIME_TYPE) },
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    PdfPickLabel()
                }
            }
        }

        Spacer(Modifier.height(24.dp))

        // The four in-progress statuses only set loadingText. ERROR and NONE clear it and draw
        // their own views.
        when (status) {
            ThreadMessageProcessingStatus.FILE_SENDING -> {
                // A LaunchedEffect inside a when branch runs each time that branch enters
                // composition. For example, FILE_SENDING then PROCESSING_FILE then FILE_SENDING
                // logs the sending event twice.
                LaunchedEffect(Unit) {
                    analyticsTracker.trackEvent("pdf_screen_file_sending")
                }
                loadingText = stringResource(R.string.pdf_summary_loading_text_sending_file)
            }

            ThreadMessageProcessingStatus.PROCESSING_FILE -> {
                LaunchedEffect(Unit) {
                    analyticsTracker.trackEvent("pdf_screen_file_processing")
                }
                loadingText = stringResource(R.string.pdf_summary_loading_text_processing_file)
            }

            ThreadMessageProcessingStatus.SENDING -> {
                LaunchedEffect(Unit) {
                    analyticsTracker.trackEvent("pdf_screen_sending")
                }
                loadingText = stringResource(R.string.pdf_summary_loading_text_sending_message)
            }

            ThreadMessageProcessingStatus.WAITING_SERVER_RESPONSE -> {
                LaunchedEffect(Unit) {
                    analyticsTracker.trackEvent("pdf_screen_waiting_server_response")
                }
                loadingText =
                    stringResource(R.string.pdf_summary_loading_text_waiting_server_response)
            }

            ThreadMessageProcessingStatus.ERROR -> {
                LaunchedEffect(Unit) {
                    analyticsTracker.trackEvent("pdf_screen_error_sh")
                }
                // Clearing the text removes the overlay so the error text and retry button are
                // visible.
                loadingText = null

                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.pdf_summary_error),
                    color = MaterialTheme.colorScheme.error
                )

                Spacer(Modifier.height(16.dp))
                RetryButton(onRetry)
            }

            ThreadMessageProcessingStatus.NONE -> {
                loadingText = null
                // With no messages and no processing, nothing is drawn below the file box. Only
                // the screen-shown event is logged.
                if (messages.isEmpty()) {
                    LaunchedEffect(Unit) {
                        analyticsTracker.trackEvent("pdf_screen_sh")
                    }
                } else {
                    LaunchedEffect(Unit) {
                        analyticsTracker.trackEvent("pdf_screen_result_sh")
                    }
                    // Each message becomes a ChatMessageItem, followed by one trailing item for
                    // ResultActions, which receives the whole message list.
                    LazyColumn {
                        items(messages) { message ->
                            ChatMessageItem(message)
                        }
                        item {
                            ResultActions(
                                onRetry = onRetry,
                                onCopy = onCopy,
                                messages = messages,
                            )
                        }
                    }
                }
            }
        }
    }

    // Emitted after the Column at the same level, so it follows it in the parent layout, and its
    // filled background covers the screen while any in-progress status is active.
    loadingText?.let {
        RollyLoadingScreen(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            it
        )
    }
}

/**
 * Renders the idle state: no file selected, NONE status and no messages.
 */
@PreviewPixel
@Composable
private fun PdfSummaryScreenPreview() {
    PdfSummaryScreenContent()
}

/**
 * Public so other result screens can reuse it. Clipping before clickable keeps the touch ripple
 * inside the rounded corners, and padding after clickable keeps the 4dp margin inside the tappable
 * area.
 */
@Composable
fun RetryButton(onRestart: () -> Unit) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable { onRestart.invoke() }
            .padding(4.dp)
    ) {
        // The content description is a fixed string and is not taken from resources, so it is not
        // localized like the label next to it.
        Icon(
            painter = painterResource(com.garlero.resources.R.drawable.ic_restart),
            contentDescription = "retry",
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.rec_text_result_screen_try_another),
            fontWeight = FontWeight.Bold,
        )
    }
}
