/*
 * Holds a reusable composable lambda that takes a Uri and draws nothing.
 */
package com.ixnerex.commonandroid.ui.components

import android.net.Uri

import androidx.compose.runtime.Composable

@Suppress("unused")
object `ComposableSingletons$GalleryPhotoItemKt` {
  internal val `lambda$-1614483915`: @Composable (Uri) -> Unit = @Composable {
  }
}
