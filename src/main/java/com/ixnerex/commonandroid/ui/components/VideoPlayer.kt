/*
 * Wraps a Media3 ExoPlayer in Compose to play a looping, optionally clipped video from a URI or a
 * raw resource. CoveredVideoPlayer stacks a cover image over VideoPlayer and fades the cover out
 * only once the first frame has rendered while playback is on. VideoPlayer builds a new player for
 * each URI, follows the observed isPlaying state, pauses on lifecycle stop and releases the player
 * on dispose, showing it through an inflated PlayerView. VideoPlayerTextured keeps one player for
 * its whole lifetime and renders into a TextureView. Its transform is rebuilt from the view size,
 * the video's own dimensions and a caller-held matrix, and it reports and accepts playback
 * progress as a 0..1 fraction.
 */
package com.ixnerex.commonandroid.ui.components

import android.content.ContentResolver
import android.graphics.Matrix
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.ixnerex.commonandroid.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.isActive
import kotlin.math.abs

private const val TAG = "VideoPlayer"

/**
 * The video layer exists only while isPlaying is true and videoUri is non-null; a null URI leaves
 * just the cover.
 */
@Composable
fun CoveredVideoPlayer(
    modifier: Modifier = Modifier,
    isPlaying: State<Boolean> = mutableStateOf(true),
    videoUri: Uri? = null,
    isMuted: Boolean = true,
    coverPainter: Painter,
    resizeMod: Int = AspectRatioFrameLayout.RESIZE_MODE_FILL,
    firstFrameRendered: MutableState<Boolean>? = null
) {
    Box(modifier = modifier) {
        videoUri?.let {
            AnimatedVisibility(
                visible = isPlaying.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // When the exit fade ends, AnimatedVisibility removes VideoPlayer from
                // composition, so its DisposableEffect releases the player and showing it again
                // builds a fresh player.
                VideoPlayer(
                    modifier = Modifier
                        .fillMaxSize(),
                    videoUri = it,
                    isPlaying = isPlaying,
                    isMuted = isMuted,
                    resizeMod = resizeMod,
                    firstFrameRendered = firstFrameRendered
                )
            }
        }
        // The cover stays visible until the first frame is rendered, and whenever playback is off
        AnimatedVisibility(
            visible = (firstFrameRendered == null || !firstFrameRendered.value) || !isPlaying.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // When firstFrameRendered is null, the visibility condition is always true, so the
            // cover never hides; zIndex 1 keeps it drawn above the video layer in the Box.
            Image(
                painter = coverPainter,
                contentDescription = "video cover",
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colors.background)
                    .zIndex(1f),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Turns a raw resource id into an android.resource URI and forwards it, leaving clip times and
 * firstFrameRendered at their defaults.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    @RawRes videoResId: Int,
    isPlaying: State<Boolean> = mutableStateOf(true),
    isMuted: Boolean = true,
    resizeMod: Int = AspectRatioFrameLayout.RESIZE_MODE_FILL
) {
    // Keyed on the id, so the URI is rebuilt only when the resource changes.
    val uri = remember(videoResId) {
        Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .path(videoResId.toString())
            .build()
    }
    VideoPlayer(modifier, lifecycleOwner, uri, isPlaying, isMuted, resizeMod = resizeMod)
}

@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    videoUri: Uri,
    isPlaying: State<Boolean> = mutableStateOf(true),
    isMuted: Boolean = true,
    startClipTime: Long = 0,
    endClipTime: Long = 0,
    resizeMod: Int = AspectRatioFrameLayout.RESIZE_MODE_FILL,
    firstFrameRendered: MutableState<Boolean>? = null
) {
    Log.d(TAG, "VideoPlayer: uri $videoUri")
    val context = LocalContext.current
    val background = MaterialTheme.colors.background
    // Held in state, so replacing the player triggers recomposition and the AndroidView update
    // step reattaches it.
    var exoPlayer by remember { mutableStateOf<ExoPlayer?>(null) }

    // Reruns whenever videoUri or lifecycleOwner changes. isMuted, the clip times and isPlaying
    // are read only at launch, so later clip changes take effect only with a new key.
    LaunchedEffect(videoUri, lifecycleOwner) {
        Log.d(
            TAG, "VideoPlayer: LaunchedEffect init "
                    + " " + videoUri + " " + isPlaying
        )
        // Caps buffering at a target of 5,000,000 bytes instead of the default target.
        val loadControl = DefaultLoadControl.Builder()
            .setTargetBufferBytes(5_000_000)
            .build()
        // Releases the player from the previous key before replacing it, so two players never hold
        // decoders at once.
        exoPlayer?.release()
        exoPlayer = ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build()
            .apply {
                repeatMode = ExoPlayer.REPEAT_MODE_ALL
                // The flag is only ever set to true here and is never reset, so a later URI change
                // leaves it true.
                firstFrameRendered?.let {
                    addListener(object : androidx.media3.common.Player.Listener {
                        override fun onRenderedFirstFrame() {
                            it.value = true
                        }
                    })
                }
            }
        exoPlayer?.setMediaItem(MediaItem.Builder()
            .setUri(videoUri)
            .apply {
                // Clipping applies only when endClipTime is positive; start 2000 and end 5000 loop
                // the 2 s to 5 s span, while end 0 ignores startClipTime.
                if (endClipTime > 0) {
                    setClippingConfiguration(
                        MediaItem.ClippingConfiguration.Builder()
                            .setStartPositionMs(startClipTime)
                            .setEndPositionMs(endClipTime)
                            .build()
                    )
                }
            }.build()
        )
        exoPlayer?.playWhenReady = isPlaying.value

        exoPlayer?.prepare()

        // Only mutes here; the SideEffect below restores volume 1 when isMuted is false.
        if (isMuted) {
            exoPlayer?.volume = 0f
        }
    }
    // Keyed on Unit, so one collector lives for the whole composition. It reads exoPlayer through
    // the delegated state and so drives whichever player is current; the first emission fires
    // immediately.
    LaunchedEffect(Unit) {
        snapshotFlow { isPlaying.value }.collect { isPlaying ->
            Log.d(TAG, "VideoPlayer: isPlaying $isPlaying")
            if (isPlaying) {
                exoPlayer?.play()
            } else {
                exoPlayer?.pause()
            }
        }
    }

    // Runs after every successful recomposition, keeping volume in step with isMuted.
    SideEffect {
        exoPlayer?.volume = if (isMuted) 0f else 1f
    }
    // ON_START resumes only if the caller still wants playback; ON_STOP pauses. Changing
    // lifecycleOwner also runs onDispose and releases the player.
    DisposableEffect(key1 = lifecycleOwner) {
        val observer = LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_START) {
                if (exoPlayer?.isPlaying == false && isPlaying.value) {
                    exoPlayer?.play()
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                exoPlayer?.pause()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            Log.d(TAG, "VideoPlayer: onDispose $videoUri")
            lifecycleOwner.lifecycle.removeObserver(observer)
            exoPlayer?.release()
            exoPlayer = null
        }
    }
    var playerView by remember {
        mutableStateOf<PlayerView?>(null)
    }
    // The factory can run before the LaunchedEffect builds the player, so player may start as
    // null; update reassigns it whenever exoPlayer changes.
    AndroidView(
        modifier = modifier,
        factory = {
            (LayoutInflater.from(context)
                .inflate(R.layout.texture_player_view, null, false) as PlayerView).also {
                playerView = it
                it.resizeMode = resizeMod

                it.player = exoPlayer

                // Hides the built-in playback controls.
                it.useController = false
            }
        }, update = {
            playerView?.player = exoPlayer
        })
}

/**
 * Callers own matrixState and rectState: rectState receives the view size, and matrixState is
 * applied after the aspect-ratio scale.
 */
@Composable
fun VideoPlayerTextured(
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    videoUri: Uri,
    isPlaying: State<Boolean> = mutableStateOf(true),
    isMuted: Boolean = true,
    startClipTime: Long = 0,
    endClipTime: Long = 0,
    firstFrameRendered: MutableState<Boolean>? = null,
    matrixState: MutableState<Matrix>,
    rectState: MutableState<RectF>,
    touchDisabled: Boolean = false,
    progressState: State<Float> = mutableStateOf(0f),
    onProgressChanged: (Float) -> Unit = {},
) {
    val context = LocalContext.current
    var playerView by remember {
        mutableStateOf<TextureView?>(null)
    }

    // Reads the video's size once per URI. 1080x1920 is used until that read finishes, and it is
    // kept if the read throws. A 1920x1080 video tagged with rotation 90 becomes 1080x1920, so the
    // ratio matches what is shown.
    val videoRect: State<RectF> = produceState(
        initialValue = RectF(0f, 0f, 1080f, 1920f),
        key1 = videoUri
    ) {
        val metaRetriever = MediaMetadataRetriever()
        try {
            metaRetriever.setDataSource(context, videoUri)
            var rotation = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toFloat() ?: 0f
            val width =
                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                    ?: 0
            val height =
                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                    ?: 0
            value = RectF(0f, 0f, width.toFloat(), height.toFloat())
            if (abs(rotation) == 90f || abs(rotation) == 270f) {
                value = RectF(0f, 0f, height.toFloat(), width.toFloat())
            }
        } catch (e: Exception) {
            Log.w(TAG, "VideoPlayerTextured: cannot read metadata of $videoUri", e)
        } finally {
            metaRetriever.release()
        }
    }

    // Mirrors what the player is actually doing, set by its listener, as distinct from the
    // requested isPlaying.
    val playerIsPlaying = remember {
        mutableStateOf(isPlaying.value)
    }

    // Remembered without keys, so one player serves every URI change; the listener keeps the
    // firstFrameRendered from the first composition.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = ExoPlayer.REPEAT_MODE_ALL
            addListener(object :  Player.Listener {
                override fun onRenderedFirstFrame() {
                    firstFrameRendered?.value = true
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    playerIsPlaying.value = isPlaying
                }
            })
        }
    }

    // While the player is playing, reports position over duration every 30 ms; 1500 ms into 6000
    // ms reports 0.25. An unknown or zero duration reports 0. The loop restarts whenever the
    // playing status flips and exits at once when it is false.
    LaunchedEffect(playerIsPlaying.value) {
        if (!playerIsPlaying.value) return@LaunchedEffect
        while (isActive) {
            if (isPlaying.value) {
                val p = if (player.duration > 0) player.currentPosition.toFloat() / player.duration
                else 0f
                onProgressChanged(p)
            }
            delay(30)
        }
    }
    // drop(1) skips the value current when collection starts, so only later progress changes seek,
    // and only while paused; 0.5 with an 8000 ms duration seeks to 4000 ms.
    LaunchedEffect(
        playerIsPlaying.value
    ) {
        snapshotFlow { progressState.value }.drop(1).collect {state ->
            if (!playerIsPlaying.value) {
                player.seekTo((state * player.duration).toLong())
            }
        }
    }

    // Reading isPlaying here subscribes this composable to it, so each change recomposes and
    // reapplies playWhenReady.
    player.playWhenReady = isPlaying.value

    player.volume = if (isMuted) 0f else 1f

    // Clipping needs a positive end after a non-negative start; start 1000 with end 500 plays the
    // whole video.
    LaunchedEffect(videoUri, startClipTime, endClipTime) {
        val mediaItemBuilder = MediaItem.Builder().setUri(videoUri)
        if (endClipTime > 0 && startClipTime >= 0 && endClipTime > startClipTime) {
            mediaItemBuilder.setClippingConfiguration(
                MediaItem.ClippingConfiguration.Builder()
                    .setStartPositionMs(startClipTime)
                    .setEndPositionMs(endClipTime)
                    .build()
            )
        }
        player.setMediaItem(mediaItemBuilder.build())
        player.prepare()
    }

    // Keyed on Unit, so the player is stopped and released only when the composable leaves
    // composition, not on URI or lifecycle changes.
    DisposableEffect(Unit) {
        onDispose {
            // Stops and releases the player when the composable leaves composition.
            player.stop()
            player.release()
        }
    }

    // Pauses on stop and resumes on start when isPlaying is true; unlike VideoPlayer, it never
    // releases the player.
    DisposableEffect(key1 = lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                if (!player.isPlaying && isPlaying.value) {
                    player.play()
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                player.pause()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Removes the observer when the lifecycle owner changes or the composable leaves
            // composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The reported size feeds rectState, which the update step reads to compute the texture
    // transform.
    modifier.onSizeChanged {
        rectState.value = RectF(0f, 0f, it.width.toFloat(), it.height.toFloat())
    }.conditional(!touchDisabled) {
        this.pointerInput(Unit, VideoPlayerTexturedGestureHandler(matrixState))
    }.apply {
        // update reads rectState, videoRect and matrixState, so a change to any of them reruns it
        // and rebuilds the transform.
        AndroidView(factory = {
            TextureView(context).also { tv ->
                playerView = tv
                // Binds the player's video output to this TextureView once, when the view is
                // created.
                player.setVideoTextureView(tv)
            }
        }, modifier = this, update = {
            val viewRect: RectF = rectState.value
            val videoSize: RectF =
                videoRect.value

            val viewRectOriginal = RectF(viewRect)

            val bufferViewRatio = viewRect.width() / viewRect.height()
            val videoRatio: Float =
                videoSize.width() / videoSize.height()

            // Stretch the texture so the video keeps its aspect ratio while filling the view,
            // then apply the user transform on top
            val scaleMatrix = Matrix()
            if (!bufferViewRatio.isNaN()) {
                // Before layout the view is 0x0, the ratio is NaN and no scale is applied. For a
                // 1080x1920 view (0.5625) and a 1920x1080 video (1.778), x is scaled about 3.16
                // around the centre. The video then spans 3413 by 1920, so it fills the height and
                // its sides are cropped.
                if (videoRatio > bufferViewRatio) {
                    scaleMatrix.postScale(
                        videoRatio / bufferViewRatio,
                        1f,
                        viewRectOriginal.centerX(),
                        viewRectOriginal.centerY()
                    )
                } else {
                    // For a 1080x1080 view (ratio 1) and a 1080x1920 video (0.5625), y is scaled
                    // about 1.78. The video then spans 1080 by 1920, filling the width and
                    // cropping the top and bottom.
                    scaleMatrix.postScale(
                        1f,
                        bufferViewRatio / videoRatio,
                        viewRectOriginal.centerX(),
                        viewRectOriginal.centerY()
                    )
                }
            }

            scaleMatrix.postConcat(matrixState.value)

            playerView?.setTransform(scaleMatrix)
        })
    }

}
