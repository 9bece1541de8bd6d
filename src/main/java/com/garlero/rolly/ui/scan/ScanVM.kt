/*
 * Runs a scan screen's flow: it takes a photo with CameraX or loads a picked image, and holds it
 * as a bitmap waiting to be cropped. It then crops that bitmap to cropSize, saves it as a JPEG and
 * announces the saved path once as an effect. present() builds UIState from two Compose state
 * holders, the processing flag and the pending crop bitmap, plus a remembered action sink that
 * dispatches each Action. The expected order is TakePhoto or PhotoSelected to fill bitmapForCrop,
 * then CropPhoto or CropCancel.
 */
package com.garlero.rolly.ui.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.Log
import android.util.Size
import android.widget.Toast

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import coil3.BitmapImage
import coil3.ImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.allowHardware

import com.garlero.imagecrop.nav.ImageCrop

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ScanVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val imageLoader: ImageLoader,
) : ViewModel() {

    /**
     * tryEmit never suspends and succeeds while the two-slot buffer has room. With replay at 0, an
     * effect emitted when no collector is subscribed is not kept for later collectors.
     */
    private val effectsFlow = MutableSharedFlow<Effect>(extraBufferCapacity = 2)
    val effects = effectsFlow.asSharedFlow()

    /**
     * The folder is created once, when the view model is built. Every photo and crop path from
     * getFilePath points inside it.
     */
    private val cameraFilesDir = File(context.filesDir, "camera")
        .apply { if (!exists()) mkdirs() }

    private fun getFilePath(fileName: String) = File(cameraFilesDir, fileName).absolutePath

    /**
     * Set to true while a capture or crop is running. The onError path of takePhoto clears it when
     * a capture fails.
     */
    private val processingState = mutableStateOf(false)
    /**
     * A non-null value means a bitmap is waiting to be cropped. CropCancel resets it to null.
     */
    private val bitmapForCropState = mutableStateOf<Bitmap?>(null)

    @Composable
    fun present(): UIState {
        return UIState(
            takePhotoPath = getFilePath("takenPhoto.jpg"),
            isProcessing = processingState.value,
            bitmapForCrop = bitmapForCropState.value,
            // The action sink is kept across recompositions for the same view model
            actionSink = remember<(Action) -> Unit>(this) {
                { action ->
                    when (action) {
                        is Action.TakePhoto -> {
                            // Stays true until the saved photo has been loaded, or until the
                            // capture reports an error.
                            processingState.value = true
                            takePhoto(context, action.imageCapture, action.filePath) {
                                // onPhotoSaved runs on the main executor, so decoding is moved to
                                // the IO dispatcher. A failed load stores null but still clears
                                // the processing flag.
                                viewModelScope.launch(Dispatchers.IO) {
                                    val bmp = loadPhotoToBitmap(File(action.filePath))
                                    bitmapForCropState.value = bmp
                                    processingState.value = false
                                }
                            }
                        }

                        is Action.CropPhoto -> {
                            processingState.value = true
                            // Cropping, compressing and writing the file all happen inside the
                            // sink call, on the caller's thread, with no dispatcher switch.
                            val croppedBitmap =
                                ImageCrop.cropBitmap(action.bitmap, action.rect, action.m, cropSize)
                            val w = croppedBitmap.width
                            val h = croppedBitmap.height
                            Log.d("ScanVM", "ScanStartScreen: cropped bitmap: $croppedBitmap ${w}x${h}")
                            val fileName = compressAndSaveBitmap(croppedBitmap)
                            processingState.value = false
                            effectsFlow.tryEmit(Effect.PhotoReady(fileName))
                        }

                        Action.CropCancel -> {
                            bitmapForCropState.value = null
                        }

                        is Action.PhotoSelected -> {
                            // Loads the picked content Uri through the same Coil path as a
                            // captured photo. This branch does not change the processing flag.
                            viewModelScope.launch(Dispatchers.IO) {
                                val bitmap = loadPhotoToBitmap(action.uri)
                                bitmapForCropState.value = bitmap
                            }
                        }
                    }
                }
            }
        )
    }

    sealed interface Action {
        data class TakePhoto(val imageCapture: ImageCapture, val filePath: String) : Action

        data class PhotoSelected(val uri: Uri) : Action

        data class CropPhoto(val bitmap: Bitmap, val rect: RectF, val m: Matrix) : Action

        object CropCancel : Action
    }

    sealed interface Effect {
        data class PhotoReady(val path: String) : Effect
    }

    data class UIState(
        val takePhotoPath: String,
        val isProcessing: Boolean = false,
        val bitmapForCrop: Bitmap? = null,
        val actionSink: (Action) -> Unit = {},
    )

    /**
     * Saves the capture straight to filePath and calls onPhotoSaved on the main thread. On failure
     * it clears the processing flag and shows the exception message in a toast.
     */
    private fun takePhoto(
        context: Context,
        imageCapture: ImageCapture,
        filePath: String,
        onPhotoSaved: () -> Unit = {},
    ) {
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            File(filePath)
        ).build()

        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    onPhotoSaved()
                }

                override fun onError(exception: ImageCaptureException) {
                    processingState.value = false
                    Toast.makeText(
                        context,
                        "Error capturing photo: ${exception.message}",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        )
    }

    /**
     * Hardware bitmaps are refused so the crop can read the pixels. Both caches are off because
     * every capture reuses the same takenPhoto.jpg path, and a cached entry would return an
     * earlier photo.
     */
    private suspend fun loadPhotoToBitmap(data: Any?): Bitmap? {
        val request = ImageRequest.Builder(context)
            .data(data)
            .allowHardware(false)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .diskCachePolicy(CachePolicy.DISABLED)
            .build()
        // A failed load, or an image that is not a BitmapImage, gives null.
        val image = imageLoader.execute(request).image as? BitmapImage
        return image?.bitmap
    }

    private fun compressAndSaveBitmap(bitmap: Bitmap): String {
        // Names the file from the current epoch milliseconds plus "_cr.jpg", so crops saved at
        // different milliseconds do not overwrite each other.
        val fileName = "${System.currentTimeMillis()}_cr.jpg"
        val path = getFilePath(fileName)
        FileOutputStream(File(path)).use { out ->
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                80,
                out
            )
        }
        // Returns the absolute path, which CropPhoto sends as the PhotoReady effect.
        return path
    }

    companion object {
        /**
         * Every crop is produced at 512 by 512 pixels, whatever the size of the selected region.
         */
        val cropSize = Size(512, 512)
    }
}
