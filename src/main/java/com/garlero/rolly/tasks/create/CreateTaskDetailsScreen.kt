/*
 * Builds the screen where a user fills in a task's details before a chat starts.
 * CreateTaskDetailsScreen seeds the view model from the task once and keeps its bottom field in
 * step with the task type and chosen language. It then passes the view model's text states down to
 * CreateTaskDetailsContent, which lays out the fields and only reads and writes those states.
 * Which fields appear depends on the nullable resource ids in TaskItemData and on whether the task
 * type is TRANSLATE. Pressing continue hands the view model's taskPromt text to onStartChat.
 */
package com.garlero.rolly.tasks.create

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.designsystem.components.SingleLineTextField
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.designsystem.components.flatFrame
import com.garlero.rolly.tasks.TaskItem
import com.garlero.rolly.tasks.TaskItemData
import com.garlero.rolly.tasks.TaskType
import com.garlero.rolly.tasks.lang.LanguageItem
import com.garlero.rolly.ui.utils.stringResource
import com.garlero.rolly.ui.utils.zeroWindowInsets

import kotlinx.coroutines.launch

@Composable
fun CreateTaskDetailsScreen(
    onClose : ()->Unit,
    task : TaskItemData,
    createTaskVM : CreateTaskVM,
    onStartChat: (String) -> Unit = {},
    onToggleFavourite: () -> Unit = {},
    onChooseLanguage: () -> Unit = {},
    onSelectTemplate: () -> Unit = {},
    isFavorite: Boolean = false,
    recentLanguage: State<LanguageItem.Language>,
    canChangeTask : Boolean = false,
    simplified : Boolean = false,
) {
    // With Unit as key this effect runs once per entry into composition, not on recomposition. The
    // isInited check keeps setTaskData from overwriting values an already initialised view model
    // holds. A later change to task is not pushed into the view model by this effect.
    LaunchedEffect(Unit){
        if (!createTaskVM.isInited()) {
            createTaskVM.setTaskData(task)
        }
    }

    // Resolved here because stringResource is composable and cannot be called inside the effect below.
    // It yields null when there is no value resource, and that null falls back to "" below.
    val resText: String? = stringResource(task.bottomFieldValueResId)

    // The bottom field is reassigned only when the task type, language or resource text changes:
    // the language name for TRANSLATE, the resource text otherwise.
    LaunchedEffect(task.taskType, recentLanguage.value, resText) {
        // This writes into the same MutableState that Content receives as bottomTextFieldValue, so
        // the field shows the new text directly. Building a fresh TextFieldValue from text alone
        // drops any earlier selection. For example, a TRANSLATE task whose recent language is
        // named "English" gets field text "English" with the cursor at 0.
        createTaskVM.bottomTextFieldValue.value = if (task.taskType == TaskType.TRANSLATE){
            TextFieldValue(text = recentLanguage.value.name)
        } else {
            TextFieldValue(text = resText?:"")
        }
    }

    // Content gets the view model's MutableState objects themselves, so typing writes straight
    // into createTaskVM. onContinue reads createTaskVM.taskPromt at the moment of the click, not
    // at composition.
    CreateTaskDetailsContent(
        onClose = onClose,
        data = task,
        onToggleFavourite = onToggleFavourite,
        isFavorite = isFavorite,
        topTextFieldValue = createTaskVM.topTextFieldValue,
        messageTextFieldValue = createTaskVM.messageTextFieldValue,
        bottomTextFieldValue = createTaskVM.bottomTextFieldValue,
        onChooseLanguage = onChooseLanguage,
        onSelectTemplate = onSelectTemplate,
        recentLanguage = recentLanguage,
        canChangeTask = canChangeTask,
        onContinue = {
            onStartChat(
                createTaskVM.taskPromt.text,
            )
        },
        simplified = simplified,
    )
}

/**
 * Stateless layout of the form. Its default remember'd states let previews call it without a view
 * model. When simplified is true, both the top bar and the TaskItem header are hidden, leaving
 * only the fields and the button.
 */
