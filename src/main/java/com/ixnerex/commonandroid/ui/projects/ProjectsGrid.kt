/*
 * Draws a two-column lazy grid of caller-defined projects, optionally followed by a "create new"
 * tile, where each tile shows a thumbnail, a one-line title and an action menu. ProjectsGrid
 * learns everything about an item through the accessor lambdas, so T needs no particular shape,
 * and it reports user actions back only through onClick, onRename, onDelete and onCreateClick. It
 * keeps three pieces of local Compose state: the index of the tile whose menu is open, whether the
 * rename dialog shows, and the item being renamed. A rename runs as menu Rename, then the item is
 * stored and the dialog is shown, then the dialog confirms, then onRename(id, newName) is called
 * and the dialog is hidden. Thumbnails load through Coil with cache keys made from the path and
 * the modification time.
 */
package com.ixnerex.commonandroid.ui.projects

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.garlero.resources.R
import com.ixnerex.commonandroid.compose.PreviewPixel
import java.io.File

/**
 * Sentinel for "no tile's menu is open"; grid indices start at 0, so -1 never matches a tile.
 */
const val UNDEFINED_POS = -1

@Composable
fun <T> ProjectsGrid(
    modifier: Modifier = Modifier,
    list: List<T>,
    onClick: (T) -> Unit,
    onCreateClick: () -> Unit = {},
    gridPaddingValues: PaddingValues = PaddingValues(10.dp),
    addCreateItem: Boolean = false,
    onRename: (id: String, newName: String) -> Unit = { _, _ -> },
    onDelete: (id: String) -> Unit = {},
    getId: (T) -> String,
    getTitle: (T) -> String,
    getThumbPath: (T) -> String,
    getModifyTimeStamp: (T) -> Long?,
    getThumbBackground: @Composable () -> Unit = {},
    itemContent: @Composable (data: T) -> Unit = {
        ProjectGridDefaultContentItem(it, getThumbPath, getModifyTimeStamp)
    },
    additionalMenuItems: @Composable (data: T) -> Unit = {},
) {

    // A single index rather than a per-tile flag, so opening one tile's menu closes any other.
    val selectedPos: MutableState<Int> = remember { mutableIntStateOf(UNDEFINED_POS) }
    // Controls whether RenameDialog is composed at all; a tile's Rename sets it, and both dismiss
    // and confirm clear it.
    val visibleBottomSheet = remember { mutableStateOf(false) }

    // Holds the whole item picked for renaming, not just an id; the dialog takes its title from it
    // and the confirm path takes its id. It is not cleared when the dialog closes.
    val renameId: MutableState<T?> = remember { mutableStateOf(null) }

    val gridState = rememberLazyGridState()

    // Holds the list of visible item infos, not a count; derivedStateOf lets the create tile read
    // layout info during composition and react when it changes.
    val countVisibleItems by remember { derivedStateOf { gridState.layoutInfo.visibleItemsInfo } }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // Two fixed columns with 16dp gaps both ways; gridPaddingValues pads the scrollable
        // content, not the grid's bounds.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = gridPaddingValues,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keys come from getId, so ids must be unique within the list, because Compose's lazy
            // grid throws on duplicate keys. Stable keys also keep each tile's remembered image
            // request with its item when the list reorders.
            items(
                count = list.size,
                key = { index -> getId(list[index]) },
                contentType = { null }) { index ->
                val item = list[index]
                // Each tile gets plain values plus callbacks that close over its item and index;
                // showMenu is true only for the tile whose index equals selectedPos.
                ProjectItem(
                    modifyTimeStamp = getModifyTimeStamp(item),
                    thumbPath = getThumbPath(item),
                    title = getTitle(item),
                    thumbBackground = getThumbBackground,
                    onSelected = { onClick(item) },
                    onShowMenu = { selectedPos.value = index },
                    onRename = {
                        renameId.value = item
                        visibleBottomSheet.value = true
                    },
                    onDelete = { onDelete(getId(item)) },
                    onDismissMenu = { selectedPos.value = UNDEFINED_POS },
                    showMenu = selectedPos.value == index,
                    additionalMenuItems = { additionalMenuItems(item) },
                    content = { itemContent(item) }
                )
            }
            // The create tile always comes after every project and uses the fixed key "create", so
            // getId must not return "create" for any project.
            if (addCreateItem) {

                item(key = "create") {
                    // Match the height of the first visible project tile when available
                    val size = if (countVisibleItems.size > 1) {
                        // The first visible item's height is used only when more than one item is
                        // visible. Its measured height is in pixels and is converted to dp here;
                        // for example 600px at density 2.5 gives 240dp.
                        with(LocalDensity.current) {
                            countVisibleItems.getOrNull(0)?.size?.height?.toDp()
                                ?: Dp.Unspecified
                        }
                    } else Dp.Unspecified
                    // Without a measured height, aspectRatio(0.8f) makes the height width/0.8; a
                    // 160dp-wide cell becomes 200dp tall.
                    val sizeMod = Modifier
                        .fillMaxWidth()
                        .let { m ->
                            if (size != Dp.Unspecified) m.height(size)
                            else m.aspectRatio(0.8f)
                        }
                    // Clip comes before background and clickable, so both the surface colour and
                    // the ripple take the rounded 16dp shape.
                    Column(
                        modifier = sizeMod
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.surface)
                            .clickable {
                                // The grid changes nothing itself; creating a project is left
                                // entirely to the caller.
                                onCreateClick()
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_add_1),
                            contentDescription = "add icon",
                            tint = MaterialTheme.colorScheme.onSurface
                        )

                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            stringResource(com.ixnerex.localize.R.string.common_create_new),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }

            }
        }

        // Confirming hands the new name together with the stored item's id to onRename with no
        // checks here, then hides the dialog. defaultName falls back to an empty string only if no
        // item is stored.
        if (visibleBottomSheet.value) {
            RenameDialog(
                defaultName = renameId.value?.let(getTitle) ?: "",
                onDismiss = { visibleBottomSheet.value = false }) { newName ->
                renameId.value?.let { onRename(getId(it), newName) }
                visibleBottomSheet.value = false
            }
        }
    }
}

