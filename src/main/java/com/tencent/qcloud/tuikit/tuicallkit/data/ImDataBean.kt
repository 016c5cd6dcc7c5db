/*
 * Holds remaining audio and video durations plus a nullable flag, which defaults to empty.
 */
package com.tencent.qcloud.tuikit.tuicallkit.data

data class ImDataBean(
    val surplusAudioDuration: Int,
    val surplusVideoDuration: Int,
    val flagLimit: String? = "",
)
