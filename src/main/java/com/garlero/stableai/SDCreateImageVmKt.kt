package com.garlero.stableai

// from 10 to 150 steps
internal fun Float.toSteps() = (this * 140 + 10).toInt()
