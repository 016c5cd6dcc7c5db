package com.hyphenate.easeui.utils

internal class IMRepositoryGetGroupConversationIdList2OnError1(error: (Int, String) -> Unit,errorCode: Int,errorMsg: String) : () -> Unit {
    private val error1 = error
        val errorCode1 = errorCode
        val errorMsg1 = errorMsg

    /**
     * Forwards the captured code and message unchanged to the error callback.
     */
    override fun invoke() {
        error1.invoke(errorCode1,errorMsg1)
    }
}
