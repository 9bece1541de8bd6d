package com.garlero.rolly.ui

import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

/**
 * Shows the picture at uri. The image is decoded at the size of this box; with
 * downSampleAdditionallyWidth it is decoded at half that width, for small thumbnails of big photos.
 */
@Composable
fun ImagePreview(
    modifier: Modifier = Modifier,
    uri: Uri,
    contentScale: ContentScale = ContentScale.Crop,
    downSampleAdditionallyWidth: Boolean = false,
) {
    BoxWithConstraints(modifier = modifier) {
        val context = LocalContext.current
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else 512
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else width
        val request = ImageRequest.Builder(context)
            .data(uri)
            .size(
                if (downSampleAdditionallyWidth) (width / 2).coerceAtLeast(1) else width.coerceAtLeast(1),
                height.coerceAtLeast(1)
            )
            .crossfade(true)
            .build()
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale,
        )
    }
}
