/*
 * Checks that the drink search view models build their chat prompt from the
 * drinks_recommendation_promt format, filled with the drink type, the price bounds, the currency
 * and the country. The first test renders SearchDrinkScreenContent from vm.present(), keeps the
 * state's event sink to send a price change, and records the prompt when the show button's
 * callback runs. The second test calls the whiskey view model directly with no country.
 */
package com.garlero.rolly.ui.search

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.ui.search.drink.SearchDrinkScreenContent
import com.garlero.rolly.ui.search.drink.SearchEvent
import com.garlero.rolly.ui.search.drink.UiConfig
import com.garlero.rolly.ui.search.drink.whiskey.SearchWhiskeyVM
import com.garlero.rolly.ui.search.drink.wine.SearchWineVM
import com.ixnerex.localize.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrinkPromptTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Arguments go into the format in this order: type, lower bound, upper bound, currency code,
     * country.
     */
    private fun prompt(type: String, from: Int, to: Int, currency: String, country: String) =
        context.getString(R.string.drinks_recommendation_promt, type, from, to, currency, country)

    @Test
    fun chosenTypeAndPriceRangeGoIntoThePrompt() {
        val vm = SearchWineVM(context)
        // Taken from the composition so the test can send events from outside it.
        var sink: (SearchEvent) -> Unit = {}
        var asked = ""
        compose.setContent {
            val state = vm.present()
            sink = state.eventSink
            SearchDrinkScreenContent(state, UiConfig(), {}, { asked = vm.getTextForChat("France") })
        }
        compose.onNodeWithText(context.getString(R.string.rose_wine)).performClick()
        // Sent on the UI thread after composition settles; the range label then shows "$20 – $80".
        compose.runOnIdle { sink(SearchEvent.PriceRangeChanged(20..80)) }
        compose.onNodeWithText("$20 – $80").assertIsDisplayed()
        compose.onNodeWithText(context.getString(R.string.show_wines)).performScrollTo().performClick()

        assertEquals(prompt(context.getString(R.string.rose_wine), 20, 80, "USD", "France"), asked)
    }

    @Test
    fun emptyCountryFallsBackToTheLocalesCountry() {
        val vm = SearchWhiskeyVM(context)
        // An empty country falls back to the locale's, here United States, and the untouched range
        // stays at the default of 10 to 340 USD.
        assertEquals(prompt("Whiskey", 10, 340, "USD", "United States"), vm.getTextForChat(""))
    }
}
