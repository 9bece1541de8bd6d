/*
 * Builds a search screen with a focused search bar, a "Follow the news" header and a list of
 * tappable suggestion rows. Both submitting the typed text and tapping a suggestion pass a string
 * to onStartChat. SearchTextScreen resolves the suggestion strings once from resources and passes
 * them to SearchTextContent, which holds the text field state itself. After the first composition,
 * a delayed effect moves focus to the bar.
 */
package com.garlero.rolly.ui.search.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.R
import com.garlero.rolly.SearchSuggestions
import com.garlero.rolly.designsystem.SearchBar
import com.garlero.rolly.ui.theme.RollyTheme
import com.garlero.rolly.ui.theme.RollyTypography

import kotlinx.coroutines.delay

@Composable
fun SearchTextScreen(
    onStartChat: (String) -> Unit
) {
    // The list is remembered, so each string is resolved only once while this screen stays in
    // composition.
    val suggestions = rememberSuggestionsList()

    SearchTextContent(
        suggestions = suggestions,
        onStartChat = onStartChat,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SearchTextContent(
    suggestions: List<String>,
    onStartChat: (String) -> Unit
) {
    // The state is held with plain remember, so the typed text is lost when the screen leaves
    // composition.
    var textState: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue()) }
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
    ) {
        // The LaunchedEffect below calls requestFocus on focusRequester, so this modifier must
        // stay attached to the bar.
        SearchBar(
            modifier = Modifier
                .focusRequester(focusRequester)
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            value = textState.value,
            onValueChange = { textState.value = it },
            placeholder = stringResource(R.string.search_text),
            onSearch = { onStartChat.invoke(textState.value.text) },
        )

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // This fixed key would clash only if a suggestion's text were exactly "header".
            item(
                key = "header"
            ) {
                Column {

                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "Follow the news",
                        style = RollyTypography().titleLarge,
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }

            // Each row's key is its text, so the list must not contain duplicate strings, because
            // LazyColumn rejects repeated keys.
            items(
                items = suggestions,
                key = { it },
            ) { suggestion ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onStartChat.invoke(suggestion) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.baseline_search_24),
                        contentDescription = "icon search",
                        tint = MaterialTheme.colorScheme.onSurface
                    )

                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                    Text(
                        text = suggestion,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                    )
                }
            }
        }
    }

    // Focus the search field shortly after the screen is shown
    LaunchedEffect(Unit) {
        // If the screen leaves composition within the 300 ms wait, the coroutine is cancelled and
        // focus is never requested.
        delay(300)
        focusRequester.requestFocus()
    }
}

@Composable
private fun rememberSuggestionsList(): List<String>{
    val context = LocalContext.current
    // remember has no keys, so the strings resolved on first composition are kept even if
    // LocalContext later changes.
    return remember {
        SearchSuggestions.searchSuggestions.map { context.getString(it) }
    }
}

/**
 * The preview passes labels built from the raw searchSuggestions entries rather than resolved
 * resources, so it needs no Context lookup.
 */
@PreviewLightDark
@Composable
private fun SearchTextPreview(){
    // RollyTheme supplies the colorScheme that the text and icons read, in both light and dark
    // previews.
    RollyTheme {
        Scaffold { padding ->
            SearchTextContent(
                suggestions = SearchSuggestions.searchSuggestions.map { "Search $it" },
                onStartChat = {},
            )
        }
    }
}
