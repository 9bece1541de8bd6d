/*
 * Registers the AI image destinations and wires them to two view models. AiImageScreenVM is
 * created per config entry and holds the prompt and settings. SDCreateImageVm is shared through
 * the back stack entry picked by sdOwnerEntry. A config screen runs its generate action through
 * the caller's onPremiumFeature gate, starts the request on the shared view model and opens the
 * progress route, which observes the current message and moves on to the result or back. Because
 * the result screen reads that same view model, every step must resolve the same owner entry.
 * Start failures become snackbars, split into usage limit and other errors.
 */
package com.garlero.rolly.image.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.image.ui.image.AiImageScreenVM
import com.garlero.rolly.image.ui.image.GenerateImageState
import com.garlero.rolly.image.ui.image.config.ImageToImageScreen
import com.garlero.rolly.image.ui.image.config.TextToImageScreen
import com.garlero.rolly.image.ui.image.result.GenerationImageScreen
import com.garlero.rolly.image.ui.image.result.GenerationResultScreen
import com.garlero.rolly.image.ui.image.result.GenerationResultScreenExternal
import com.garlero.rolly.ui.utils.SaveUtils
import com.garlero.rolly.ui.utils.TimeUtils
import com.garlero.stableai.LimitReachedException
import com.garlero.stableai.SDCreateImageVm
import com.garlero.stableai.db.entity.SDChatMessageEntity
import com.garlero.stableai.network.model.ImageStyle
import com.ixnerex.localize.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val TAG = "AiImageScreenNavigation"

// Routes for image generation screens
const val aiImageGenerationResultRoute = "image_generation_result/{msgId}"
/**
 * Progress destination; text-to-image, image-to-image and regenerate navigate here only after
 * their start call returned without throwing, so a failed start stays on the current screen with a
 * snackbar.
 */
const val aiImageGenerationRoute = "image_generation"
/**
 * Also the default owner route in sdOwnerEntry and imageGenerationScreen, so when the
 * text-to-image entry is on the back stack it owns the shared SDCreateImageVm.
 */
const val aiTextToImageRoute = "text_to_image"
/**
 * Second choice of owner in sdOwnerEntry, used when the main route is absent from the back stack.
 */
const val aiImageToImageRoute = "image_to_image"

// Start destination for the feature
const val featureStartDestination = aiTextToImageRoute

/**
 * Navigation extension function for AI Image features
 * Sets up all the navigation routes for AI image generation
 */
fun NavGraphBuilder.aiImageScreen(
    navController: NavHostController,
    onShowSnackbar: suspend (String, String?) -> Unit,
    onShareClick: (File, String) -> Unit = { _, _ -> },
    onPremiumFeature: (() -> Unit) -> Unit,
    onCameraPermissionRequest: () -> Unit = {},
    handleCustomStartNavigation: @Composable () -> Unit,
) {

    textToImageScreen(
        navController = navController,
        onPremiumFeature = onPremiumFeature,
        handleCustomStartNavigation = handleCustomStartNavigation,
        onShowSnackbar = onShowSnackbar,
    )

    imageToImageScreen(
        navController = navController,
        onPremiumFeature = onPremiumFeature,
        onShowSnackbar = onShowSnackbar,
    )

    // Registered with its default mainRoute, so within this graph the progress screen looks for
    // the text-to-image entry first.
    imageGenerationScreen(
        navController = navController,
        onShowSnackbar = onShowSnackbar
    )

    // externalResult keeps its default false, so this graph shows the in-app result layout with
    // copy, download, share, regenerate, delete and complain actions.
    imageGenerationResultScreen(
        navController = navController,
        onShowSnackbar = onShowSnackbar,
        onShareClick = onShareClick,
        onPremiumFeature = onPremiumFeature,
    )
}

/**
 * Text-to-Image screen composable
 */
