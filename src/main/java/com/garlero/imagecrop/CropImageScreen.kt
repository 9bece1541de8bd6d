/*
 * Shows a bitmap in an ImgCropView with a crop frame drawn over it, plus optional top buttons, a
 * rotation slider and a ratio picker, and hands back the image matrix, container bounds and crop
 * rect. CropImageScreen owns the shared states: view reference, crop rect, matrix wrapper,
 * container bounds and ratio mode. CropContainer writes them as the frame and view change.
 * CropFrame reports each frame change through frameHandler, which fits the incoming matrix to the
 * frame on the first user-reported rect and later keeps the image following the frame. Results are
 * read from these states when the trigger holder fires or through topButtons.
 */
package com.garlero.imagecrop

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.garlero.imagecrop.components.RotationSlider
import com.garlero.imagecrop.components.topButtons
import com.garlero.imagecrop.view.ImgCropView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.min

/**
 * Fill laid over the whole picture when it is not clipped; the frame area is then cleared out of
 * it.
 */
val FrameDimColor = Color.Black.copy(alpha = .4f)

@Composable
fun CropImageScreen(
    bitmap: Bitmap,
    rectCrop: RectF,
    matrix: Matrix,
    onClose: () -> Unit,
    onCompletionListener: ImageCropMatrixResultListener = ImageCropMatrixResultListener { _, _, _ -> },
    frameMode: Boolean = false,
    isRoundFrame: Boolean = false,
    showFrame: Boolean = true,
    useVariability: Boolean = true,
    customTriggerHolder: CustomTriggerHolder? = null,
    modifier: Modifier = Modifier
) {
    // showFrame shows the top panel (close, rotate, mirror, tick); useVariability the rotation
    // slider and the ratio panel, else the frame is free. frameMode dims the picture around the
    // frame instead of clipping it to the frame.
    val rect = rectCrop
    val resultListener = onCompletionListener
    val showTopButtons = showFrame
    val showRotateControl = useVariability
    val showAspectRatioPanel = useVariability
    // Without the ratio panel nothing can change the mode, so Free is fixed and the frame stays
    // unconstrained.
    val defaultRatioMode: CropItemWrapper? = if (showAspectRatioPanel) null else CropRatioPanel.Free
    // frameMode true means the image is not clipped and the dimming overlay is drawn instead.
    val clipByFrameBounds = !frameMode
    val viewRef = remember { mutableStateOf<ImgCropView?>(null) }
    val clipRectRef = remember { mutableStateOf(RectF()) }
    // With no default, the preset whose ratio is exactly the incoming rect's width/height is
    // preselected, else Free.
    val currentRatioMode = remember { mutableStateOf(defaultRatioMode ?: CropRatioPanel.findByRatio(rect.width() / rect.height())) }
    // Copy of the caller's matrix, so later edits to the wrapper never touch the passed-in object.
    val matrixWrapRef = remember { mutableStateOf(MatrixWrap(value = Matrix().apply { set(matrix) }, rect = rect)) }
    val lastRectPercentRef = remember { mutableStateOf(RectF().apply { set(rect) }) }
    // snapshotFlow also emits the current mode on first collection. Each emission made once the
    // clip rect is laid out copies it into lastRectPercentRef, so free mode keeps the frame shape
    // from the moment the mode changed; before that the incoming rect is kept.
    LaunchedEffect(Unit) {
        snapshotFlow { currentRatioMode.value }
            .onEach { if (!clipRectRef.value.isEmpty) lastRectPercentRef.value = RectF().apply { set(clipRectRef.value) } }
            .launchIn(this)
    }
    // Free keeps the shape last captured in lastRectPercentRef, so a 300x200 frame locks 1.5 until
    // the mode changes; Original uses the bitmap's own width/height, e.g. 4000x3000 gives about
    // 1.333.
    val ratio = remember {
        derivedStateOf {
            when {
                currentRatioMode.value.isFree() -> lastRectPercentRef.value.width() / lastRectPercentRef.value.height()
                currentRatioMode.value.isOriginal() -> {
                    bitmap.width.toFloat() / bitmap.height.toFloat()
                }
                else -> currentRatioMode.value.getAspectRatio()
            }
        }
    }
    // Container size in pixels, written by CropContainer's onSizeChanged and used for the first
    // fit and in the result.
    val boundsRef = remember { mutableStateOf(RectF()) }

    // Re-registers only when the holder instance changes; the listener reads the states at trigger
    // time, not at registration.
    LaunchedEffect(customTriggerHolder) {
        customTriggerHolder?.setTriggerListener {
            // Nothing is reported until the view exists, has a matrix and both the bounds and crop
            // rect have positive width and height; return@let skips the report without failing.
            viewRef.value?.let { imgCropView ->
                imgCropView.imageMatrix?.let { res ->
                    if (boundsRef.value.width() <=0f || boundsRef.value.height() <=0f
                        || clipRectRef.value.width() <=0f || clipRectRef.value.height() <=0f) return@let
                    val matrix = Matrix().apply { set(res) }
                    Log.d("CropFrame", "CropImageScreen: matrix result $matrix" )
                    // The matrix is copied, but the bounds and clip RectF objects are passed as
                    // the live state values.
                    resultListener.onResult(matrix, boundsRef.value, clipRectRef.value)
                }
            }
        }
    }

    Column(
        modifier = modifier.systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showTopButtons) {
            // Receives viewRef.value and boundsRef.value as they are at this composition, but
            // clipRectRef as the state itself.
            topButtons(onClose, matrixWrapRef, viewRef.value, resultListener, boundsRef.value, clipRectRef) {}
        }
        // Takes the space left between the top buttons and the bottom controls.
        CropContainer(modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
            bitmap = bitmap,
            wrapperState = matrixWrapRef,
            viewState = viewRef,
            aspectRatio = ratio,
            clipState = clipRectRef,
            isFreeAspect = currentRatioMode.value.isFree(),
            matrix = matrix,
            sizeRectState = boundsRef,
            rect = rect,
            clipByFrameBounds = clipByFrameBounds)
        if (showRotateControl) {
            RotationSlider(matrixWrapRef) {
                // A fresh copy is given to the view so the slider's matrix and the view's matrix
                // are not the same object.
                viewRef.value?.imageMatrix = Matrix().apply { set(it) }
                viewRef.value?.setImageToWrapCropBounds()
            }
        }
        if (showAspectRatioPanel) {
            SelectRatioButtons(Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp), currentRatioMode)
        }
    }
}

