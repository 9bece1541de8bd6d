/*
 * Sealed set of download outcomes: in progress with a percent-style value, failed with an optional
 * cause, or finished.
 */
package com.garlero.rolly.common.files

public sealed class DownloadState {
  public data class Downloading(val progress: Int) : DownloadState()

  public data class Failed(val error: Throwable? = null) : DownloadState()

  public object Finished : DownloadState()
}
