package com.garlero.engine.util

import android.graphics.Bitmap
import android.graphics.Rect

import kotlin.Pair

object BitmapUtils {
    /**
     * Trims rows and columns made only of pixel value 0 (fully transparent) and returns the
     * trimmed bitmap with its Rect in source coordinates. E.g. 100x50 with content only in rows
     * 10..19 gives top 10, bottom 20, h 10.
     */
    fun crop(bitmap: Bitmap): Pair<Bitmap, Rect> {
        val height = bitmap.height
        val width = bitmap.width

        var top = 0
        var bottom = height
        var left = 0
        var right = width

        //empty row/column pixel array
        var emptyRow = IntArray(width).apply { fill(0) }
        var emptyColumn: IntArray

        //compare each row from the top to the empty array and find first row that has at least one non-empty pixel
        run exit@{
            (0 until height).map {
                val pixels = IntArray(width)
                bitmap.getPixels(pixels, 0, width, 0, it, width, 1)
                // Only an exact 0 counts as empty; a transparent pixel with colour bits set is
                // content.
                if (!emptyRow.contentEquals(pixels)) {
                    top = it
                    return@exit
                }
            }
        }
        //compare each row from the bottom, excluding the already cropped top, and find first row that has at least one non-empty pixel
        run exit@{
            (height - 1 downTo top).map {
                val pixels = IntArray(width)
                bitmap.getPixels(pixels, 0, width, 0, it, width, 1)
                if (!emptyRow.contentEquals(pixels)) {
                    // bottom is exclusive, so the row after the last non-empty one.
                    bottom = it + 1
                    return@exit
                }
            }
        }
        //new height
        val h = bottom - top
        // Reached only when the bitmap has zero height.
        if (h <= 0) return Pair(bitmap, Rect(0, 0, width, height))
        //empty row/column pixel array
        emptyColumn = IntArray(h).apply { fill(0) }
        //compare each column from the left to the empty array and find first column that has at least one non-empty pixel
        run ext@{
            (0 until width).map {
                val pixels = IntArray(h)
                // A stride of 1 with a width of 1 reads one column of h pixels, limited to the
                // rows kept above.
                bitmap.getPixels(pixels, 0, 1, it, top, 1, h)
                if (!emptyColumn.contentEquals(pixels)) {
                    left = it
                    return@ext
                }
            }
        }
        //empty row/column pixel array
        emptyColumn.fill(0)
        //compare each column from the right, excluding the already cropped left, and find first column that has at least one non-empty pixel
        run ext@{
            (width - 1 downTo left).map {
                val pixels = IntArray(h)
                bitmap.getPixels(pixels, 0, 1, it, top, 1, h)
                if (!emptyColumn.contentEquals(pixels)) {
                    right = it + 1
                    return@ext
                }
            }
        }
        //new width
        val w = right - left
        // A fully empty bitmap keeps its full bounds, since left stays 0 and right stays width.
        return if (w > 0 && h > 0) {
            val createBitmap = Bitmap.createBitmap(bitmap, left, top, w, h)
            Pair(createBitmap, Rect(left, top, right, bottom))
        } else {
            Pair(bitmap, Rect(0, 0, width, height))
        }
    }
}
