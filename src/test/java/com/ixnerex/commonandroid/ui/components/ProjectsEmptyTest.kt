package com.ixnerex.commonandroid.ui.components

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.ixnerex.localize.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectsEmptyTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheAppsStringAndDrawable() {
        val text = ApplicationProvider.getApplicationContext<Application>().getString(R.string.reely_empty_projects)
        compose.setContent { ProjectsEmpty() }
        compose.onNodeWithText(text).assertIsDisplayed()
        compose.onNodeWithContentDescription("empty screen icon").assertIsDisplayed()
    }
}
