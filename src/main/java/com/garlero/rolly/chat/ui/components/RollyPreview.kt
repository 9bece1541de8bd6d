package com.garlero.rolly.chat.ui.components

import androidx.compose.ui.tooling.preview.Preview

/** Preview of a chat element in light and dark mode. */
@Preview(name = "light", showBackground = true)
@Preview(name = "dark", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class RollyPreview
