package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.commonandroid.utils.MarketUtils
import com.ixnerex.localize.R

data class PrivacyTermsUrls(
    val privacy: String,
    val terms: String,
) {
    companion object {
        val default = PrivacyTermsUrls(
            privacy = "https://www.termsfeed.com/live/71f7c932-062f-43f9-afa5-d13dffa22423",
            terms = "https://www.termsfeed.com/live/cfba5e97-d9bb-4eec-9fe4-12c235df17a2",
        )
    }
}

/**
 * Terms and privacy links side by side, centred; each opens its url.
 */
@Composable
fun PrivacyTermsRow(
    modifier: Modifier = Modifier,
    urls: PrivacyTermsUrls = PrivacyTermsUrls.default,
) {
    val context = LocalContext.current
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        listOf(R.string.drawer_item_terms to urls.terms, R.string.drawer_item_privacy to urls.privacy)
            .forEach { (text, url) ->
                Text(
                    text = stringResource(text),
                    modifier = Modifier
                        .clickable { MarketUtils.openUrl(context, url) }
                        .padding(horizontal = 5.dp),
                    color = MaterialTheme.colors.onBackground.copy(alpha = 0.5f),
                    fontSize = 14.sp,
                )
            }
    }
}
