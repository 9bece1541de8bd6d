/*
 * Renders a searchable language picker. LanguageListScreen gets a LanguageVM through Hilt, keeps
 * the search field's text locally and forwards each edit to the view model. Its collected
 * languages state is drawn by LanguageListContent as a mix of header rows and clickable language
 * rows. A tapped language is handed to the caller's onLanguage callback, while onClose is wired to
 * the top bar's navigation icon. LanguageItem draws one row, and both previews feed static data
 * from LanguageSource instead of the view model.
 */
package com.garlero.rolly.tasks.ui.lang

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.SearchBar
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.utils.getZeroWindowInsets
import com.ixnerex.localize.R

@Composable
fun LanguageListScreen(
    onClose: () -> Unit = {},
    onLanguage: (LanguageItem.Language) -> Unit = {}
) {
    val vm: LanguageVM = hiltViewModel()
    val padRes = getZeroWindowInsets()

    Scaffold(
        topBar = {
            SimpleTopAppBar(onNavigationIcon = onClose)
        },
        contentWindowInsets = padRes
    ) { pad ->
        Column(
            modifier = Modifier
                .padding(pad)
                .padding(horizontal = 16.dp)
                .fillMaxSize()
        ) {
            // rememberSaveable with TextFieldValue.Saver keeps both the typed text and the cursor
            // selection across recreation of the composition, not just the plain string.
            val searchText = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
            val languages by vm.languages.collectAsState()
            // Keyed on vm so SearchBar receives the same lambda across recompositions. It updates
            // the local field first so typing stays responsive, then passes only the plain text to
            // the view model, so selection never reaches it.
            val onSearch = remember(vm) {
                { text: TextFieldValue ->
                    searchText.value = text
                    vm.setSearchQuery(text.text)
                }
            }
            SearchBar(
                value = searchText.value,
                onValueChange = onSearch,
                placeholder = stringResource(id = R.string.common_search)
            )
            Spacer(modifier = Modifier.height(16.dp))
            LanguageListContent(
                languages = languages,
                onLanguage = onLanguage
            )
        }
    }
}

@Composable
private fun LanguageListContent(
    languages: List<LanguageItem>,
    onLanguage: (LanguageItem.Language) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // Each entry is checked by two separate when blocks. A Header renders only its title
        // between 8 dp spacers, a Language renders only a clickable row, and any other subtype of
        // LanguageItem renders nothing.
        items(languages) { language ->
            when(language) {
                is LanguageItem.Header -> {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = language.title,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                else -> {}
            }
            when(language) {
                is LanguageItem.Language -> {
                    // clickable is applied before LanguageItem adds its vertical padding, so the
                    // tap target spans the full width including that 12 dp above and below.
                    LanguageItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                               onLanguage(language)
                            },
                        language = language
                    )
                }
                else -> {}
            }
        }
    }
}

@Composable
internal fun LanguageItem(
    modifier: Modifier = Modifier,
    language: LanguageItem.Language
) {
    // Top alignment pins the flag and the name to the row's top edge rather than centring them
    // when their heights differ.
    Row(
        modifier = modifier.padding(vertical = 12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = language.iconResId),
            contentDescription = "language flag"
        )
        Spacer(modifier = Modifier.width(32.dp))
        Text(
            text = language.name,
            fontSize = 16.sp
        )
    }
}

@PreviewPixel
@Composable
private fun LanguageListPreview() {
    // Calls the private content directly with the static list, so the preview renders without Hilt
    // or a LanguageVM.
    LanguageListContent(
        languages = LanguageSource.allLanguages,
        onLanguage = {}
    )
}

@PreviewPixel
@Composable
private fun LanguageItemPreview() {
    // Shows one row using LanguageSource.defLanguage at full width, without the click handling the
    // list adds.
    LanguageItem(
        modifier = Modifier.fillMaxWidth(),
        language = LanguageSource.defLanguage
    )
}
