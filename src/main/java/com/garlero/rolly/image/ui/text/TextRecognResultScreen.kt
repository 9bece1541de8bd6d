/*
 * Shows the outcome of one text recognition run: a thumbnail of the source image, then either the
 * recognized text in a dated bubble with a copy action, or a "nothing found" message, and in both
 * cases a retry action. The screen takes its data from a single message and an image Uri, and
 * hands every user action back through the callbacks without acting on it itself. Its only local
 * state is a remembered date string and the scroll position. Both the system back gesture and the
 * top bar navigation icon lead to onClose.
 */
package com.garlero.rolly.image.ui.text

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.common.ml.model.MlChatMessageEntity
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.ImagePreview
import com.garlero.rolly.ui.utils.TimeUtils
import com.garlero.rolly.ui.utils.zeroWindowInsets
import com.garlero.resources.R as ResourcesR
import com.ixnerex.localize.R as LocalizeR

/**
 * фото + дата ответа
 * текст раскэта
 * Copy text.
 * try another
 *
 *
 * if recorg will fail
 * Nothing found
 *
 *
 * edge-to-edge
 */
@Composable
fun TextRecognResultScreen(
    onClose: () -> Unit = {},
    onDelete: () -> Unit = {},
    onRestart: () -> Unit = {},
    onCopy: (String) -> Unit = {},
    currentMessage: MlChatMessageEntity? = null,
    uri: Uri? = null
) {
    // Enabled unconditionally, so while this screen is composed every system back press goes to
    // onClose instead of the default back handling.
    BackHandler(true, onClose)

    Scaffold(
        topBar = {
            SimpleTopAppBar(
                text = stringResource(LocalizeR.string.rec_text_result_screen_title),
                onNavigationIcon = onClose,
                actions = {
                    IconButton(onDelete) {
                        Icon(
                            painterResource(ResourcesR.drawable.ic_bin), "delete text"
                        )
                    }
                }
            )
        },
        contentWindowInsets = zeroWindowInsets
    ) { pd ->

        val text = currentMessage?.text ?: ""

        // The whole column scrolls, so long recognized text moves together with the thumbnail and
        // the buttons. With contentWindowInsets set to zero, pd carries only the space the
        // Scaffold reserves for its bars, which keeps the content edge-to-edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pd)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A null uri is replaced by Uri.EMPTY so ImagePreview always receives a non-null
            // value. The image is shown as a 120dp square, cropped to fill, with 16dp rounded
            // corners.
            ImagePreview(
                modifier = Modifier
                    .size(120.dp)
                    .clip(RoundedCornerShape(16.dp)),
                uri = uri ?: Uri.EMPTY,
                contentScale = ContentScale.Crop,
                downSampleAdditionallyWidth = false
            )

            Spacer(Modifier.height(16.dp))

            // The branch depends only on text. A null message or an empty text gives the
            // nothing-found branch. Any non-empty string, even one made only of spaces, shows the
            // result bubble and the copy action.
            if (text.isNotEmpty()) {
                // Keyed on currentMessage, so the date is formatted again only when a message that
                // is not equal to the previous one arrives. The lambda reads no snapshot state, so
                // between key changes the value stays fixed. A missing createdDate gives an empty
                // date line.
                val date = remember(currentMessage) {
                    derivedStateOf {
                        currentMessage?.createdDate?.let { TimeUtils.formatDate(it) } ?: ""
                    }
                }

                // The app name is shown above the bubble as the sender of the answer.
                Text(stringResource(LocalizeR.string.app_name_rolly))
                Spacer(Modifier.height(10.dp))

                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colorScheme.primaryContainer,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {

                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = date.value,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )

                        // Shows exactly the string that the copy row passes to onCopy, so the
                        // copied text matches what is displayed.
                        Text(
                            text = text,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                        )
                        // Adds 12dp below the text inside the bubble, on top of the 16dp padding,
                        // for 28dp in total at the bottom.
                        Spacer(Modifier.height(12.dp))
                    }
                }

                Spacer(Modifier.height(16.dp))

                // Clip comes before clickable so the ripple stays within the 4dp rounded shape.
                // Padding comes after it so the 4dp inset is part of the touch area.
                Row(
                    Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable { onCopy(text) }
                        .padding(4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painterResource(ResourcesR.drawable.ic_copy),
                        "copy",
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        stringResource(LocalizeR.string.rec_text_result_screen_copy_text),
                        fontWeight = FontWeight.Bold
                    )
                }

            } else {
                // Replaces both the bubble and the copy row, so there is nothing to copy when
                // recognition produced no text.
                Text(
                    text = stringResource(LocalizeR.string.rec_text_result_screen_nothing_found),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // From here on the code is outside the if/else, so the retry row appears in both
            // outcomes.
            Spacer(Modifier.height(16.dp))

            // Only forwards the tap to onRestart. Starting a new recognition is left to the
            // caller.
            Row(
                Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onRestart() }
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painterResource(ResourcesR.drawable.ic_restart),
                    "retry",
                    modifier = Modifier.size(24.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    stringResource(LocalizeR.string.rec_text_result_screen_try_another),
                    fontWeight = FontWeight.Bold
                )
            }
        }

    }
}


/**
 * Called with all defaults: a null message shows the nothing-found branch and a null uri falls
 * back to Uri.EMPTY.
 */
@PreviewPixel
@Composable
private fun TextRecognResultScreenPreview() {
    TextRecognResultScreen()
}
