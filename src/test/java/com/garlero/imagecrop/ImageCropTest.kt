package com.garlero.imagecrop

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.Size
import com.garlero.imagecrop.nav.ImageCrop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCropTest {
    // 100x100: left half red, right half blue; shown at scale 2 and moved by (10, 20).
    private val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).apply {
            drawColor(Color.RED)
            drawRect(50f, 0f, 100f, 100f, Paint().apply { color = Color.BLUE })
        }
    }
    private val matrix = Matrix().apply { postScale(2f, 2f); postTranslate(10f, 20f) }

    @Test
    fun cropsTheViewRectThroughTheImageMatrixAndKeepsItsRatio() {
        // The right half's upper quarter on screen: x 110..210, y 20..120.
        val square = ImageCrop.cropBitmap(bitmap, RectF(110f, 20f, 210f, 120f), matrix, Size(50, 50))
        assertEquals(50, square.width)
        assertEquals(50, square.height)
        assertEquals(Color.BLUE, square.getPixel(25, 25))

        // Both halves, 2:1, fit into 50x25: red on the left, blue on the right.
        val wide = ImageCrop.cropBitmap(bitmap, RectF(10f, 20f, 210f, 120f), matrix, Size(50, 50))
        assertEquals(50, wide.width)
        assertEquals(25, wide.height)
        assertEquals(Color.RED, wide.getPixel(10, 12))
        assertEquals(Color.BLUE, wide.getPixel(40, 12))
    }
}
