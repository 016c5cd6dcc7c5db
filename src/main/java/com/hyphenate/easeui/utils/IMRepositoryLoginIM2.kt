package com.hyphenate.easeui.utils

internal class IMRepositoryLoginIM2(doctorCode: String,qrCode: String,call: (Int) -> Unit) : () -> Unit {
    private val doctorCode1 = doctorCode
        val qrCode1 = qrCode
        val call1 = call

    override fun invoke() {
        // Captured values are passed as given, with the flag fixed to true.
        IMRepository.login(doctorCode1,qrCode1,true,call1)
    }
}