@Composable
fun CropContainer(modifier: Modifier = Modifier,
                  bitmap: Bitmap,
                  wrapperState: MutableState<MatrixWrap>,
                  viewState: MutableState<ImgCropView?> = remember { mutableStateOf(null) },
                  aspectRatio: State<Float>,
                  clipState: MutableState<RectF>,
                  isFreeAspect: Boolean = false,
                  matrix: Matrix,
                  sizeRectState: MutableState<RectF>,
                  rect: RectF,
                  clipByFrameBounds: Boolean = true) {
    // Frame rect in container pixels, filled by CropFrame through dynamicCropState and read by the
    // clip shape and the dim overlay.
    val rectState = remember { mutableStateOf(RectF()) }
    // Becomes true once the first user-reported rect has been handled; until then non-user changes
    // only position the image.
    val isInitial = remember { mutableStateOf(false) }

    // Clips the image to the current frame rect.
    val clipShape = remember(rectState.value) {
        derivedStateOf {
            object : Shape {
                /**
                 * The size argument is ignored: the outline is the frame rect, which shares
                 * coordinates with the image because both fill the same Box.
                 */
                override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
                    Outline.Rectangle(Rect(rectState.value.left, rectState.value.top, rectState.value.right, rectState.value.bottom))
            }
        }
    }

    // CropFrame calls this with the previous rect, the new rect and whether the change counts as
    // user-driven.
    val frameHandler: (RectF, RectF, Boolean) -> Unit = frameHandler@{ prevRect: RectF, newRect: RectF, isUser: Boolean ->
        if (isUser) {
            // The crop rect is published before the empty-width check, so a zero-width rect still
            // reaches clipState.
            clipState.value = RectF().apply { set(newRect) }
            if (newRect.width() <= 0f) return@frameHandler
            viewState.value?.setCropRect(newRect)
            if (!isInitial.value) {
                Log.d("CropFrame", "CALCULATE first: rect: $newRect initRect: $rect matrix: $matrix" )
                // The incoming matrix is stretched by the new frame size over the incoming rect
                // size, then shifted to the frame's top-left; with rect 100x50 and newRect
                // (20,40,220,140) it is scaled by 2 and 2 and then moved by 20,40.
                viewState.value?.imageMatrix = Matrix().apply {
                    set(matrix)
                    postScale(newRect.width() / rect.width(), newRect.height() / rect.height())
                    postTranslate(newRect.left, newRect.top)
                }
                isInitial.value = true
            }
            // The wrapper then holds the view's matrix paired with the frame it belongs to.
            wrapperState.value = wrapperState.value.copy(value = Matrix().apply { set(viewState.value?.imageMatrix) }, rect = newRect)
        } else {
            if (isInitial.value) {
                // In free mode the image follows the frame: it moves by the shift between the two
                // centers, then scales about the new center by the width and height ratios, e.g. a
                // frame going from 200 wide to 100 wide halves the image horizontally.
                if(isFreeAspect){
                    viewState.value?.let {
                        it.imageMatrix = Matrix().apply { set(it.imageMatrix)
                            postTranslate(newRect.centerX() - prevRect.centerX(), newRect.centerY() - prevRect.centerY())
                            postScale((newRect.width() / prevRect.width()), (newRect.height() / prevRect.height()), newRect.centerX(), newRect.centerY())
                        }
                    }
                }
                clipState.value = RectF().apply { set(newRect) }
            } else {
                // Before the first user rect, the incoming rect is centred in the container and
                // uniformly scaled to fit inside it less padding on each side; a 1000x800 view, a
                // 200x100 rect and padding 0 give min(5, 8) = 5.
                viewState.value?.apply {
                    val view = sizeRectState.value
                    val m = Matrix().apply {
                        set(matrix)
                        val dx = view.centerX() - rect.centerX()
                        val dy = view.centerY() - rect.centerY()
                        postTranslate(dx, dy)
                        val scale = min((view.width() - padding * 2) / rect.width(), ((view.height() - padding * 2) / rect.height()))
                        postScale(scale, scale, view.centerX(), view.centerY())
                    }
                    imageMatrix = m
                }
            }

        }
    }

    // The container size goes into sizeRectState, which the fit above and the result check depend
    // on.
    Box(modifier.onSizeChanged { newSize -> sizeRectState.value = RectF(0f, 0f, newSize.width.toFloat(), newSize.height.toFloat()) }, contentAlignment = Alignment.TopStart) {
        val imageModifier = Modifier.fillMaxSize().run {
            if (clipByFrameBounds) clip(clipShape.value) else this
        }
        AndroidView(
            factory = { context ->
                ImgCropView(context).apply {
                    setImageBitmap(bitmap)
                    // Publishing the view here lets frameHandler, the slider and the trigger reach
                    // it.
                    viewState.value = this

                    matrixListener = ImgCropView.MatrixListener {
                        Log.d("CropFrame", "CropImageScreen: matrix view $it" )
                        // Changes the view reports to its matrix are copied into the wrapper,
                        // keeping its rect.
                        wrapperState.value = wrapperState.value.copy(Matrix().apply { set(it) })
                    }
                }
            },
            modifier = imageModifier,
            update = {}
        )
        // Offscreen compositing keeps BlendMode.Clear to this layer, so it erases only the dim
        // fill over the frame and the image below shows through.
        if (!clipByFrameBounds) {
            Box(modifier = Modifier
                .matchParentSize()
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithContent {
                    drawContent()
                    drawRect(FrameDimColor)
                    drawRect(color = Color.Black,
                        topLeft = Offset(rectState.value.left, rectState.value.top),
                        size = Size(rectState.value.width(), rectState.value.height()),
                        blendMode = BlendMode.Clear)
                })
        }
        // Drawn last so the frame sits above the image and the dimming.
        CropFrame(modifier = Modifier
            .fillMaxSize(),
            aspectRatioState = aspectRatio,
            freeAspect = isFreeAspect,
            dynamicCropState = rectState,
            clipChangeCallBack = frameHandler)
    }
}
