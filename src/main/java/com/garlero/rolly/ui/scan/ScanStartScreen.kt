/*
 * Shows the scan start screen: a live camera with a capture button and a gallery button, or a crop
 * editor once the view model holds a bitmap to crop. User input goes to ScanVM as actions through
 * the state's actionSink: TakePhoto, PhotoSelected, CropPhoto and CropCancel. The state returned
 * by present() decides which branch is composed. Finished files arrive on the view model's effects
 * flow, which is collected with a PhotoReadyCollector built from onFileReady. The camera is shown
 * only once onboarding is not pending and the CAMERA permission is granted, and CameraPreview
 * hands its ImageCapture use case back to the capture button through a callback.
 */
package com.garlero.rolly.ui.scan

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.garlero.imagecrop.CropImageScreen
import com.garlero.imagecrop.CustomTriggerHolder
import com.garlero.imagecrop.FrameDimColor
import com.garlero.rolly.R
import com.garlero.rolly.onboarding.OnboardingVm
import com.garlero.rolly.ui.theme.RollyTheme
import com.garlero.rolly.ui.theme.PrimaryContainerDark
import com.ixnerex.commonandroid.events.EventTracker
import java.io.File

@Composable
fun ScanStartScreen(
    onFileReady: (File) -> Unit,
) {
    // Obtained through Hilt, so the same ScanVM instance survives recomposition and is scoped to
    // the nearest ViewModelStoreOwner.
    val viewModel = hiltViewModel<ScanVM>()
    val context = LocalContext.current
    // Keyed on Unit, so collection starts once when the screen enters composition and keeps the
    // onFileReady captured at that moment; it is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.effects.collect(
            PhotoReadyCollector(
                onFileReady
            )
        )
    }
    val uiState = viewModel.present()

    uiState.let {
        // A non-null bitmapForCrop replaces the whole camera UI with the crop editor; clearing it
        // returns to ScanStartScreenContent.
        if (it.bitmapForCrop != null) {
            // Remembered without keys, so it is computed once when this branch enters composition
            // and covers the whole bitmap, e.g. a 4000x3000 bitmap gives RectF(0, 0, 4000, 3000).
            val rectCrop = remember {
                RectF(
                    0f,
                    0f,
                    it.bitmapForCrop.width.toFloat(),
                    it.bitmapForCrop.height.toFloat()
                )
            }
            // The same Matrix instance is kept across recompositions and handed to CropImageScreen
            // as its starting transform.
            val matrix = remember {
                Matrix()
            }
            Column(
                modifier = Modifier
                    .clip(RectangleShape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One holder instance is passed to CropImageScreen and triggered by the Scan
                // button below, which links a button outside the editor to the editor itself.
                val customTriggerHolder = remember {
                    CustomTriggerHolder()
                }
                // While cropping, system back sends CropCancel to the view model instead of
                // leaving the screen.
                BackHandler {
                    it.actionSink.invoke(ScanVM.Action.CropCancel)
                }
                // Arguments are positional: bitmap, crop rect, matrix, close callback, completion
                // callback. In the completion lambda, the matrix parameter shadows the remembered
                // one, so CropPhoto receives the matrix reported by the editor, and the reported
                // rect is ignored.
                CropImageScreen(
                    it.bitmapForCrop,
                    rectCrop,
                    matrix,
                    { it.actionSink.invoke(ScanVM.Action.CropCancel) },
                    { matrix, rect, orientation ->
                        it.actionSink.invoke(
                            ScanVM.Action.CropPhoto(
                                it.bitmapForCrop,
                                orientation,
                                matrix,
                            )
                        )
                    },
                    frameMode = false,
                    isRoundFrame = false,
                    showFrame = false,
                    useVariability = false,
                    customTriggerHolder = customTriggerHolder,
                    modifier = Modifier.weight(1f)
                )
                // Bottom panel painted with the editor's FrameDimColor, so it blends with the
                // dimmed area around the image.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = FrameDimColor)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Button(
                        {
                            // Completion is not called here directly; the holder is what the Scan
                            // button fires.
                            customTriggerHolder.trigger()
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text("Scan")
                    }
                }
            }
        } else {
            ScanStartScreenContent(it)
        }

    }
}

