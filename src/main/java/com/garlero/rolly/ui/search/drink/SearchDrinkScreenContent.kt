package com.garlero.rolly.ui.search.drink

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.rolly.designsystem.components.RollyButton
import kotlin.math.roundToInt

/**
 * The drink search form: a search field that opens text search (onStartSearchClick), the drink
 * types, the price range in the user's currency, and the button that asks for recommendations
 * (onSearchClick). Choices go to uiState.eventSink.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchDrinkScreenContent(
    uiState: UiState,
    config: UiConfig,
    onStartSearchClick: () -> Unit,
    onSearchClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(config.topIconResId),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onStartSearchClick),
            shape = RoundedCornerShape(40.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(com.garlero.resources.R.drawable.ic_search),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(config.searchHintResId),
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(com.ixnerex.localize.R.string.choose_type),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )
        Spacer(modifier = Modifier.height(8.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            uiState.drinkTypes.forEach { type ->
                DrinkTypeChip(
                    type = type,
                    selected = type == uiState.currentWineType,
                    onClick = { uiState.eventSink(SearchEvent.DrinkTypeSelected(type)) },
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        val range = uiState.priceRange
        Text(
            text = "${uiState.currencySymbol}${range.first} – ${uiState.currencySymbol}${range.last}",
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )
        RangeSlider(
            value = range.first.toFloat()..range.last.toFloat(),
            onValueChange = {
                uiState.eventSink(
                    SearchEvent.PriceRangeChanged(it.start.roundToInt()..it.endInclusive.roundToInt())
                )
            },
            valueRange = MIN_PRICE.toFloat()..MAX_PRICE.toFloat(),
        )
        Spacer(modifier = Modifier.height(24.dp))
        RollyButton(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(config.showDrinksButtonResId),
            onClick = onSearchClick,
        )
    }
}

@Composable
private fun DrinkTypeChip(type: DrinkType, selected: Boolean, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.primaryContainer,
        contentColor = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onPrimaryContainer,
        border = if (selected) null else BorderStroke(1.dp, MaterialTheme.colorScheme.primaryContainer),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(type.iconResId()),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(text = stringResource(type.titleResId()))
        }
    }
}
