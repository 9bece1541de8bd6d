/*
 * Holds only a file-private constant string named TAG.
 */
package com.garlero.rolly.ui.scan

private const val TAG = "ScanVM"