@Composable
internal fun CreateTaskDetailsContent(
    onClose: () -> Unit = {},
    onToggleFavourite: () -> Unit = {},
    data: TaskItemData,
    isFavorite: Boolean = false,
    topTextFieldValue : MutableState<TextFieldValue> = remember{mutableStateOf(TextFieldValue(""))},
    messageTextFieldValue : MutableState<TextFieldValue> = remember{mutableStateOf(TextFieldValue(""))},
    bottomTextFieldValue : MutableState<TextFieldValue> = remember{mutableStateOf(TextFieldValue(""))},
    onChooseLanguage: () -> Unit = {},
    onSelectTemplate: () -> Unit = {},
    recentLanguage: State<LanguageItem.Language>,
    onContinue: () -> Unit = {},
    canChangeTask: Boolean = false,
    simplified: Boolean = false,
) {
    // This scope is cancelled when the content leaves composition. It is used only by the bottom
    // field's focus handler.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            if (!simplified) {
                SimpleTopAppBar(
                    title = stringResource(resId = com.ixnerex.localize.R.string.prompt_create_task),
                    onAction = onClose,
                    actions = {
                        IconButton(onClick = onToggleFavourite) {
                            // A filled heart shows when isFavorite is true and an outline
                            // otherwise. Toggling is left to the caller, which must pass a new
                            // isFavorite.
                            Icon(
                                imageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                contentDescription = null,
                            )
                        }
                    }
                )
            }
        },
        contentWindowInsets = zeroWindowInsets,
    ) { paddingValues ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        ) {
            if (!simplified) {
                // The Box stacks the arrow icon over the TaskItem, aligned to its center-end edge
                // and 8 dp in from the right.
                Box(contentAlignment = Alignment.TopStart){
                    // onSelectTemplate is handed over only when canChangeTask is true, otherwise
                    // null. The callback and the arrow below therefore appear under the same
                    // condition.
                    TaskItem(data
                        , if (canChangeTask) onSelectTemplate else null
                    )
                    if (canChangeTask) {
                        Icon(
                            painter = painterResource(id = com.garlero.resources.R.drawable.ic_arrown_down),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 8.dp),
                            tint = MaterialTheme.colorScheme.onSecondaryContainer,

                            )
                    }
                }
            }
            // The top field is shown only when a key resource exists, and that key's text serves
            // as its placeholder, not as its value.
            if (data.topFieldKeyResId != null){
                Spacer(modifier = Modifier.height(24.dp))
                SingleLineTextField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    textFieldValue = topTextFieldValue,
                    placeholder = stringResource(data.topFieldKeyResId!!),
                    textColor = MaterialTheme.colorScheme.onBackground
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The message field is always shown. Its label comes from messageKeyResId, which
            // unlike the other field ids gets no null check here.
            MultilineTextField(
                modifier = Modifier.fillMaxWidth(),
                textFieldValue = messageTextFieldValue,
                label = stringResource(data.messageKeyResId),
                placeholder = stringResource(id = com.ixnerex.localize.R.string.prompt_field_text_placeholder),
            )
            // TRANSLATE takes priority: it shows the clickable language row even when
            // bottomFieldKeyResId is set, as in the preview, where that id is set but the language
            // row appears. The title uses the value resource's text. A null id there gives "",
            // which ChooseLanguage hides.
            if (data.taskType == TaskType.TRANSLATE){
                Spacer(modifier = Modifier.height(24.dp))
                ChooseLanguage(
                    modifier = Modifier.clickable(onClick = onChooseLanguage),
                    title = stringResource(data.bottomFieldValueResId) ?: "",
                    language = recentLanguage.value,
                )
            } else if (data.bottomFieldKeyResId != null) {
                // For other types, a bottom text field appears only when bottomFieldKeyResId is
                // non-null. With neither branch taken, nothing sits between the message field and
                // the button.
                Spacer(modifier = Modifier.height(24.dp))
                SingleLineTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusState ->
                            // Select the whole text when the field gains focus
                            if (focusState.isFocused) {
                                coroutineScope.launch {
                                    // The selection spans the whole text. For text "abc" it
                                    // becomes TextRange(0, 3), so the first keystroke after
                                    // focusing replaces the entire value.
                                    bottomTextFieldValue.value = bottomTextFieldValue.value.copy(
                                        selection = TextRange(0, bottomTextFieldValue.value.text.length)
                                    )
                                }
                            }
                        },
                    textFieldValue = bottomTextFieldValue,
                    placeholder = stringResource(data.bottomFieldKeyResId!!),
                    textColor = MaterialTheme.colorScheme.onBackground
                )
                // A caption is only possible under the non-TRANSLATE bottom field. It needs its
                // own non-null caption resource id.
                if (data.bottomFieldCaptionResId != null){
                    Spacer(modifier = Modifier.height(12.dp))
                    Caption(modifier = Modifier.fillMaxWidth(), caption = stringResource(data.bottomFieldCaptionResId!!))
                }
            }
            // The weighted spacer claims any leftover height in the Column, pushing the button
            // toward the bottom.
            Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.height(12.dp))
                // The button is always present, and nothing here checks the field contents before
                // onContinue runs.
                RollyButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(resId = com.ixnerex.localize.R.string.common_continue),
                    trailingIcon = painterResource(id = com.garlero.resources.R.drawable.ic_arrow_right),
                    onClick = onContinue
                )

            // The Column's padding covers only start, top and end, so this spacer supplies the gap
            // below the button.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Shows a help icon, an 8 dp gap and 14 sp medium-weight text in a row. The caller's modifier
 * sizes the row, and the screen passes fillMaxWidth.
 */
