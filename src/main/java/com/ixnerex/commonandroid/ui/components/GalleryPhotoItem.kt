/*
 * Composables for gallery tiles: PhotoItem loads a cropped thumbnail of an image or video URI
 * through Coil and then draws a caller-supplied decorator over it, which can place
 * VideoDurationBadge or GifBadge. Fetching runs on Dispatchers.IO, while decoding shares the
 * three-thread dispatcher, so no more than three tiles decode at once.
 */
package com.ixnerex.commonandroid.ui.components

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.placeholder
import coil3.video.VideoFrameDecoder
import coil3.video.videoFrameMillis
import com.ixnerex.commonandroid.R
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

// Shared pool of three threads that limits concurrent thumbnail decoding
val thumbnailDecoderDispatcher = Executors.newFixedThreadPool(3).asCoroutineDispatcher()

@Composable
fun PhotoItem(
    modifier: Modifier = Modifier,
    uri: Uri,
    itemDecorator: @Composable (Uri) -> Unit = {},
) {
    val context = LocalContext.current
    // Remembered so each item keeps one decoder factory across recompositions instead of creating
    // a new one on every pass.
    val videoFrameDecoder = remember {
        VideoFrameDecoder.Factory()
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on the URI's hash, so recomposition with the same URI reuses the built request and
        // does not restart the load.
        val imageRequest = remember(uri.hashCode()) {
            // The video frame decoder with videoFrameMillis(0) turns a video URI into the frame at
            // 0 ms. Using the URI string as both cache keys lets any tile showing that URI reuse
            // the cached result.
            ImageRequest.Builder(context)
                .data(uri)
                .decoderFactory(videoFrameDecoder)
                .videoFrameMillis(0)
                .decoderCoroutineContext(thumbnailDecoderDispatcher)
                .fetcherCoroutineContext(Dispatchers.IO)
                .crossfade(true)
                .placeholder(R.drawable.placeholder)
                .diskCacheKey(uri.toString())
                .memoryCacheKey(uri.toString())
                .build()
        }
        // Crop scales the image to cover the whole box and trims whatever overflows, so every tile
        // is filled whatever its aspect ratio.
        AsyncImage(
            model = imageRequest,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            contentDescription = "mediaUrl"
        )
        // Called after AsyncImage, so inside the Box it draws on top of the thumbnail. It gets the
        // URI so the caller can choose an overlay per item.
        itemDecorator(uri)
    }
}

/**
 * Declared on BoxScope so it can call align and pin itself to the bottom-end corner of the
 * enclosing tile.
 */
@Composable
fun BoxScope.VideoDurationBadge(
    formattedDuration: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
) {
    // The black shadow, offset 4 by 4 with blur 4, keeps the small bold text readable over bright
    // thumbnails.
    Text(
        text = formattedDuration,
        style = MaterialTheme.typography.displayMedium.copy(
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            shadow = Shadow(
                color = Color.Black,
                offset = Offset(4f, 4f),
                blurRadius = 4f
            ),
            lineHeight = 12.sp
        ),
        modifier = modifier
            .align(Alignment.BottomEnd)
            .padding(end = 8.dp, bottom = 4.dp),
    )
}

@Composable
fun GifBadge(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Laid out as a 24 dp icon, then a 4 dp gap, then the label, all centred vertically in the
        // row.
        Icon(
            painter = painterResource(com.garlero.resources.R.drawable.ic_gif_small),
            contentDescription = "GIF",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        androidx.compose.material.Text(
            text = stringResource(com.ixnerex.localize.R.string.gif),
            fontSize = 12.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
        )
    }
}
