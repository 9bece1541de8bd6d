package com.garlero.rolly.image.ui

import androidx.compose.runtime.Composable
import java.io.File

// Content slot for a file that renders nothing
val aiImageScreenLambda: @Composable (File) -> Unit = { }
