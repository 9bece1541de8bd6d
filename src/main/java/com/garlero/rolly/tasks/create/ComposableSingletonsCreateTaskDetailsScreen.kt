/*
 * Holds two composable lambdas that render screen pieces with fixed sample inputs: one fills the
 * task-details content with the default task item, remembered text and language state, and a no-op
 * back action; the other shows the language chooser.
 */
package com.garlero.rolly.tasks.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.lang.LanguageSource

/**
 * Wrapping each state in remember keeps typed text and the chosen language across recompositions
 * instead of resetting them to the literal starting values.
 */
val `lambda-1`: @Composable () -> Unit =  {
    val defTaskItemData = TaskSource.defTaskItemData
    val messageState = remember { mutableStateOf(TextFieldValue("messageTextFieldValue")) }
    val bottomValue = remember { mutableStateOf(TextFieldValue("bottomTextFieldValue")) }
    val langState = remember { mutableStateOf(LanguageSource.defLanguage) }

    CreateTaskDetailsContent(
        onBackPressed = {},
        taskItem = defTaskItemData,
        messageTextFieldValue = messageState,
        bottomTextFieldValue = bottomValue,
        chooseLanguageState = langState
    )
}

/**
 * No state is created here, so the chooser always receives the default language.
 */
val `lambda-2`: @Composable () -> Unit =  {
    ChooseLanguage(
        title = "language title",
        lang = LanguageSource.defLanguage
    )
}
