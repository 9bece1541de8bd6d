/*
 * Provides a single-line search box whose text lives entirely in a MutableState<String> owned by
 * the caller. Each keystroke writes the new text into that state, and the caller reads the same
 * state to react to the query. While the text is non-empty, a trailing close icon appears, and
 * tapping it resets the state to an empty string. The keyboard's Done action hides the soft
 * keyboard rather than submitting anything. Text and placeholder use the theme's background color
 * on a white fill, and every indicator line is transparent.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnerex.commonandroid.R

/**
 * searchFieldState must survive recomposition, for example by being remembered by the caller.
 * Otherwise each recomposition starts from a fresh value and typed text is lost.
 */
@Composable
fun SearchField(modifier: Modifier = Modifier, searchFieldState: MutableState<String>) {
    // The controller can be null when no software keyboard controller is available, so onDone uses
    // a safe call and then does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Both value and onValueChange go through searchFieldState, so the field keeps no text of its
    // own. Any external write to the state, such as the clear icon, immediately changes what is
    // shown.
    TextField(
        value = searchFieldState.value,
        onValueChange = { searchFieldState.value = it },
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        textStyle = MaterialTheme.typography.h6.copy(
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        ),
        placeholder = {
            Text(
                "Search",
                color = MaterialTheme.colors.background.copy(alpha = 0.5f)
            )
        },
        leadingIcon = { Icon(Icons.Default.Search, "") },
        trailingIcon = {
            if (searchFieldState.value.isNotEmpty()) {
                // The icon is composed only while the state is non-empty. Clicking it writes an
                // empty string, which both empties the field and removes the icon on the next
                // recomposition.
                Icon(painter = painterResource(R.drawable.ic_close),
                    "clear icon",
                    modifier = Modifier.clickable { searchFieldState.value = "" },
                    tint = MaterialTheme.colors.background
                )
            }
        },

        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = { keyboardController?.hide() }
        ),
        singleLine = true,
        shape = RoundedCornerShape(6.dp),
        colors = TextFieldDefaults.textFieldColors(
            textColor = MaterialTheme.colors.background,
            backgroundColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            placeholderColor = MaterialTheme.colors.background.copy(alpha = 0.5f)
        )
    )
}
