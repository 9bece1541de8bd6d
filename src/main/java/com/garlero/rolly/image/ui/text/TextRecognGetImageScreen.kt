/*
 * Shows a camera screen where the user picks a text-recognition option from a dropdown, then
 * supplies an image by taking a photo with CameraX or by choosing one from the system photo
 * picker. The chosen option is kept in one remembered state; both image paths read it when the
 * image arrives and pass its optionValue, or 0 if nothing is selected, to the caller's callbacks.
 * Camera permission is checked when the screen first appears and again on each shutter tap, and
 * the caller is asked to request it when it is missing. Captured frames go through takePhoto,
 * which rotates them upright before handing back a Bitmap.
 */
package com.garlero.rolly.image.ui.text

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.BottomCenter
import androidx.compose.ui.Alignment.Companion.BottomStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.RollyButtonStyle
import com.garlero.rolly.designsystem.components.RollyIconButton
import com.garlero.rolly.ui.utils.stringResource
import com.garlero.rolly.ui.utils.zeroWindowInsets
import com.ixnerex.localize.R

/**
 * hasRequiredPermissions requires every entry here to be granted, so adding a permission makes
 * both the first-appearance check and the shutter check demand it.
 */
val CAMERAX_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

/**
 * Every callback defaults to a no-op, which lets the preview below call the screen with no
 * arguments.
 */
@Composable
fun TextRecognGetImageScreen(
    onPhotoPicked: (Uri, Int) -> Unit = { _, _ -> },
    onPhotoTaken: (Bitmap, Int) -> Unit = { _, _ -> },
    onCameraPermissionRequest: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    // Keyed on Unit, so the event is sent once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        analyticsTracker.trackEvent("txt_recogn_screen_sh")
    }
    val context = LocalContext.current
    // Remembered without keys, so the labels are read from resources once per entry into
    // composition.
    val recognModels = remember {
        recognModelsList(context)
    }
    // Starts on the first list entry, the Latin option with value 0. It is nullable only because
    // of firstOrNull on a possibly empty list, which is why the callbacks fall back to 0.
    val currentModeSelected: MutableState<TextRecognizerOptions?> = remember {
        mutableStateOf(recognModels.firstOrNull())
    }
    // The option is read when the picker returns, not when it opens. A null uri means the user
    // cancelled, and then onPhotoPicked is not called.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            uri?.let { safeUri ->
                onPhotoPicked.invoke(
                    safeUri,
                    currentModeSelected.value?.optionValue ?: 0
                )
            }
        })

    // Remembered so recompositions reuse one camera controller. Only the image-capture use case is
    // enabled, so the controller only takes still pictures.
    val controller = remember {
        LifecycleCameraController(context).apply {
            setEnabledUseCases(CameraController.IMAGE_CAPTURE)
        }
    }

    // Asks once on appearance. The shutter checks again because the user may deny here, or grant
    // later.
    LaunchedEffect(Unit) {
        if (!context.hasRequiredPermissions()) {
            onCameraPermissionRequest.invoke()
        }
    }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .statusBarsPadding(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onClose) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
                Box(Modifier.fillMaxWidth()) {
                    // Local to this box: a click on the row opens the menu, and either a dismiss
                    // or a pick closes it.
                    var menuExpanded by remember {
                        mutableStateOf(false)
                    }
                    Row(
                        modifier = Modifier
                            .clickable {
                                menuExpanded = true
                            }
                            .padding(10.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The fallback label is shown only when the option list is empty and
                        // nothing is selected.
                        Text(
                            text = currentModeSelected.value?.label
                                ?: stringResource(R.string.rec_text_options_latin),
                            fontSize = 18.sp
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(Icons.Filled.ArrowDropDown, "arrow")
                    }
                    DropdownMenu(
                        expanded = menuExpanded,
                        onDismissRequest = { menuExpanded = false }) {
                        // Each item writes into the shared selection state that both the shutter
                        // and the picker result read.
                        recognModels.forEach { option ->
                            DropdownMenuItem(
                                text = { Text(option.label) },
                                onClick = {
                                    currentModeSelected.value = option
                                    menuExpanded = false
                                }
                            )
                        }
                    }
                }
            }
        },
        contentWindowInsets = zeroWindowInsets
    ) { paddingValues ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)) {
            val borderColor = MaterialTheme.colorScheme.onPrimaryContainer
            // The 120dp bottom padding leaves room for the shutter and gallery buttons. Clipping
            // comes before the border, so the content gets the same rounded corners that the
            // border outlines.
            CameraPreview(
                controller = controller, modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 36.dp, end = 16.dp, bottom = 120.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .border(2.dp, borderColor, RoundedCornerShape(24.dp))
            )
            // This Spacer is the shutter button. Modifier order builds it: a 64dp circle gets a
            // 2dp ring, then a 4dp inset, then a filled circle inside that ring.
            Spacer(
                modifier = Modifier
                    .align(BottomCenter)
                    .padding(bottom = 30.dp)
                    .size(64.dp)
                    .border(2.dp, borderColor, CircleShape)
                    .padding(4.dp)
                    .background(borderColor, CircleShape)
                    .clip(CircleShape)
                    .clickable {
                        // The permission is checked again on every tap. The analytics event and
                        // onPhotoTaken run only inside the capture callback, so a failed capture
                        // sends neither.
                        if (context.hasRequiredPermissions()) {
                            takePhoto(context, controller, onPhotoTaken = {
                                analyticsTracker.trackEvent("txt_recogn_screen_photo_cl")
                                onPhotoTaken.invoke(
                                    it,
                                    currentModeSelected.value?.optionValue ?: 0
                                )
                            })
                        } else {
                            onCameraPermissionRequest.invoke()
                        }
                    }
            )
            // Opens the system photo picker limited to images. The result arrives in the launcher
            // above.
            RollyIconButton(
                Modifier
                    .align(BottomStart)
                    .padding(start = 20.dp, bottom = 36.dp),
                iconRes = com.garlero.resources.R.drawable.ic_gallery,
                onClick = {
                    analyticsTracker.trackEvent("txt_recogn_screen_gallery_cl")
                    launcher.launch(
                        PickVisualMediaRequest(
                            mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                },
                style = RollyButtonStyle.Secondary,
            )
        }
    }
}

