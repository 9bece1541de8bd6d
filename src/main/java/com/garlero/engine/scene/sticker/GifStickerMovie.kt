/*
 * Plays an animated GIF as a stage element. Assigning gifPath decodes the file into an
 * android.graphics.Movie, scales the element to a 300-pixel width and sizes its rect to the
 * movie's frame. drawSimple then chooses the frame from the drawing time wrapped by the movie's
 * duration. Saved state can be restored from a serializable object or a JSON entity. Both paths
 * set gifPath before the base parameters, so the restored scale replaces the default one.
 */
package com.garlero.engine.scene.sticker

import android.graphics.Canvas
import android.graphics.Movie
import android.graphics.Rect

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.serialization.BasicStageElementJsonEntity
import com.garlero.engine.scene.serialization.StageGifJsonEntity
import com.garlero.engine.scene.serialization.StageJsonSerializableEntity

import java.io.File

class GifStickerMovie(x: Float = 0f, y: Float = 0f) : BasicStageElement(x, y),
    StageJsonSerializableEntity {

    private var movie: Movie? = null
    private val originRect = Rect()
    var gifPath: String? = null
        set(value) {
            // Empty or unchanged paths skip decoding. A failed decode or a zero-sized movie keeps
            // the previous movie and rect, yet the new path is still stored below.
            if (value.isNullOrEmpty().not() && value != field) {
                val loadMovie = Movie.decodeFile(value)
                if (loadMovie != null) {
                    val w = loadMovie.width()
                    val h = loadMovie.height()

                    if (w > 0 && h > 0) {
                        movie = loadMovie
                        val expectedWidth = 300
                        // A 150-pixel-wide GIF gets scale 2 and a 600-pixel one gets 0.5.
                        setScale(if (w > 0) expectedWidth.toFloat() / w else 1f)
                        originRect.set(0, 0, w, h)
                        rect.set(originRect)
                    }
                }
            }
            field = value
        }

    constructor(x: Float = 0f, y: Float = 0f, f: File) : this(x, y) {
        gifPath = f.absolutePath
    }

    override fun countDrawHashCode(time: Long): Int {
        // Adding the time makes the hash differ between drawing times, even when nothing else has
        // changed.
        return super.countDrawHashCode(time) + time.toInt()
    }

    val duration: Int
        get() {
            return movie?.duration() ?: 0
        }

    override fun drawSimple(canvas: Canvas, time: Long) {
        // Duration is 0 when no movie has been decoded, so nothing is drawn then.
        if (duration > 0) {
            canvas.clipRect(rect)
            // With a duration of 1000 ms, a time of 2500 shows the frame at 500 ms.
            movie?.setTime((time % duration).toInt())
            movie?.draw(canvas, 0f, 0f)
        }
    }

    fun readFrom(data: StageGifSerializable) {
        gifPath = data.gifPath
        // This runs after gifPath is set, so the saved scale overrides the one the setter chose.
        restore(data.basic)
    }

    private fun readFromJsonEntity(data: StageGifJsonEntity) {
        gifPath = data.gifPath
        restoreFromSerializableEntity(data)
    }

    val serializable: StageGifSerializable
        get() {
            return StageGifSerializable(getBasicSerializable(), gifPath)
        }

    override fun getJsonEntity(): BasicStageElementJsonEntity {
        val result =
            StageGifJsonEntity()
        getBasicSerializableToEntity(result)
        result.gifPath = gifPath
        return result
    }

    fun copy(): GifStickerMovie {
        val copy = GifStickerMovie()
        // Going through the setter makes the copy decode its own Movie; the base parameters,
        // copied after it, then replace its default scale with this sticker's.
        gifPath?.let { copy.gifPath = it }
        copyBaseParametersTo(copy)
        return copy
    }

    companion object {
        fun createFrom(data: StageGifSerializable, loader: StickerLoader): GifStickerMovie {
            return GifStickerMovie().apply {
                readFrom(data)
            }
        }

        fun createFrom(data: StageGifJsonEntity, loader: StickerLoader): GifStickerMovie {
            return GifStickerMovie().apply {
                readFromJsonEntity(data)
            }
        }
    }
}
