package com.hyphenate.easeui.utils

internal class IMRepositoryLogin1OnError11(call: (Int) -> Unit) : (Int) -> Unit {
    private val call1 = call

    override fun invoke(result: Int) {
        // The result argument is ignored; listeners are registered and 1 is reported every time.
        IMRepository.messageListener()
        call1.invoke(1)
    }
}
