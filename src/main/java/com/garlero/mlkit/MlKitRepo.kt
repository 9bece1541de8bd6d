package com.garlero.mlkit

/**
 * Private to this file, so other files can declare their own TAG.
 */
private const val TAG = "MlKitRepo"
