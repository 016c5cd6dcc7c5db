/*
 * Carries a sensitive-word check result; sensitive stays null until assigned.
 */
package com.hyphenate.easeui.entity

/** 敏感词检查结果：sensitive 为输入中命中的敏感词。 */
class IMSensitiveWordData {
    var sensitive: List<String>? = null
}
