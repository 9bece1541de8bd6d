/*
 * User actions handled by FillinTaskVM.onUIAction; SetTextFieldValue stores one field's value
 * under its id.
 */
package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.ui.text.input.TextFieldValue

sealed class FillInTaskUIAction {
  data class SetTextFieldValue(
    val id: String,
    val value: TextFieldValue,
  ) : FillInTaskUIAction()
}