private fun NavGraphBuilder.textToImageScreen(
    navController: NavHostController,
    onPremiumFeature: (() -> Unit) -> Unit,
    onShowSnackbar: suspend (String, String?) -> Unit,
    handleCustomStartNavigation: @Composable () -> Unit,
) {
    composable(
        route = aiTextToImageRoute
    ) { entry ->
        val scope = rememberCoroutineScope()
        val context = LocalContext.current

        // With no owner argument, hiltViewModel scopes this instance to the text-to-image entry
        // itself, so its state is separate from the instance the image-to-image destination gets.
        val screenVM = hiltViewModel<AiImageScreenVM>()
        val textToImageState = screenVM.textToImageState

        // Resolved from the back stack rather than from this entry alone, so the progress and
        // result screens reach the same instance.
        val sdCreateVM = entry.sdCreateVM(navController)

        // Called on every composition of this destination, ahead of the screen content, so it runs
        // again on each recomposition and not just once.
        handleCustomStartNavigation()
        // Remembered per navController so TextToImageScreen receives the same lambda across
        // recompositions.
        val navigateBack: () -> Unit = remember(navController) {
            { navController.popBackStack() }
        }
        // Reading value during composition subscribes this destination, so prompt or setting
        // changes recompose the screen.
        val currentState = textToImageState.value
        // Remembering the bound reference gives TextToImageScreen the same callback object for as
        // long as screenVM stays the same.
        val onPromptChangeCallback = remember(screenVM) { screenVM::onPromptChange }
        // The keys cover every captured value. The state object is captured rather than its value,
        // so edits to prompt, ratio, model or preset need no new lambda and are read when the
        // action runs.
        val generationAction = remember(
            this,
            onPremiumFeature,
            sdCreateVM,
            textToImageState,
            navController,
            scope,
            onShowSnackbar,
            context
        ) {
            {
                // This only hands the work over; whether and when it runs is decided by the
                // onPremiumFeature implementation.
                onPremiumFeature {
                    generateTextToImage(
                        vm = sdCreateVM,
                        controller = navController,
                        state = textToImageState,
                        scope = scope,
                        onShowSnackbar = onShowSnackbar,
                        context = context
                    )
                }
            }
        }
        
        TextToImageScreen(
            onBack = navigateBack,
            state = currentState,
            onPromptChange = onPromptChangeCallback,
            onGenerationAction = generationAction,
            onEvent = screenVM::onEvent,
        )
    }
}

/**
 * Generate text to image
 */
private fun AnimatedContentScope.generateTextToImage(
    vm: SDCreateImageVm,
    controller: NavHostController,
    state: MutableState<GenerateImageState>,
    scope: CoroutineScope,
    onShowSnackbar: suspend (String, String?) -> Unit,
    context: Context
) {
    try {
        // The style sent is ImageStyle.CINEMATIC for every call here. The other arguments are read
        // from the state when the action runs, so a prompt typed just before the tap is the one
        // sent.
        vm.textToImage(
            state.value.promt.text,
            ImageStyle.CINEMATIC,
            state.value.aspectRatio,
            state.value.selectedImageModel.id,
            state.value.selectedPreset.id
        )
        // Reached only when textToImage returns without throwing; a failure reported after the
        // call returns is left to the progress screen's observer.
        controller.navigate(aiImageGenerationRoute)
    } catch (e: LimitReachedException) {
        // LimitReachedException is matched before the general Throwable clause, so the usage limit
        // gets its own snackbar. onShowSnackbar suspends, so it needs a coroutine launched in the
        // screen's scope.
        scope.launch {
            showRollyLimitSnackbar(context, onShowSnackbar)
        }
    } catch (e: Throwable) {
        // Every other exception or error thrown by the start call ends here with the generic error
        // snackbar.
        scope.launch {
            showGenerationError(onShowSnackbar, context)
        }
    }
}

/**
 * Image-to-image screen (Discover's tile): the picked picture, strength, model, style and prompt go
 * through the same SDCreateImageVm and progress screen as text-to-image.
 */
