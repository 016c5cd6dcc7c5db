package com.hyphenate.easeui.utils

internal class IMRepositoryLogin1OnError1(call: (Int) -> Unit) : () -> Unit {
    private val call1 = call

    override fun invoke() {
        // Logs in again once logout has succeeded, and the outcome still reaches call.
        IMRepository.loginIM(IMRepositoryLogin1OnError11(call1))
    }
}
