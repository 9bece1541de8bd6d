package com.garlero.rolly.ui.utils

import java.text.DateFormat
import java.util.Date

object TimeUtils {

    /**
     * Date and time in the device's locale, e.g. "Dec 17, 2026, 10:46 AM".
     */
    fun formatDate(time: Long): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time))
}
