/*
 * Renders stage elements and whole stages into bitmaps and writes them out. saveToBitmap and
 * saveToScaledBitmap draw one element after concatenating the inverse of its transformation
 * matrix, the first at bounds size plus a margin and the second fitted into a given size.
 * saveToFile compresses the bitmap to PNG on the IO dispatcher, and saveToGallery passes that
 * cache file to SaveUtils. drawStageToHardwareAcceleratedBitmap records a stage into a RenderNode,
 * renders it with HardwareRenderer into an ImageReader and copies the frame into a software
 * bitmap.
 */
package com.garlero.engine.scene

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.HardwareRenderer
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.RenderNode
import android.hardware.HardwareBuffer
import android.media.ImageReader
import android.util.Log
import androidx.core.graphics.withSave
import com.garlero.engine.util.SaveUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pixel margin added on each side in saveToBitmap; bounds of 100x50 yield a 140x90 bitmap.
 */
private const val paddings = 20f
private const val TAG = "BitmapSaver"

suspend fun BasicStageElement.saveToGallery(context: Context, onSaved: ((Boolean) -> Unit) = {}) {
    // Every call writes this same cache file, replacing the previous one.
    val file = File(context.cacheDir, "tmp_stage_save.png")
    if (!saveToFile(file)) {
        onSaved.invoke(false)
        return
    }
    // On success or IOException onSaved runs on the IO dispatcher, but when saveToFile fails it
    // runs on the caller's context.
    withContext(Dispatchers.IO) {
        try {
            // Success means saveMediaFile returned non-null; only IOException is caught here.
            onSaved.invoke(SaveUtils.saveMediaFile(context, file.absolutePath) != null)
        } catch (e: IOException){
            Log.e(TAG, "save to gallery error: ", e)
            onSaved.invoke(false)
        }
    }
}

suspend fun BasicStageElement.saveToFile(file: File): Boolean {
    // Set inside the IO block; withContext suspends until that block ends, so the return sees the
    // final value.
    var success = true
    val pngBitmap = saveToBitmap()
    withContext(Dispatchers.IO) {
        val stream = file.outputStream()
        try {
            stream.use {
                // PNG is lossless, so the quality value 95 does not change the output.
                pngBitmap.compress(Bitmap.CompressFormat.PNG, 95, it)
                it.flush()
            }
        } catch (e: IOException) {
            success = false
            Log.e(TAG, "saveToFile: ", e)
        }
    }
    // Freed after writing, since this bitmap is never handed to callers.
    pngBitmap.recycle()
    return success
}


fun StageElement.saveToBitmap(): Bitmap {
    val rect = RectF()
    // The negative inset grows the rect, adding 40 to both width and height.
    getBounds(rect).also {
        rect.inset(-paddings, -paddings)
    }
    // toInt truncates, so a width of 100.7 becomes 140 after padding; a zero size makes
    // createBitmap throw.
    val outputBitmap = Bitmap.createBitmap(
        rect.width().toInt(),
        rect.height().toInt(),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(outputBitmap)
    // rect already holds the paddings, so this puts the element's own left and top at paddings.
    canvas.translate(-rect.left, -rect.top)
    canvas.drawColor(Color.TRANSPARENT)
    val inverseMatrix = Matrix()
    getTransformationMatrix().invert(inverseMatrix)
    // withSave restores the canvas afterwards; the element is drawn at time 0.
    canvas.withSave {
        concat(inverseMatrix)
        draw(canvas, 0L)
    }
    return outputBitmap
}

fun StageElement.saveToScaledBitmap(
    widthPx: Int,
    heightPx: Int
): Bitmap {
    val rect = RectF()
    this.getBounds(rect)

    // Draws at the start of the element's time range when it is a BasicStageElement, otherwise at
    // time 0.
    val timeMs = (this as? BasicStageElement)?.timeRange?.first ?: 0L

    // The smaller ratio keeps the aspect: bounds 200x100 into 100x100 give scale 0.5, leaving the
    // lower half empty.
    val scale = minOf(widthPx / rect.width(), heightPx / rect.height())

    val outputBitmap =
        Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(outputBitmap)

    // 1) Сдвигаем начало координат к границам элемента
    canvas.translate(-rect.left * scale, -rect.top * scale)

    // 2) Прозрачный фон
    canvas.drawColor(Color.TRANSPARENT)

    // 3) Применяем scale отдельно
    canvas.withSave {
        // Combined with the earlier translate, a bounds point (x, y) lands at ((x - left) * scale,
        // (y - top) * scale).
        canvas.scale(scale, scale, 0f, 0f)

        // 4) Учитываем элементную матрицу
        val inverseMatrix = Matrix()
        this@saveToScaledBitmap
            .getTransformationMatrix()
            .invert(inverseMatrix)

        canvas.withSave {
            canvas.concat(inverseMatrix)
            this@saveToScaledBitmap.draw(canvas, timeMs)
        }
    }

    return outputBitmap
}


fun drawStageToHardwareAcceleratedBitmap(stage: Stage, width: Int, height: Int): Bitmap {
    // One image at most; the usage flags let the GPU both render into and sample the buffer.
    val imageReader = ImageReader.newInstance(
        width,
        height,
        PixelFormat.RGBA_8888,
        1,
        HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE or HardwareBuffer.USAGE_GPU_COLOR_OUTPUT
    )

    val renderNode = RenderNode("StageRenderer")
    val renderer = HardwareRenderer()

    try {
        // Устанавливаем surface от ImageReader
        renderer.setSurface(imageReader.surface)
        renderer.setContentRoot(renderNode)

        // Настройка рендера
        renderNode.setPosition(0, 0, width, height)
        val canvas = renderNode.beginRecording()
        canvas.drawColor(Color.TRANSPARENT)
        // The stage is always drawn at time 0.
        stage.draw(canvas, 0)
        renderNode.endRecording()

        // Рендерим кадр
        renderer.createRenderRequest()
            .setWaitForPresent(true)
            .syncAndDraw()

        // setWaitForPresent(true) makes syncAndDraw block until the frame is presented;
        // acquireNextImage returns null when no image is queued.
        val image = imageReader.acquireNextImage()
        if (image != null) {
            val hardwareBuffer = image.hardwareBuffer
            if (hardwareBuffer != null) {
                val bitmap = Bitmap.wrapHardwareBuffer(hardwareBuffer, null)
                if (bitmap != null) {
                    // The copy is a new software bitmap, so it can be returned after the buffer
                    // and image are closed.
                    val softwareBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
                    hardwareBuffer.close()
                    image.close()
                    return softwareBitmap
                } else {
                    throw RuntimeException("Failed to create Bitmap from HardwareBuffer")
                }
            } else {
                throw RuntimeException("No HardwareBuffer available")
            }
        } else {
            throw RuntimeException("Failed to acquire rendered image")
        }
    } finally {
        // Runs on success and on each throw, releasing the reader, the recorded display list and
        // the renderer.
        imageReader.close()
        renderNode.discardDisplayList()
        renderer.destroy()
    }
}
