/*
 * Compose and ViewModel helpers for looking up string resources, choosing grid columns by device
 * size, and animating a header. The two public AnimateHeaderVisibility overloads turn a grid or
 * list scroll state into a single Boolean (first item at the top) and hand it to the private
 * overload, which expands or shrinks the content vertically.
 */
package com.ixnerex.commonandroid.utils

import android.app.Application
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.AndroidViewModel

/**
 * Utils for Compose for getting strings from app resources in composable functions
 */
@Composable
fun stringResource(@StringRes id: Int?): String? {
    val context = LocalContext.current
    val resources = context.resources

    // A null id returns null without touching resources, but a non-null id not present in
    // resources makes getString throw.
    return id?.let { resources.getString(it) }
}

/**
 * Zero on every side, so passing it removes any inset padding.
 */
val ZeroWindowInsets = WindowInsets(0, 0, 0, 0)

@Composable
fun stringResource(@StringRes id: Int): String = androidx.compose.ui.res.stringResource(id)

/**
 * Reads through the Application context, so it can be called outside any composable.
 */
fun AndroidViewModel.getString(id: Int) = getApplication<Application>().getString(id)

@Composable
fun rememberGridCell(phoneColumns: Int = 1) = rememberIsTablet().let { isTablet ->
    remember(
        isTablet
    ) {
        // Tablets get as many columns as fit at a minimum of 200dp each, while phones get
        // phoneColumns (default 1); keyed on isTablet, so the GridCells object is rebuilt only
        // when that flag changes.
        if (isTablet) GridCells.Adaptive(200.dp) else GridCells.Fixed(phoneColumns)
    }
}

@Composable
fun AnimateHeaderVisibility(
    scrollState: LazyGridState,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) =
    AnimateHeaderVisibility(
        remember { derivedStateOf { scrollState.firstVisibleItemIndex == 0 } }.value,
        content
    )

@Composable
fun AnimateHeaderVisibility(
    scrollState: LazyListState,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) =
    AnimateHeaderVisibility(
        remember { derivedStateOf { scrollState.firstVisibleItemIndex == 0 } }.value,
        content
    )

@Composable
private fun AnimateHeaderVisibility(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) =
    AnimatedVisibility(visible, enter = expandVertically(), exit = shrinkVertically(), content = content)