@Composable
private fun Caption(
    modifier: Modifier = Modifier,
    caption: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = com.garlero.resources.R.drawable.ic_help),
            contentDescription = "help"
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = caption,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

/**
 * Framed row with an optional small title above a flag and language name, and a down arrow at the
 * end. The caller's modifier comes first in the chain. A clickable passed in therefore covers the
 * whole row, including the frame and padding added after it.
 */
@Composable
internal fun ChooseLanguage(
    modifier: Modifier = Modifier,
    title: String? = "",
    language: LanguageItem.Language
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .flatFrame()
            .padding(top = 6.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column all the width the arrow icon leaves, which keeps the icon
        // pinned to the end.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // isNullOrBlank lets title be used as a non-null String inside the branch. Null, "" or
            // whitespace-only titles draw nothing.
            if (!title.isNullOrBlank()){
                Text(
                    text = title,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // This spacer sits outside the title check, so the 4 dp gap stays even when no title
            // is shown.
            Spacer(modifier = Modifier.height(height = 4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(id = language.iconResId),
                    contentDescription = "flag",
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = language.name,
                    fontSize = 16.sp,
                )
            }
        }
        Icon(
            painter = painterResource(id = com.garlero.resources.R.drawable.ic_arrown_down),
            contentDescription = "arrow down",
        )
    }
}

/**
 * Renders a TRANSLATE task with a null value resource, so the language row appears without a
 * title. Each field starts as "Empty Test" with TextRange(0, 1) selecting its first character.
 * simplified and canChangeTask keep their false defaults, so the top bar and header show without
 * the arrow.
 */
@PreviewPixel
@Composable
private fun CreateTaskDetailsScreenPreview() {
        Surface{
            val data = TaskItemData(
                    titleResId =  com.ixnerex.localize.R.string.prompt_list_translate,
            subtitleResId =  com.ixnerex.localize.R.string.prompt_list_translate_sub,
            iconResId =  com.garlero.resources.R.drawable.ic_global,
            messageKeyResId =  com.ixnerex.localize.R.string.prompt_ai_generator,
            taskType =  TaskType.TRANSLATE,
            endpointUrl =  Endpoints.translate,
            bottomFieldKeyResId =  com.ixnerex.localize.R.string.target_languages,
                bottomFieldValueResId = null,
            )

            CreateTaskDetailsContent(
                data = data,
                onToggleFavourite = {  },
                messageTextFieldValue = remember{mutableStateOf(TextFieldValue("Empty Test",
                    TextRange(0,1)))},
                topTextFieldValue  = remember{mutableStateOf(TextFieldValue("Empty Test",
                    TextRange(0,1)))},
                bottomTextFieldValue  = remember{mutableStateOf(TextFieldValue("Empty Test",
                    TextRange(0,1)))},
                isFavorite = true,
                onChooseLanguage = {},
                recentLanguage = remember{mutableStateOf(LanguageItem.Language(name = "Engilish", code = "en", isoCode = "en-EN", ttsCode = "en-US", iconResId = com.garlero.resources.R.drawable.ic_tact))},
                onContinue = {}
            )
        }
}


/**
 * Shows ChooseLanguage alone with a non-blank title, so the title line that the screen preview
 * leaves out is visible here.
 */
@PreviewPixel
@Composable
private fun ChooseLanguagePreview() {
        Surface {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ChooseLanguage(title = "Target language", language = LanguageItem.Language(name = "Engilish", code = "en", isoCode = "en-EN", ttsCode = "en-US", iconResId = com.garlero.resources.R.drawable.ic_tact))
            }
        }
}
