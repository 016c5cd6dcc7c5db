/*
 * Joins the first candidate word of every entry in a dictation result JSON into one string; on
 * malformed JSON it returns whatever was joined before the failure.
 */
package com.hyphenate.easeui.utils

import org.json.JSONObject

object JsonParser {
    //听写结果：ws 为词，每个词取第一个候选 cw[0].w
    @JvmStatic
    fun parseIatResult(json: String): String {
        val ret = StringBuilder()
        try {
            val words = JSONObject(json).getJSONArray("ws")
            for (i in 0 until words.length()) {
                val items = words.getJSONObject(i).getJSONArray("cw")
                ret.append(items.getJSONObject(0).getString("w"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret.toString()
    }
}
