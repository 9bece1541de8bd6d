/*
 * Keeps four composable lambdas, each built once and held in an object, so every composition
 * reuses the same instance. Two draw the fill-in screen's delete and edit icons. The other two
 * render FillInTaskDetailsContent as samples: one with a predefined task from TaskSource and
 * placeholder field text, the other with a user task and the chat button shown. The top-level
 * functions at the end are the way in, and each invokes one stored lambda.
 */
package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.ui.lang.LanguageSource

object ComposableSingletonsFillInTaskDetailsScreenKt {
  /**
   * Delete icon, reached through deleteIconContent; the content description is the text given to
   * accessibility services.
   */
  internal val `lambda$338099564`: ComposableLambda =
      composableLambdaInstance(
          338099564,
          false,
          @Composable {
              Icon(
                  imageVector = Icons.Default.Delete,
                  contentDescription = "delete task",
              )
          },
      )

  /**
   * Sample screen for a predefined task, reached through createTaskDetailsPreviewContent; all
   * callbacks do nothing, so only the remembered field values can change.
   */
  internal val `lambda$805619494`: ComposableLambda =
      composableLambdaInstance(
          805619494,
          false,
          @Composable {
              // remember keeps these states across recompositions of this lambda, so text typed
              // into the sample fields survives redraws; the fixed strings just give the fields
              // visible text.
              val messageTextFieldValue =
                  remember {
                      mutableStateOf(
                          TextFieldValue(
                              text = "messageTextFieldValue",
                          )
                      )
                  }
              val bottomTextFieldValue =
                  remember {
                      mutableStateOf(
                          TextFieldValue(
                              text = "bottomTextFieldValue",
                          )
                      )
                  }
              val selectedLanguage =
                  remember {
                      mutableStateOf(LanguageSource.defLanguage)
                  }
              // With only predefinedTaskData set, taskId() yields that item's id as text, and
              // showGPTButton keeps its false default.
              FillInTaskDetailsContent(
                  onClose = {},
                  messageTextFieldValue = messageTextFieldValue,
                  bottomTextFieldValue = bottomTextFieldValue,
                  recentLanguage = selectedLanguage,
                  uiState = FillInUIState(
                      predefinedTaskData = TaskSource.defTaskItemData,
                  ),
                  onUIAction = {},
              )
          },
      )

  /**
   * Same layout as the predefined sample but fed a user task, reached through
   * userTaskPreviewContent; its states are remembered separately, so the two samples never share
   * field text.
   */
  internal val `lambda$-976250115`: ComposableLambda =
      composableLambdaInstance(
          -976250115,
          false,
          @Composable {
              val messageTextFieldValue =
                  remember {
                      mutableStateOf(
                          TextFieldValue(
                              text = "messageTextFieldValue",
                          )
                      )
                  }
              val bottomTextFieldValue =
                  remember {
                      mutableStateOf(
                          TextFieldValue(
                              text = "bottomTextFieldValue",
                          )
                      )
                  }
              val selectedLanguage =
                  remember {
                      mutableStateOf(LanguageSource.defLanguage)
                  }
              // The userTask set below makes taskId() resolve to that
              // task's id.
              FillInTaskDetailsContent(
                  onClose = {},
                  messageTextFieldValue = messageTextFieldValue,
                  bottomTextFieldValue = bottomTextFieldValue,
                  recentLanguage = selectedLanguage,
                  uiState = FillInUIState(
                      userTask = ltestUserTask,
                      showGPTButton = true
                  ),
                  onUIAction = {},
              )
          },
      )

  /**
   * Edit icon, reached through editIconContent.
   */
  internal val `lambda$-1161707005`: ComposableLambda =
      composableLambdaInstance(
          -1161707005,
          false,
          @Composable {
              Icon(
                  imageVector = Icons.Default.Edit,
                  contentDescription = "edit task",
              )
          },
      )
}

/**
 * Each helper below calls its stored lambda with the caller's composer, so the content becomes
 * part of the calling composition rather than starting a new one.
 */
@Composable
internal fun editIconContent() {
    ComposableSingletonsFillInTaskDetailsScreenKt.`lambda$-1161707005`(currentComposer, 0)
}

@Composable
internal fun deleteIconContent() {
    ComposableSingletonsFillInTaskDetailsScreenKt.`lambda$338099564`(currentComposer, 0)
}

@Composable
internal fun createTaskDetailsPreviewContent() {
    ComposableSingletonsFillInTaskDetailsScreenKt.`lambda$805619494`(currentComposer, 0)
}

@Composable
internal fun userTaskPreviewContent() {
    ComposableSingletonsFillInTaskDetailsScreenKt.`lambda$-976250115`(currentComposer, 0)
}
