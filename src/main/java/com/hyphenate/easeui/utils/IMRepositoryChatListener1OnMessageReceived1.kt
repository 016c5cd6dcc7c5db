package com.hyphenate.easeui.utils

import com.hyphenate.chat.EMMessage

/**
 * Converts each received message and passes it to [IMRepository.call].
 */
internal class IMRepositoryChatListener1OnMessageReceived1(messages: List<EMMessage>) : () -> Unit {
    private val messages1 = messages

    override fun invoke() {
        for (message in messages1) {
            // When call is null, ?. skips the argument too, so the message is not converted at
            // all.
            IMRepository.call?.invoke(IMRepository.message(message))
        }

    }
}
