/*
 * Draws a favourite toggle inside a Compose row as an icon button that runs the supplied callback
 * on each click. It shows the filled favourite drawable when isFavorite is true and the plain one
 * otherwise. Its content description names the action a click takes, such as "Remove from
 * favourites" when the item is already a favourite.
 */
package com.garlero.rolly.tasks.create

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garlero.resources.R

internal class CreateTaskDetailsFavouriteButton(
    private val onToggleFavourite: () -> Unit,
    private val isFavorite: Boolean,
) : @Composable (RowScope.() -> Unit) {
    @Composable
    override fun invoke(rowScope: RowScope) {
        IconButton(onClick = onToggleFavourite) {
            Image(
                painterResource(
                    if (!isFavorite) R.drawable.ic_fav else R.drawable.ic_fav_filled
                ), if (isFavorite) "Remove from favourites" else "Add to favourites",
            )
        }
    }
}
