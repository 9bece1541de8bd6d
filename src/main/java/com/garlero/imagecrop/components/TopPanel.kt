/*
 * Compose controls for an image crop screen: a top bar with close, rotate, mirror and confirm
 * buttons, and a slider that sets an absolute rotation angle. The rotate, mirror and slider
 * actions all read the matrix and viewPort from a shared MatrixWrap state, and transforms pivot on
 * the viewport center. Rotate and mirror write the new matrix straight into the
 * GestureCropImageView and ask it to re-fit, while the slider only hands its matrix to a callback.
 * Confirm snapshots the view's current image matrix and reports it with the size and clip rects.
 */
package com.garlero.imagecrop.components

import android.graphics.Matrix
import android.graphics.RectF
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garlero.imagecrop.MatrixWrap
import com.garlero.imagecrop.getRotationAngle
import com.garlero.imagecrop.ImageCropMatrixResultListener
import com.ixnerex.commonandroid.R
import com.ixnerex.commonandroid.ui.components.GoodSlider
import com.ixnerex.commonandroid.ui.components.TopCircleButton
import com.yalantis.ucrop.view.GestureCropImageView

/**
 * When view is null, rotate and mirror still compute a matrix but nothing is applied, and confirm
 * reports nothing.
 */
@Composable
fun topButtons(
    onClose: () -> Unit,
    wrapperState: State<MatrixWrap>,
    view: GestureCropImageView?,
    resultListener: ImageCropMatrixResultListener,
    sizeRect: RectF,
    clipState: State<RectF>,
    onResetClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp)
        ) {
            Spacer(modifier = Modifier.width(1.dp))
            TopCircleButton(modifier = Modifier.size(52.dp),
                iconResId = R.drawable.ic_close,
                buttonColors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                tintColor = Color.White,
                onClick = onClose
            )

            Icon(
                painter = painterResource(com.garlero.imagecrop.R.drawable.ic_tool_rotate),
                contentDescription = "",
                modifier = Modifier
                    .size(52.dp)
                    .clickable {
                        // A null matrix counts as angle 0, and 45 is added so each tap turns one
                        // step further; at 30° the target is 75°, and getRotatedMatrix rotates by
                        // 75 minus 30, which is 45.
                        val angle = wrapperState.value.matrix?.getRotationAngle() ?: 0f
                        val rotatedMatrix = getRotatedMatrix(
                            angle + 45f,
                            wrapperState.value.matrix,
                            wrapperState.value.viewPort
                        )

                        val wrap = wrapperState.value.copy(matrix = rotatedMatrix)
                        // The view receives its own Matrix instance filled from the wrap, rather
                        // than the object held in state.
                        view?.imageMatrix = Matrix().also {
                            it.set(wrap.matrix)
                        }

                        // Called after every matrix change here so the view can re-fit the image
                        // against its crop bounds.
                        view?.setImageToWrapCropBounds()
                    }
                    .padding(12.dp)
            )
            Icon(
                painter = painterResource(com.garlero.imagecrop.R.drawable.ic_toolbar_mirror),
                contentDescription = "",
                modifier = Modifier
                    .size(52.dp)
                    .clickable {
                        // The apply block runs postScale on the wrapped matrix object itself, and
                        // copy keeps that same object, so the state's matrix is changed as well.
                        val wrap =
                            wrapperState.value.copy(matrix = wrapperState.value.matrix.apply {
                                // Scaling x by -1 about the viewport center mirrors horizontally:
                                // with centerX 500, a point at x 100 maps to 900, and y is
                                // unchanged.
                                this?.postScale(
                                    -1f,
                                    1f,
                                    wrapperState.value.viewPort.centerX(),
                                    wrapperState.value.viewPort.centerY()
                                )
                            })
                        view?.imageMatrix = Matrix().also {
                            it.set(wrap.matrix)
                        }
                        view?.setImageToWrapCropBounds()
                    }
                    .padding(12.dp)
            )
        }

        // weight(1f) makes this row take all remaining width, so the End arrangement pins the
        // confirm button to the right edge.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TopCircleButton(modifier = Modifier.size(36.dp), iconResId = R.drawable.ic_tick,
                buttonColors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                tintColor = Color.White,
                onClick = {
                    view?.imageMatrix?.apply {
                        // The matrix is copied so the listener gets a snapshot that later gestures
                        // on the view cannot change.
                        val matrix = Matrix()
                        matrix.set(this)
                        Log.d("CropFrame", "CropImageScreen: matrix result ${matrix}")
                        resultListener.onResult(
                            matrix,
                            sizeRect,
                            clipState.value
                        )

                    }

                }
            )
        }

    }
}

@Composable
fun RotationSlider(
    state: State<MatrixWrap>,
    matrixReceiver: (Matrix?) -> Unit
) {
    // derivedStateOf, kept across recompositions by remember, recomputes the angle only when the
    // state's value changes.
    val angle = remember {
        derivedStateOf { state.value.matrix?.getRotationAngle() ?: 0f }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The slider covers -179 to 179 in steps of 1. Each change builds a matrix at that
        // absolute angle, but the displayed value is read back from state, so it moves only when
        // the state updates.
        GoodSlider(minValue = -179f, maxValue = 179f, cellPrice = 1f, currentValue = angle.value) { angleScope ->

            getRotatedMatrix(
                angleScope,
                state.value.matrix,
                state.value.viewPort
            ).let {
                matrixReceiver(it)
            }

        }
        // toInt truncates toward zero, so 44.9 shows as 44° and -0.5 as 0°.
        Text(text = "${angle.value.toInt()}°", style = MaterialTheme.typography.body2)
    }
}

// Returns a copy of the matrix rotated around the viewport center so that its rotation angle equals value
private fun getRotatedMatrix(
    value: Float,
    matrix: Matrix?,
    viewPort: RectF
): Matrix {
    return Matrix().also {
        it.set(matrix)
        // Rotating by the difference from the current angle makes the result absolute: at 30°, a
        // value of -10 rotates by -40.
        it.postRotate(value - it.getRotationAngle(), viewPort.centerX(), viewPort.centerY())
    }
}
