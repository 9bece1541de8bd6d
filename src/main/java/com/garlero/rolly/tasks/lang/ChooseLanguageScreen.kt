/*
 * Shows a searchable list of languages backed by a Hilt-provided LanguageVM. The screen keeps the
 * search text in saveable state, passes each edit's text to the view model, and renders whatever
 * list the view model's languages flow holds. LanguageListContent lays that list out lazily:
 * Header items become bold titles, and Language items become clickable rows drawn by LanguageItem.
 * Tapping a row only hands that language to the caller through onLanguage. The previews use static
 * LanguageSource data, so they render without a view model.
 */
package com.garlero.rolly.tasks.lang

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.SearchBar
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.utils.zeroWindowInsets

@Composable
fun LanguageListScreen(
    onClose: () -> Unit = {},
    onLanguage: (LanguageItem.Language) -> Unit = {},
) {
    val vm: LanguageVM = hiltViewModel()
    Scaffold(
        topBar = {
            SimpleTopAppBar(
                onClose = onClose
            )
        },
        contentWindowInsets = zeroWindowInsets,
        content = { paddings ->
            Column(
                modifier = Modifier
                    .padding(paddings)
                    .padding(horizontal = 16.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                //search field
                val searchValue = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                    // TextFieldValue.Saver keeps both the text and the cursor or selection when
                    // the state is restored, and the field starts empty.
                    mutableStateOf(TextFieldValue(""))
                }
                // collectAsState with no initial value only applies to a StateFlow, so the list
                // shows the flow's current value at once and recomposes on each new emission.
                val languageList = vm.languages.collectAsState()
                // Each edit updates the local field state first, then sends only the plain text to
                // the view model, which is what filters the list.
                SearchBar(value = searchValue.value,
                    onValueChange = {
                        searchValue.value = it
                        vm.setSearchQuery(it.text)
                    },
                    hint = stringResource(id = com.ixnerex.localize.R.string.common_search),
                )
                Spacer(Modifier.height(16.dp))
                LanguageListContent(
                    list = languageList.value,
                    onLanguage = onLanguage,
                )
            }
        }
    )
}

@Composable
private fun LanguageListContent(
    list: List<LanguageItem>,
    onLanguage: (LanguageItem.Language) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // Items are keyed by position, and each item is drawn only by the branch that matches its
        // type.
        items(list) { item ->
            if (item is LanguageItem.Header) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(item.title, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.height(8.dp))
            }
            if (item is LanguageItem.Language) {
                // clickable sits in the caller's modifier, before the padding that LanguageItem
                // adds, so the whole padded row is the tap target.
                LanguageItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onLanguage(item) },
                    language = item
                )
            }
        }
    }
}


@Composable
internal fun LanguageItem(
    modifier: Modifier = Modifier,
    language: LanguageItem.Language,
) {
    // The 12dp vertical padding comes after the caller's modifier, so it lies inside any clickable
    // area the caller sets.
    Row(
        modifier = modifier
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = language.iconResId),
            contentDescription = "language flag",
        )
        Spacer(modifier = Modifier.width(32.dp))
        Text(
            text = language.name,
            fontSize = 16.sp,
        )
    }
}


@PreviewPixel
@Composable
private fun LanguageListPreview() {
    // Static data lets the preview render without Hilt or the view model.
    val list = LanguageSource.allLanguages
    LanguageListContent(
        list = list,
        onLanguage = {}
    )
}

@PreviewPixel
@Composable
private fun LanguageItemPreview() {
    val language = LanguageSource.defLanguage
    LanguageItem(
        modifier = Modifier.fillMaxWidth(),
        language = language
    )
}
