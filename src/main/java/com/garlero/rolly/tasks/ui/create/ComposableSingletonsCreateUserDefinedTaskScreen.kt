/*
 * Holds fixed composable lambdas for the screen that builds a user-defined task. They cover the
 * title bar, button labels, a list spacer, the add-step floating button, and dropdown entries for
 * the three step kinds. They also include per-step edit, delete and reorder icons. The last pair
 * renders CreateUserDefinedTaskContent with a default CreateUserTaskUIState and a no-op action
 * handler, wrapped in a Surface. Property initializers on the object run in declaration order, so
 * a wrapper must stay below the lambda it references.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnerex.localize.R

/**
 * Composable singletons used by the lambda-to-composable conversion compiler plugin
 */
internal object ComposableSingletonsCreateUserDefinedTaskScreenKt {
  /**
   * The title takes the theme's primary colour at 18 sp medium weight, so it changes with the
   * colour scheme rather than using a fixed colour.
   */
  internal val `lambda$4630221`: @Composable () -> Unit = {
      Text(
          text = stringResource(R.string.create_task),
          color = MaterialTheme.colorScheme.primary,
          fontSize = 18.sp,
          fontWeight = FontWeight.Medium
      )
  }
  /**
   * The auto-mirrored arrow flips in right-to-left layouts, so "back" points against the reading
   * direction in every locale.
   */
  internal val `lambda$1825853293`: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = "Back"
      )
  }
  /**
   * "Upload" is a literal, unlike the localized save label next to it.
   */
  internal val `lambda$_284988723`: @Composable RowScope.() -> Unit = {
      Text(
          text = "Upload"
      )
  }
  internal val `lambda$_1921626168`: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(R.string.btn_save)
      )
  }
  /**
   * The LazyItemScope receiver means this fills one lazy-list item with 72 dp of empty height.
   */
  internal val `lambda$1979030386`: @Composable LazyItemScope.() -> Unit = {
      Spacer(
          modifier = Modifier.height(72.dp)
      )
  }
  internal val `lambda$_786497756`: @Composable () -> Unit = {
      Text(
          text = stringResource(R.string.add_step)
      )
  }
  /**
   * The description is read by accessibility services for the floating button's icon and is not
   * localized.
   */
  internal val `lambda$_1258495165`: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Filled.Add,
          contentDescription = "Extended floating action button."
      )
  }
  /**
   * The drawable comes from com.garlero.rolly.tasks.R, while the string comes from the imported
   * com.ixnerex.localize.R, so the two resources live in different R classes.
   */
  internal val `lambda$_1107994109`: @Composable () -> Unit = {
      DropDownMenuTitle(
          stringResource(R.string.prompt),
          com.garlero.rolly.tasks.R.drawable.ic_prompt
      )
  }
  /**
   * The text-input entry pairs a localized name with the app's edit-text drawable.
   */
  internal val `lambda$877458106`: @Composable () -> Unit = {
      DropDownMenuTitle(
          stringResource(R.string.text_input),
          com.garlero.rolly.tasks.R.drawable.ic_edit_text
      )
  }
  /**
   * The selector entry follows the same pattern with the selector drawable.
   */
  internal val `lambda$979935099`: @Composable () -> Unit = {
      DropDownMenuTitle(
          stringResource(R.string.selector_input),
          com.garlero.rolly.tasks.R.drawable.ic_selector
      )
  }
  /**
   * Renders nothing, for a composable slot that must be supplied but should show no content.
   */
  internal val `lambda$_1031061195`: @Composable () -> Unit = {
      
  }
  internal val `lambda$378506849`: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Default.Edit,
          contentDescription = "edit"
      )
  }
  internal val `lambda$1581535854`: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Default.Delete,
          contentDescription = "delete"
      )
  }
  /**
   * The up and down arrows form the reorder controls, and their descriptions tell screen readers
   * which direction each one moves.
   */
  internal val `lambda$_1242223907`: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Default.ArrowUpward,
          contentDescription = "Move up"
      )
  }
  internal val `lambda$564990548`: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Default.ArrowDownward,
          contentDescription = "Move down"
      )
  }
  // Preview content with an empty task state
  internal val `lambda$_1458215708`: @Composable () -> Unit = {
      CreateUserDefinedTaskContent(
          uiState = CreateUserTaskUIState(),
          onUIAction = {

          }
      )
  }
  /**
   * This is declared after lambda$_1458215708 so that the referenced preview is already
   * initialized when the Surface is built.
   */
  internal val `lambda$_647773111`: @Composable () -> Unit = {
      Surface(
          content = `lambda$_1458215708`
      )
  }
}
