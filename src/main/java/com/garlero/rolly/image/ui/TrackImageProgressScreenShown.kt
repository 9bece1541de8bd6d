/*
 * Sends one fixed-name analytics event through the shared analyticsTracker. It takes no arguments.
 */
package com.garlero.rolly.image.ui

import com.garlero.core.analytics.analyticsTracker

internal fun trackImageProgressScreenShown() {
    analyticsTracker.trackEvent(("img_progress_screen_sh"))
}