private fun NavGraphBuilder.imageToImageScreen(
    navController: NavHostController,
    onPremiumFeature: (() -> Unit) -> Unit,
    onShowSnackbar: suspend (String, String?) -> Unit,
) {
    // Same wiring as text-to-image. The AiImageScreenVM here belongs to this entry, so its prompt
    // and picked picture are not shared with the text-to-image screen.
    composable(route = aiImageToImageRoute) { entry ->
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val screenVM = hiltViewModel<AiImageScreenVM>()
        val sdCreateVM = entry.sdCreateVM(navController)
        val state = screenVM.textToImageState
        ImageToImageScreen(
            uiState = state.value,
            onUiEvent = screenVM::onEvent,
            onGenerate = {
                onPremiumFeature {
                    try {
                        val value = state.value
                        // When no picture has been picked, the elvis return leaves the premium
                        // lambda before imageToImage runs: no request, no navigation and no
                        // snackbar.
                        sdCreateVM.imageToImage(
                            uri = value.imageToImageUri ?: return@onPremiumFeature,
                            prompt = value.promt.text,
                            strength = value.imageToImageStrength,
                            style = ImageStyle.CINEMATIC,
                            aspectRatio = value.aspectRatio,
                            modelId = value.selectedImageModel.id,
                            presetId = value.selectedPreset.id
                        )
                        // As in generateTextToImage, the progress route opens only after
                        // imageToImage returned normally.
                        navController.navigate(aiImageGenerationRoute)
                    } catch (e: LimitReachedException) {
                        scope.launch { showRollyLimitSnackbar(context, onShowSnackbar) }
                    } catch (e: Throwable) {
                        scope.launch { showGenerationError(onShowSnackbar, context) }
                    }
                }
            },
            onClose = { navController.popBackStack() }
        )
    }
}

/**
 * Image generation screen composable
 */
fun NavGraphBuilder.imageGenerationScreen(
    navController: NavHostController,
    mainRoute: String = aiTextToImageRoute,
    customContent: (@Composable () -> Unit)? = null,
    onShowSnackbar: suspend (String, String?) -> Unit,
) {
    composable(aiImageGenerationRoute) { entry ->
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) starts once each time this entry enters composition, so neither
            // the tracking call nor the observer below restarts on recomposition.
            trackImageProgressScreenShown()
        }
        // This uses the same sharing as sdCreateVM, but the owner route comes from mainRoute. A
        // host with another start destination can then reach the view model created there. A
        // regeneration started from a result opened by id (History) uses that result's entry.
        val mainRoot = remember(entry) { navController.sdOwnerEntry(entry, mainRoute) }
        // Scoped to the owner entry rather than to this one, so it is the instance the caller
        // started the request on. If no owner route is on the stack, the owner is this progress
        // entry and a new view model without the request is created.
        val vm = hiltViewModel<SDCreateImageVm>(mainRoot)

        // Resolved during composition because stringResource cannot be called inside the coroutine
        // that observeCurrentMessage runs in.
        val noText = stringResource(R.string.error)
        val noMediaBody = stringResource(R.string.image_generation_error)
        // DONE opens the result above the owner route, ERROR goes back with the error snackbar.
        LaunchedEffect(Unit) {
            // The owner's own route is passed. For example, a regenerate from a result opened
            // through History passes image_generation_result/{msgId}, so the new result opens
            // above that entry. The parameter is used only when that route is null.
            observeCurrentMessage(
                vm = vm,
                navController = navController,
                onShowSnackbar = onShowSnackbar,
                snackbarTitle = noText,
                snackbarMessage = noMediaBody,
                mainRoute = mainRoot.destination.route ?: mainRoute
            )
        }
        // customContent replaces GenerationImageScreen instead of adding to it; the observer above
        // runs either way.
        customContent?.invoke()
        if(customContent == null) {
            GenerationImageScreen()
        }
    }
}

/**
 * Image generation result screen composable
 */
