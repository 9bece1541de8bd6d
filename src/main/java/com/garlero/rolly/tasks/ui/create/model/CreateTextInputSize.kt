package com.garlero.rolly.tasks.ui.create.model

/** The editor's copy of core.model.TextInputSize. */
enum class CreateTextInputSize { SMALL, LARGE }
