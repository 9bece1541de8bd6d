/*
 * Sends one fixed-name analytics event through the shared analyticsTracker. It differs from the
 * progress event only in its name.
 */
package com.garlero.rolly.image.ui

import com.garlero.core.analytics.analyticsTracker

internal fun trackImageResultScreenShown() {
    analyticsTracker.trackEvent(("img_result_screen_sh"))
}