/**
 * True only when every listed permission is granted. An empty array would give true.
 */
private fun Context.hasRequiredPermissions(): Boolean {
    return CAMERAX_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * The callback runs on the main executor, so onPhotoTaken can update Compose state directly. A
 * failed capture is only logged and never reaches the caller.
 */
private fun takePhoto(
    context: Context,
    controller: LifecycleCameraController,
    onPhotoTaken: (Bitmap) -> Unit,
) {
    controller.takePicture(
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                super.onCaptureSuccess(image)
                // The frame is turned by the rotation the camera reports. For example, a 4000x3000
                // frame with rotationDegrees 90 comes out as a 3000x4000 bitmap. With 0 the matrix
                // is identity and the size stays the same.
                val matrix = Matrix().apply {
                    postRotate(image.imageInfo.rotationDegrees.toFloat())
                }
                val rotatedBitmap =
                    Bitmap.createBitmap(
                        image.toBitmap(),
                        0,
                        0,
                        image.width,
                        image.height,
                        matrix,
                        true
                    )
                // The proxy is closed only after the bitmap has been built from it. This releases
                // the camera buffer so the next capture can get a frame.
                image.close()
                onPhotoTaken.invoke(rotatedBitmap)
            }

            override fun onError(exception: ImageCaptureException) {
                super.onError(exception)
                // Nothing is passed back on failure, so the screen just stays as it was.
                Log.e("Camera", "Couldn't take photo: ", exception)
            }

        }
    )
}

/**
 * The caller gets optionValue, not the position in this list. Japanese (3) is listed before
 * Devanagari (2), and Latin, credit card and document all share 0, so the caller cannot tell those
 * three apart by value alone.
 */
private fun recognModelsList(context: Context) = listOf(
    TextRecognizerOptions(
        context.getString(R.string.rec_text_options_latin),
        0
    ),
    TextRecognizerOptions(
        context.getString(R.string.rec_text_options_chinese),
        1
    ),
    TextRecognizerOptions(
        context.getString(R.string.rec_text_options_japanese),
        3
    ),
    TextRecognizerOptions(
        context.getString(R.string.rec_text_options_devanagari),
        2
    ),
    TextRecognizerOptions(
        context.getString(R.string.rec_text_options_korean),
        4
    ),
    TextRecognizerOptions(
        context.getString(R.string.rec_text_options_credit_card),
        0
    ),
    TextRecognizerOptions(
        context.getString(R.string.rec_text_options_document),
        0
    )
)

@PreviewPixel
@Composable
private fun PreviewTextRecognitionScreen() {
    // Uses the default no-op callbacks. The permission and option-list code still runs with the
    // preview's context.
    TextRecognGetImageScreen()
}