fun NavGraphBuilder.imageGenerationResultScreen(
    navController: NavHostController,
    onShowSnackbar: suspend (String, String?) -> Unit,
    onShareClick: (File, String) -> Unit = { _, _ -> },
    onPremiumFeature: (() -> Unit) -> Unit,
    externalResult: Boolean = false,
    bottomButtons: @Composable (File) -> Unit = aiImageScreenLambda,
) {
    composable(
        route = aiImageGenerationResultRoute,
        arguments = listOf(
            navArgument("msgId") {
                type = NavType.IntType
                // -1 means no id was given; getResultRouteById(-1) produces the same value.
                defaultValue = -1
            }
        )
    ) { entry ->
        val msgId = entry.arguments?.getInt("msgId") ?: -1
        val vm = entry.sdCreateVM(navController)
        // This runs during composition, so it repeats on every recomposition and not just once.
        // With -1 it is skipped, and the screen shows whatever currentMessage already holds, such
        // as a result the progress screen just opened.
        if (msgId != -1)
            vm.setCurrentMessageID(msgId)
        
        // Collected as Compose state; each change of the current message recomputes file and ratio
        // below.
        val genResultMsg = vm.currentMessage.collectAsState()
        val file: State<File?> = remember {
            derivedStateOf {
                // derivedStateOf reruns getFile only when the message changes, not on every
                // recomposition. A null message gives a null file.
                genResultMsg.value?.let { value -> vm.getFile(value.id) }
            }
        }
        val ratio = remember {
            derivedStateOf {
                // Falls back to 1f when there is no message or it has no sourceParams.
                genResultMsg.value?.sourceParams?.aspectRatio ?: 1f
            }
        }
        
        val scope = rememberCoroutineScope()
        val clipboardManager = LocalClipboardManager.current
        val genTitleCopy = stringResource(R.string.notification_copied_title)
        val genSubtitleCopy = stringResource(R.string.notification_copied_subtitle)
        val notifTextSave = stringResource(R.string.save_success)
        val context = LocalContext.current

        TimeUtils.formatDate(genResultMsg.value?.createdDate ?: System.currentTimeMillis())
        // Empty when the message or its source text is missing; copy and share then use that empty
        // text.
        val genText = genResultMsg.value?.sourceParams?.originalText ?: ""
        // The external layout sends no analytics events, and its share action saves the file
        // through SaveUtils instead of calling onShareClick.
        if (externalResult) {
            GenerationResultScreenExternal(
                generatedResult = file.value ?: File(""),
                onBack = remember(navController) { { navController.popBackStack() } },
                title = genText,
                onShareClick = remember(context, scope, onShowSnackbar, notifTextSave) {
                    {
                        // Nothing is saved or announced when no file exists yet, and nothing is
                        // announced when the save fails. The snackbar subtitle is left empty.
                        file.value?.let {
                            if (SaveUtils.saveMediaFile(context, it.absolutePath, SaveUtils.MediaType.IMAGE) != null)
                                scope.launch { showDownloadSnackbar(notifTextSave, onShowSnackbar) }
                        }
                    }
                },
                aspectRatio = ratio.value,
                bottomButtons = { bottomButtons(file.value ?: File("")) }
            )
        } else {

            // Only the in-app layout reports that the result screen was shown.
            LaunchedEffect(Unit) {
                trackImageResultScreenShown()
            }

            GenerationResultScreen(
                generatedResult = file.value ?: File(""),
                onBack = remember(navController) { { navController.popBackStack() } },
                title = genText,
                isComplaint = genResultMsg.value?.isComplained ?: false,
                onCopyClick = remember(scope, clipboardManager, genText, onShowSnackbar, genTitleCopy, genSubtitleCopy) {
                    {
                        analyticsTracker.trackEvent("img_result_copy_cl")
                        scope.launch {
                            copyTextAndShowSnackbar(
                                clipboardManager = clipboardManager,
                                text = genText,
                                onShowSnackbar = onShowSnackbar,
                                snackCopyTitle = genTitleCopy,
                                snackCopyMessage = genSubtitleCopy
                            )
                        }
                    }
                },
                onUpdateClick = remember(context) {
                    {
                        analyticsTracker.trackEvent("img_result_download_cl")
                        // The save happens only when a file is present, and its toast only when it
                        // succeeds.
                        file.value?.let {
                            if (SaveUtils.saveMediaFile(context, it.absolutePath, SaveUtils.MediaType.IMAGE) != null)
                                Toast.makeText(context, context.getString(R.string.save_success), Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                onShareClick = remember(onShareClick, genText) {
                    {
                        analyticsTracker.trackEvent("img_result_share_cl")
                        // When no file exists yet, a File with an empty path is passed, so
                        // onShareClick has to cope with a file that is not there.
                        onShareClick(file.value ?: File(""), genText)
                    }
                },
                onRegenerateClick = remember(onPremiumFeature, this, vm, navController, genResultMsg, scope, onShowSnackbar, context) {
                    {
                        analyticsTracker.trackEvent("img_result_regenerate_cl")
                        onPremiumFeature {
                            regenerateResult(
                                vm = vm,
                                controller = navController,
                                state = genResultMsg,
                                scope = scope,
                                onShowSnackbar = onShowSnackbar,
                                context = context
                            )
                        }
                    }
                },
                onDeleteClick = remember(vm, navController, genResultMsg) {
                    {
                        analyticsTracker.trackEvent("img_result_delete_cl")
                        // A missing message sends -1 to deleteMessage. The screen is popped right
                        // after the call returns, without waiting for any outcome.
                        vm.deleteMessage(genResultMsg.value?.id ?: -1)
                        navController.popBackStack()
                    }
                },
                onComplainClick = remember(vm, scope, onShowSnackbar, context) {
                    { complaintText ->
                        vm.complainContent(complaintText)
                        // The report is sent first; the snackbar is shown regardless of what
                        // complainContent does with it.
                        scope.launch {
                            showReportedSnackbar(context, complaintText, onShowSnackbar)
                        }
                    }
                },
                ratio = ratio.value
            )
        }
    }
}

/**
 * Regenerate result
 */
private fun AnimatedContentScope.regenerateResult(
    vm: SDCreateImageVm,
    controller: NavHostController,
    state: State<SDChatMessageEntity?>,
    scope: CoroutineScope,
    onShowSnackbar: suspend (String, String?) -> Unit,
    context: android.content.Context
) {
    try {
        // The id is -1 when no message is loaded. For example, with a back stack of History and
        // result 5, retry runs on result 5's view model, and the progress screen resolves that
        // same entry as owner and observes it.
        vm.retry(state.value?.id ?: -1)
        controller.navigate(aiImageGenerationRoute)
    } catch (ex: LimitReachedException) {
        scope.launch {
            showRollyLimitSnackbar(context, onShowSnackbar)
        }
    } catch (ex: Throwable) {
        scope.launch {
            showGenerationError(onShowSnackbar, context)
        }
    }
}

/**
 * Show generation error
 */
private suspend fun showGenerationError(
    onShowSnackbar: suspend (String, String?) -> Unit,
    context: Context
) {
    // Both texts come from resources through context, so this can run inside a coroutine outside
    // composition.
    onShowSnackbar(context.getString(R.string.error), context.getString(R.string.image_generation_error))
}

@Composable
fun NavBackStackEntry.sdCreateVM(navController: NavController): SDCreateImageVm {
    // The view model is owned by the text-to-image back stack entry, so the config, generation and
    // result screens share one SDCreateImageVm. A result opened by id without that route (History)
    // owns its own.
    val mainRoot = remember(this) { navController.sdOwnerEntry(this) }
    // remember(this) picks the owner once per entry, so later back stack changes do not move an
    // existing entry to another view model. Example: with a stack of history, result 5, progress
    // and result 9, a lookup gives result 5, the lowest result entry, and result 9 reads the
    // instance that ran the retry.
    return hiltViewModel<SDCreateImageVm>(mainRoot)
}

/**
 * The entry that owns the shared SDCreateImageVm: mainRoute when it is on the back stack, else the
 * image-to-image screen, else the lowest result screen, else the current entry.
 */
internal fun NavController.sdOwnerEntry(
    current: NavBackStackEntry,
    mainRoute: String = aiTextToImageRoute
): NavBackStackEntry =
    currentBackStack.value.lastOrNull { it.destination.route == mainRoute }
        ?: currentBackStack.value.lastOrNull { it.destination.route == aiImageToImageRoute }
        ?: currentBackStack.value.firstOrNull { it.destination.route == aiImageGenerationResultRoute }
        ?: current

/**
 * Helper function to create image generation result route
 */
fun getResultRouteById(id: Int): String {
    // Fills the msgId slot of aiImageGenerationResultRoute; id 42 gives
    // image_generation_result/42, which the IntType argument parses back to 42.
    return "image_generation_result/$id"
}

/**
 * Helper function to create text recognition result route
 */
fun getTextRecognResultRouteById(id: Int): String {
    // Builds a route with the text_recogn_result prefix; aiImageScreen registers no destination
    // for it.
    return "text_recogn_result/$id"
}

object AiImageScreenNavigation {

    /**
     * Opens the progress screen directly. That screen finds its view model through sdOwnerEntry,
     * so the request has to be started on the instance owned by the text-to-image, image-to-image
     * or lowest result entry; otherwise the progress screen gets a new instance.
     */
    fun navigateToGeneration(navController: NavHostController) {
        navController.navigate(aiImageGenerationRoute)
    }
}
