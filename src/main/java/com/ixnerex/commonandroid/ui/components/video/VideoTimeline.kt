/*
 * Reads a video's duration and frame size with MediaMetadataRetriever, and draws a strip of frame
 * thumbnails in Compose. VideoTimeLine remembers one VideoTimelineState and passes it to both the
 * loader and the drawer. LoadVideoFramesInState writes a frame count and the loaded frames into
 * that state from a background coroutine. EngineTimeLinePrepared and BasicTimeLine read the state
 * and redraw the strip when it changes. When the effect's keys change, the frames are cleared and
 * the previous loader is awaited before the next one starts.
 */
package com.ixnerex.commonandroid.ui.components.video

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.garlero.engine.model.Resolution
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

private const val TAG = "VideoTimeline"

/**
 * Returns 0 for a null uri or missing duration metadata. The retriever is released in finally even
 * if setDataSource throws, and that exception still reaches the caller.
 */
fun getVideoDurationMillis(
    uri: Uri?,
    context: Context
): Long {
    var rememberDuration = 0L
    if (uri != null) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(
                context,
                uri
            )
            // The metadata arrives as a String, so a non-numeric value makes toLong throw.
            val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            rememberDuration = duration
        } finally {
            mediaMetadataRetriever.release()
        }
    }
    Log.d(TAG, "rememberDuration: $rememberDuration")
    return rememberDuration
}

/**
 * A null uri returns Resolution.FHD_PORT. A missing width or height counts as 1.
 */
fun getVideoAspectRatio(
    uri: Uri?,
    context: Context
): Resolution {
    var rememberAspectRatio = Resolution.FHD_PORT
    if (uri != null) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
        mediaMetadataRetriever.setDataSource(
            context,
            uri
        )
        val width =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 1
        val height =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 1
        val rotation =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0

        // Если видео повернуто на 90 или -90 градусов, то ширина и высота меняются местами
        val isRotated = rotation != 0 && rotation != 180
        rememberAspectRatio = if (isRotated) {
            Resolution(height, width) // swap width/height
        } else {
            Resolution(width, height)
        }
        } finally {
            mediaMetadataRetriever.release()
        }
    }
    Log.d(TAG, "getVideoAspectRatio: $rememberAspectRatio")
    return rememberAspectRatio
}

fun getVideoDurationSeconds(
    uri: Uri?,
    context: Context
): Float {
    // For example, 2500 ms becomes 2.5f.
    return getVideoDurationMillis(uri,context) / 1000f
}

@Composable
fun rememberVideoDuration(
    uri: Uri?,
    context: Context
): State<Float> {
    // Shows 1f until the producer finishes. The producer restarts only when uri changes, not when
    // context does, and reads metadata in the composition's coroutine context.
    return produceState(initialValue = 1f,uri) {
        value = getVideoDurationSeconds(uri,context)
    }
}

@Suppress("LocalVariableName")
@Composable
fun BasicTimeLine(
    modifier: Modifier = Modifier,
    loadedFramesState: State<List<Bitmap>>,
    realFrames: Int
) {
    val sampleLength = realFrames
    Spacer(modifier
        .clip(RectangleShape)
        .drawWithCache {
            // The cache block reads loadedFramesState.value, so a new frame list rebuilds the
            // cached ImageBitmaps.
            val scaledBitmaps_ = loadedFramesState.value.map { bitmap ->
                bitmap.asImageBitmap()
            }
            onDrawBehind {
                // Each frame is scaled to the full height with its aspect kept, and placed at x =
                // width / realFrames * index. For example, width 700, 7 slots and index 3 give x =
                // 300. A frame wider than its slot is partly covered by the next one, because
                // later frames draw on top.
                scaledBitmaps_.forEachIndexed { index, bitmap ->
                    val dstSize_ = IntSize(
                        (size.height / bitmap.height * bitmap.width).toInt(),
                        size.height.toInt()
                    )

                    // Drawing a recycled Bitmap throws on Android, so such frames are skipped.
                    if (!bitmap.asAndroidBitmap().isRecycled) {
                        drawImage(
                            image = bitmap,
                            dstOffset = IntOffset(
                                x = (size.width / sampleLength * index).toInt(), y = 0
                            ),
                            dstSize = dstSize_
                        )
                    }
                }
            }
        })
}

/**
 * Loads frames of the video at [uri] and shows them as a timeline
 */
@Composable
fun VideoTimeLine(
    modifier: Modifier = Modifier,
    uri: Uri,
    aspectRatio: Float = 7f,
    clipRange: LongRange? = null
) {
    val state = rememberVideoTimelineState()
    LoadVideoFramesInState(
        state = state,
        aspectRatio = aspectRatio,
        uri = uri,
        clipRange = clipRange
    )

    EngineTimeLinePrepared(modifier, state)
}

@Composable
fun LoadVideoFramesInState(
    state: VideoTimelineState,
    aspectRatio: Float = 7f,
    uri: Uri,
    clipRange: LongRange? = null
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Restarts when state.key, uri or clipRange changes. The old effect is disposed first, so its job
    // is cancelled before a new loader runs.
    DisposableEffect(state.key, uri, clipRange) {
        var job: Job? = null
        try {
            val frameLoader = FrameLoader(
                context = context,
                uri = uri,
                clipRange = clipRange
            )
            //количество фреймов для одного экрана
            val framesCount = ceil(aspectRatio / frameLoader.frameRatio).toInt()

            // Set before loading starts, so the slot width is fixed even before any frame arrives.
            state.realFrames.value = framesCount

            // Each onFrameReady call replaces the whole list. The coroutine's isActive check is
            // passed as nonCancelable.
            job = scope.launch(Dispatchers.IO) {
                frameLoader.loadFrames(
                    maximumFrames = framesCount,
                    onFrameReady = { frames ->
                        state.loadedFramesState.value = frames
                    },
                    nonCancelable = { isActive }
                )
            }
        }catch (e: Exception){
            // Only failures while building the loader or computing the count land here. The job
            // then stays null and onDispose only clears frames. Errors inside the launched
            // coroutine are not caught here.
            Log.e(TAG, "LoadVideoFramesInState: ",e )
        }
        onDispose {
            state.loadedFramesState.value = emptyList()
            // runBlocking blocks the calling thread until the old job has finished, so two loaders
            // never write at once.
            runBlocking {
                job?.cancelAndJoin()
            }
        }
    }
}

/**
 * When you have only loaded frames
 */
@Composable
fun EngineTimeLinePrepared(
    modifier: Modifier = Modifier,
    state: VideoTimelineState = rememberVideoTimelineState()
) {
    // Reading realFrames.value here makes a new frame count recompose the strip.
    BasicTimeLine(
        modifier = modifier,
        loadedFramesState = state.loadedFramesState,
        realFrames = state.realFrames.value
    )
}

@Composable
fun rememberVideoTimelineState(): VideoTimelineState {
    // Has no keys, so the same instance lives as long as the call site stays in composition.
    return remember { VideoTimelineState() }
}