/**
 * Returns the current CAMERA grant status and asks for it when missing. Being composable, it only
 * runs when ScanStartScreenContent reaches the branch that calls it.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun handlePermission(): Boolean {
    // The result callback only logs; the returned value follows permissionState.status, which
    // recomposes callers when it changes.
    val permissionState =
        rememberPermissionState(Manifest.permission.CAMERA) { isGranted ->
            Log.d(TAG, "CameraTestScreen: permission request result: $isGranted")
        }
    val permissionGranted = permissionState.status.isGranted

    // Request permission when composable is first launched
    LaunchedEffect(permissionGranted) {
        if (!permissionGranted) {
            permissionState.launchPermissionRequest()
        }
    }
    return permissionGranted
}

@Composable
private fun ScanStartScreenContent(
    uiState: ScanVM.UIState
) {
    val onboardingVm = hiltViewModel<OnboardingVm>()
    // Checks run in order: pending onboarding hides the camera first, then inspection mode shows
    // it, and only otherwise is permission checked and requested. With initial = true, the camera
    // stays hidden until the onboarding flow emits false.
    val isShowCamera = when {
        onboardingVm.shouldShowOnboarding.collectAsState(initial = true).value -> {
            false
        }

        LocalInspectionMode.current -> {
            true
        }

        else -> {
            handlePermission()
        }
    }


    Box(modifier = Modifier.fillMaxSize()) {
        if (isShowCamera) {
            CameraScreen(uiState)
        } else {
            // Shown whenever the camera is hidden, including while onboarding is pending, not only
            // after a denial.
            TurnOnPermission(
                Modifier.align(Alignment.Center)
            )
        }
        // Drawn last in the Box, so the spinner sits above both the camera and the permission
        // button.
        if (uiState.isProcessing) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

@Composable
fun CameraScreen(uiState: ScanVM.UIState) {
    // The picker returns null when the user backs out, and then no action is sent.
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        uri?.let {
            uiState.actionSink.invoke(ScanVM.Action.PhotoSelected(it))
        }
    }
    // Keep a reference to ImageCapture once the CameraPreview is initialized
    val imageCaptureState = remember { mutableStateOf<ImageCapture?>(null) }
    // Camera box
    Box(modifier = Modifier.fillMaxSize()) {
        // Your CameraPreview
        CameraPreview(
            onImageCaptureInitialized = { imageCapture ->
                imageCaptureState.value = imageCapture
            }
        )

        // Buttons overlay at the bottom
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, bottom = 16.dp, end = 16.dp)
        ) {
            // Does nothing until CameraPreview's listener has delivered an ImageCapture; after
            // that each tap sends it with the state's takePhotoPath.
            CircularButton(
                onClick = {
                    imageCaptureState.value?.let { capture ->
                        uiState.actionSink.invoke(
                            ScanVM.Action.TakePhoto(
                                capture,
                                uiState.takePhotoPath
                            )
                        )
                    }
                },
                buttonSize = 64.dp,
                modifier = Modifier.align(Alignment.Center)
            )
            // Button to pick a photo from the gallery
            IconButton(
                onClick = {
                    photoPickerLauncher.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                },
                modifier = Modifier
                    .size(54.dp)
                    .align(Alignment.CenterStart),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = PrimaryContainerDark,
                    contentColor = Color.White
                )
            ) {
                // The contentDescription is what accessibility services read for this gallery
                // button.
                Icon(
                    imageVector = Icons.Default.PhotoLibrary,
                    contentDescription = "Take Photo",
                )
            }
        }
    }
}


@Composable
fun CircularButton(
    onClick: () -> Unit,
    buttonSize: Dp = 80.dp,
    modifier: Modifier = Modifier,
) {
    // Clipped to a circle before clickable, so the touch ripple and hit feedback stay inside the
    // round shape.
    Box(
        modifier =
            modifier
                .size(buttonSize)
                .clip(CircleShape)
                .clickable(onClick = onClick)
                .drawWithCache {
                    val color = Color.White
                    // Both radii are derived from the measured width. For the 64dp button:
                    // outerRadius is 32dp, strokeWidth is 2dp, and innerRadius is 32 - 4 = 28dp.
                    // The ring stroke is centred on 32dp, so half of it is clipped away by
                    // CircleShape.
                    val strokeWidth = 2f.dp.toPx()
                    val outerRadius = size.width / 2f
                    val innerRadius = outerRadius - 2f * strokeWidth

                    // Only the two circles are drawn; drawContent is not called, so any child
                    // content of this Box would not appear.
                    onDrawWithContent {
                        drawCircle(
                            color = color,
                            radius = outerRadius,
                            center = center,
                            style = Stroke(strokeWidth),
                        )
                        drawCircle(
                            color = color,
                            radius = innerRadius,
                            center = center,
                        )
                    }
                },
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun TurnOnPermission(modifier: Modifier = Modifier) {
    // Holds its own permission state, separate from handlePermission's; a grant made here is still
    // reflected there on recomposition, since both read the system status.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
    Button(
        onClick = {
            permissionState.launchPermissionRequest()
        },
        modifier,
    ) {
        Text("Turn on camera")
    }
}

/**
 * Used by the permission result log in handlePermission.
 */
private const val TAG = "CameraTestScreen"

