package com.garlero.rolly.tasks.ui.fillin

/**
 * Private top-level, so other files can declare their own TAG without clashing.
 */
private const val TAG: String = "FillinTaskVM"