/**
 * Default thumbnail for a grid item, loaded from a local file path through Coil; the grid uses it
 * when no itemContent is given.
 */
@Composable
fun <T> ProjectGridDefaultContentItem(
    data: T,
    getThumbPath: (T) -> String,
    getModifyTimeStamp: (T) -> Long?
) {
    val context = LocalContext.current
    // A null timestamp becomes 0L in the cache key.
    val modifyTimeStamp = getModifyTimeStamp(data) ?: 0L
    val thumbPath = getThumbPath(data)
    // The request is rebuilt, and both cache keys change, only when the path or timestamp changes.
    // A new timestamp therefore forces a reload past cached bitmaps. A null timestamp is treated as 0.
    val request = remember(thumbPath, modifyTimeStamp) {
        // Uri.fromFile turns the plain path into a file Uri; Scale.FILL decodes the image to cover
        // the target size, not merely fit it.
        ImageRequest.Builder(context)
            .data(Uri.fromFile(File(thumbPath)))
            .scale(Scale.FILL)
            .crossfade(true)
            .diskCacheKey("$thumbPath:$modifyTimeStamp")
            .memoryCacheKey("$thumbPath:$modifyTimeStamp")
            .build()
    }
    // fillMaxSize with Crop makes the image cover the square thumbnail box, trimming whatever
    // overflows.
    AsyncImage(
        model = request,
        contentDescription = "mediaUrl",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

/**
 * Renders one tile at 300dp with an empty path and title and one extra menu entry, to check the
 * layout and the menu.
 */
@Composable
@PreviewPixel
private fun ItemPreview() {
    Surface {
        ProjectItem(
            modifier =
                Modifier.size(300.dp),
            onRename = {},
            onDelete = {},
            additionalMenuItems = {
                DropdownMenuItem(
                    text = { Text("Rename Project") },
                    onClick = {}
                )
            })
    }
}

/**
 * One project tile: a square thumbnail area, then a title row with a menu button, then the action
 * menu. Its default content loads the thumbnail with the same path-and-timestamp cache keys as
 * ProjectGridDefaultContentItem. Whether the menu is open is decided by the caller through
 * showMenu and the show and dismiss callbacks.
 */
@Composable
internal fun ProjectItem(
    modifier: Modifier = Modifier,
    modifyTimeStamp: Long? = null,
    thumbPath: String = "",
    title: String = "",
    thumbBackground: @Composable () -> Unit = {},
    onSelected: () -> Unit = {},
    onShowMenu: () -> Unit = {},
    onRename: () -> Unit,
    onDelete: () -> Unit,
    onDismissMenu: () -> Unit = {},
    showMenu: Boolean = false,
    additionalMenuItems: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {
        val context = LocalContext.current
        val request = remember(thumbPath, modifyTimeStamp) {
            // Cached by path and timestamp, like the default content item.
            ImageRequest.Builder(context)
                .data(Uri.fromFile(File(thumbPath)))
                .scale(Scale.FILL)
                .crossfade(true)
                .diskCacheKey("$thumbPath:$modifyTimeStamp")
                .memoryCacheKey("$thumbPath:$modifyTimeStamp")
                .build()
        }
        AsyncImage(
            model = request,
            contentDescription = "mediaUrl",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
) {
    // Order matters: clip, then clickable so the ripple is rounded, then background, then padding
    // so the inset sits inside the coloured surface.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable { onSelected() }
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 8.dp)
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Full width with aspect ratio 1 makes the thumbnail area square. A Box stacks its
        // children in order, so thumbBackground is drawn first and content on top of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            thumbBackground()
            content()
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the title whatever width the menu button leaves, so long titles end
            // in an ellipsis instead of pushing the button out.
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )

            // In the grid, onShowMenu stores this tile's index in selectedPos, which turns
            // showMenu on for this tile only.
            IconButton(onClick = onShowMenu) {
                Icon(
                    painterResource(R.drawable.ic_menu_dot),
                    "Menu Icon",
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }

        // Rename and Delete each run their action and then close the menu through onDismissMenu;
        // additionalMenuItems is passed through unchanged, without that automatic dismiss.
        ProjectActionDropDownMenu(
            showMenu,
            onDismissMenu,
            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            onRename = {
                onRename()
                onDismissMenu()
            },
            onDelete = {
                onDelete()
                onDismissMenu()
            },
            onAdditionalItems = additionalMenuItems
        )
    }

}