@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    // Provide a callback to pass the ImageCapture instance out
    onImageCaptureInitialized: (ImageCapture) -> Unit = {}
) {
    // Preview and inspection tools cannot open a camera, so a placeholder is drawn instead.
    if (LocalInspectionMode.current) {
        CameraPreviewStub()
    } else {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Called on every recomposition, but the factory runs only once per view, so only the
        // future captured on the first pass gets the listener.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        AndroidView(
            factory = { ctx ->
                val previewView = PreviewView(ctx).apply {
                    this.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // FILL_CENTER scales the camera frame to cover the view and crops whatever
                    // overflows on either axis.
                    scaleType = PreviewView.ScaleType.FILL_CENTER
                }

                cameraProviderFuture.addListener({
                    // The future has already completed when this listener fires, so get() returns
                    // at once.
                    val cameraProvider = cameraProviderFuture.get()
                    // Create a Preview
                    val previewUseCase = Preview.Builder().build().also {
                        it.setSurfaceProvider(previewView.surfaceProvider)
                    }
                    // Create an ImageCapture use case
                    val imageCapture = ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .build()
                    // Handed out before binding is attempted, so the caller receives this instance
                    // even if no camera is found or binding throws.
                    onImageCaptureInitialized(imageCapture)
                    try {
                        // Prefers the back camera and falls back to the front one; with neither,
                        // nothing is bound.
                        val selectedCamera =
                            when {
                                cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) -> CameraSelector.DEFAULT_BACK_CAMERA
                                cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) -> CameraSelector.DEFAULT_FRONT_CAMERA
                                else -> null
                            }
                        if (selectedCamera != null) {
                            // Clears any use cases bound earlier on this process-wide provider,
                            // then binds preview and capture together so both start and stop with
                            // the lifecycle owner.
                            cameraProvider.unbindAll() // Unbind previous use cases
                            cameraProvider.bindToLifecycle(
                                lifecycleOwner,
                                selectedCamera,
                                previewUseCase,
                                imageCapture
                            )
                        } else {
                            // Reported as non-fatal and logged; the preview view stays empty and
                            // capture taps have no bound camera behind them.
                            EventTracker.trackNonFatalToFirebase(Exception("No camera available on this device"))
                            Log.e("CameraPreview", "No camera available on this device")
                        }
                    } catch (exc: Exception) {
                        // The tracked exception carries only a message; the real cause is kept in
                        // the log entry through exc.
                        EventTracker.trackNonFatalToFirebase(Exception("Failed to bind camera use cases"))
                        Log.e("CameraPreview", "Failed to bind camera use cases", exc)
                    }
                }, ContextCompat.getMainExecutor(ctx))
                previewView
            },
            modifier = modifier
                .fillMaxSize()
                .clip(RectangleShape),
        )
    }
}


/**
 * Draws content, then a 60% black dim over it, then a centred square frame. For a 400x800 dp box,
 * aspectRatio gives a 400x400 square, and the default 40dp padding leaves a 320x320 area inside
 * it.
 */
@Composable
fun FrameWithDimmedBack(
    modifier: Modifier = Modifier,
    framePadding: Dp = 40.dp,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier.fillMaxSize()) {
        content()
        Box(modifier = Modifier
            .matchParentSize()
            .background(
                Color.Black.copy(alpha = 0.6f)
            ))
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .align(Alignment.Center)
                .padding(framePadding),
        ) {
            // A black spacer is drawn through a layer with BlendMode.Clear, which writes
            // transparent pixels wherever the layer draws, over the dimmed area inside the frame.
            Box(modifier = Modifier
                .matchParentSize()
                .blendMode(BlendMode.Clear)) {
                Spacer(
                    Modifier
                        .matchParentSize()
                        .background(color = Color.Black))
            }
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .drawWithCache {
                        onDrawBehind {
                            // The stroke width is 2 pixels, not 2dp, so the border looks thinner
                            // on dense screens.
                            drawRect(
                                color = Color.White,
                                style = Stroke(width = 2f)
                            )
                        }
                    }
            )
        }
    }
}

/**
 * Records the node's content into a graphics layer inside the cache block, sets the blend mode on
 * the layer, and draws the layer in place of the content. The recording is redone only when the
 * cache is invalidated, such as on a size change.
 */
private fun Modifier.blendMode(blendMode: BlendMode): Modifier =
    drawWithCache {
        val layer = obtainGraphicsLayer()
        layer.record { drawContent() }
        layer.blendMode = blendMode
        onDrawWithContent {
            drawLayer(layer)
        }
    }

@Composable
fun CameraPreviewStub() {
    // Yellow fill with red text makes it obvious in previews that no real camera feed is shown.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Yellow)) {
        Text("Camera Preview Stub", modifier = Modifier, color = Color.Red,
            style = MaterialTheme.typography.headlineMedium)
    }
}

/**
 * Decodes the same drawable three times, once for the bitmap and once each for width and height;
 * frameMode is true here, unlike in ScanStartScreen.
 */
@androidx.compose.ui.tooling.preview.Preview()
@Composable
fun FrameWithDimmedBackPreview() {
    RollyTheme {
        CropImageScreen(
            bitmap = BitmapFactory.decodeResource(
                LocalContext.current.resources,
                R.drawable.face_to_replace,
            ),
            rectCrop = RectF(
                0f,
                0f,
                BitmapFactory
                    .decodeResource(
                        LocalContext.current.resources,
                        R.drawable.face_to_replace,
                    ).width.toFloat(),
                BitmapFactory
                    .decodeResource(
                        LocalContext.current.resources,
                        R.drawable.face_to_replace,
                    ).height.toFloat(),
            ),
            matrix = Matrix(),
            onClose = {},
            onCompletionListener = { _, _, _ -> },
            frameMode = true,
        )
    }
}
