/*
 * Holds fixed composable lambdas for editing an input step: field labels, button labels, a spacer,
 * a delete icon and two preview trees. Each preview builds a CreateUserTaskStep.InputStep with id
 * "1" and passes it to CreateInputStepEditDetails with a no-op callback. One preview wraps a
 * TextInput with LARGE size, and the other wraps a SelectorInput with three options. A sibling
 * lambda then places each preview inside a Surface. Every value is a val on an object, so each
 * lambda is created once and reused on every recomposition.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.garlero.rolly.tasks.ui.create.model.CreateTextInputSize
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import com.ixnerex.localize.R

/**
 * Composable singletons used by the lambda-to-composable conversion compiler plugin
 */
internal object ComposableSingletonsCreateInputStepEditDetailsKt {
  /**
   * Title label comes from the localize string resources, so it follows the current locale.
   */
  internal val `lambda$_1605276997`: @Composable () -> Unit = {
      Text(
          text = stringResource(R.string.title)
      )
  }
  /**
   * The hint label is a literal string, so unlike the title it stays in English in every locale.
   */
  internal val `lambda$_1863814044`: @Composable () -> Unit = {
      Text(
          text = "Hint"
      )
  }
  /**
   * The RowScope receiver matches the content slot of Material 3 buttons, so this can be passed
   * straight in as button content.
   */
  internal val `lambda$821351204`: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(R.string.btn_save)
      )
  }
  internal val `lambda$1506911218`: @Composable () -> Unit = {
      Text(
          text = stringResource(R.string.title)
      )
  }
  /**
   * The option field label is also a literal and is not localized.
   */
  internal val `lambda$1068808344`: @Composable () -> Unit = {
      Text(
          text = "Option"
      )
  }
  /**
   * Fixed 32 dp horizontal gap with no content, used only to take up width in a row.
   */
  internal val `lambda$529082986`: @Composable () -> Unit = {
      Spacer(
          modifier = Modifier.width(32.dp)
      )
  }
  /**
   * contentDescription is what accessibility services announce for the icon; here it is a fixed
   * literal.
   */
  internal val `lambda$_1585612450`: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Default.Delete,
          contentDescription = "delete"
      )
  }
  internal val `lambda$1329370651`: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(R.string.add_option)
      )
  }
  /**
   * Shows the same save text as lambda$821351204 but is a separate instance, so the two are not
   * interchangeable by identity.
   */
  internal val `lambda$_951848124`: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(R.string.btn_save)
      )
  }
  // Preview content for a text input step
  internal val `lambda$375927835`: @Composable () -> Unit = {
      CreateInputStepEditDetails(
          CreateUserTaskStep.InputStep(
              "1",
              CreateUserTaskInput.TextInput(
                  TextFieldValue("Title"),
                  TextFieldValue("Hint"),
                  TextFieldValue("Default value"),
                  CreateTextInputSize.LARGE
              )
          ),
          {

          }
      )
  }
  /**
   * The Surface gives the preview the theme's surface background and content colour, so text
   * inside is readable in both light and dark themes.
   */
  internal val `lambda$1822182976`: @Composable () -> Unit = {
      Surface(
          content = `lambda$375927835`
      )
  }
  // Preview content for a selector input step
  internal val `lambda$1542164429`: @Composable () -> Unit = {
      CreateInputStepEditDetails(
          CreateUserTaskStep.InputStep(
              "1",
              CreateUserTaskInput.SelectorInput(
                  TextFieldValue("Title"),
                  TextFieldValue("Default value"),
                  listOf(
                      "Option 1",
                      "Option 2",
                      "Option 3"
                  )
              )
          ),
          {

          }
      )
  }
  /**
   * This must stay below lambda$1542164429, because object properties initialize top to bottom and
   * an earlier reference would read null.
   */
  internal val `lambda$_393474190`: @Composable () -> Unit = {
      Surface(
          content = `lambda$1542164429`
      )
  }
}
