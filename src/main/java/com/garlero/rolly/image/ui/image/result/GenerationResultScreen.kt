/*
 * Shows a finished picture at its ratio with the prompt below it, top-bar actions, and share and
 * regenerate buttons, and runs the report flow. The only state kept here is showReport, the
 * dialog's visibility: the warning action opens the dialog, and confirming closes it and passes
 * the chosen reason text to onComplainClick. Whether the picture is already reported comes from
 * the caller through isComplaint, which disables the warning action and shows a label.
 */
package com.garlero.rolly.image.ui.image.result

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.ImagePreview
import com.garlero.rolly.ui.utils.zeroWindowInsets
import com.ixnerex.localize.R
import java.io.File

/**
 * A generated picture with its prompt and actions: copy the prompt, save, share, generate again,
 * delete and report. A reported picture can't be reported again.
 */
@Composable
fun GenerationResultScreen(
    generatedResult: File = File(""),
    onBack: () -> Unit = {},
    title: String = "",
    isComplaint: Boolean = false,
    onCopyClick: () -> Unit = {},
    onUpdateClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onRegenerateClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onComplainClick: (String) -> Unit = {},
    ratio: Float = 1f,
) {
    // remember keeps the flag across recompositions. Only the warning action sets it to true.
    var showReport by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            SimpleTopAppBar(
                onNavigationIcon = onBack,
                actions = {
                    IconButton(onClick = onCopyClick, content = copyIcon)
                    IconButton(onClick = onUpdateClick, content = downloadIcon)
                    IconButton(onClick = onDeleteClick, content = deleteIcon)
                    IconButton(
                        onClick = { showReport = true },
                        enabled = !isComplaint,
                        content = warningIcon
                    )
                }
            )
        },
        contentWindowInsets = zeroWindowInsets
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The ratio passes straight through; ResultImage falls back to a square for values
            // that aren't positive.
            ResultImage(generatedResult, ratio)
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 16.sp
            )
            // Shown together with the disabled warning action, so the user sees why reporting is
            // unavailable.
            if (isComplaint) {
                Text(text = stringResource(R.string.reported), color = MaterialTheme.colorScheme.error)
            }
            // Equal weights split the row width evenly between the two buttons.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                RollyButton(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.btn_share),
                    onClick = onShareClick
                )
                RollyButton(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.generate_for),
                    onClick = onRegenerateClick
                )
            }
        }
    }
    // Placed outside the Scaffold content. onReport closes the dialog before handing on the
    // reason, so one confirm sends the reason once.
    if (showReport) {
        ReportDialog(
            onDismiss = { showReport = false },
            onReport = {
                showReport = false
                onComplainClick(it)
            }
        )
    }
}

/**
 * Width fills the parent and height follows the ratio, taken as width over height: 1.5 on a 300dp
 * width gives 200dp. Zero or a negative value falls back to a square. Fit shows the whole picture
 * inside that box.
 */
@Composable
internal fun ResultImage(file: File, ratio: Float) {
    ImagePreview(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(if (ratio > 0f) ratio else 1f)
            .clip(RoundedCornerShape(16.dp)),
        uri = Uri.fromFile(file),
        contentScale = ContentScale.Fit
    )
}

/**
 * One reason out of five; Ok sends the chosen one.
 */
@Composable
private fun ReportDialog(onDismiss: () -> Unit, onReport: (String) -> Unit) {
    // The reason texts come from string resources, so the text sent on is in the app's current
    // language.
    val reasons = listOf(
        stringResource(R.string.rolly_report_dialog_1),
        stringResource(R.string.rolly_report_dialog_2),
        stringResource(R.string.rolly_report_dialog_3),
        stringResource(R.string.rolly_report_dialog_4),
        stringResource(R.string.rolly_report_dialog_5),
    )
    // Starts on the first reason, so Ok always has a reason to send even if the user picks
    // nothing.
    var selected by remember { mutableStateOf(reasons.first()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.rolly_report_dialog_title)) },
        text = {
            Column {
                // The whole row is selectable and the radio button sets the same value, so tapping
                // either one picks that reason. Text equality decides which row is checked.
                reasons.forEach { reason ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(selected = reason == selected, onClick = { selected = reason }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = reason == selected, onClick = { selected = reason })
                        Text(reason)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onReport(selected) }) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}
