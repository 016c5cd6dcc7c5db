/*
 * Formats a second count as a zero-padded clock string.
 */
package com.hyphenate.easeui.utils

import java.util.Locale

object TimeUtil {
    //秒数转为 时:分:秒（不足一小时为 分:秒）
    @JvmStatic
    fun getTime(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        // Example: 3725 gives h=1, m=2, s=5, printed as 01:02:05; 125 prints as 02:05.
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
