package com.hyphenate.easeui.entity

/**
 * Every field defaults to zero or null, so an unfilled result reads as not reserving, not signed
 * and not limited.
 */
class IMCheckResult {
    var sumDuration = 0        //首次预约时长
    var useDuration = 0        //已预约时长
    var surplusDuration = 0   //剩余可预约时长
    var reserveCode: String? = null   //预约编码用于取消预约
    var isReserveing = 0  //是否预约中，用于控制开始会话按钮
    var isSigning = 0  //是否签约，用于控制开始会话按钮
    var reserveType = 0  //  是否可立即咨询
    /**
     * isLimit() is true only for the string "1"; null or any other value allows reserving.
     */
    var flagLimit: String? = null  //  0:未超出预约限制可进行预约   1：超出预约限制不能预约
    var status: String? = null   //预约的状态
    var reserveConfigStart: Long = 0  //预约时间段
    var reserveConfigEnd: Long = 0    //预约时间段
    var orderCode: String? = null   //如果直接已去咨询  状态003 返回orderCode
    var consultOpenStatus: String? = null   //咨询盒子模块开关 null或者是字符串6  表示可以点击   true或者1 不能点击 不可使用
    var seeDoctorOpenStatus: String? = null   //咨询履约模块开关 null或者是字符串4  表示可以点击   true或者1 不能点击 不可使用
    var consultFunOpenStatus: String? = null     //咨询履约模块开关 null或者是字符串2  表示可以点击   true或者1 不能点击 不可使用
    var isBinding = 0 //    0无，1有
    var countDown : String? = null//    倒计时 剩余秒数

    //    0未超出预约限制可进行预约   1：超出预约限制不能预约
    public fun isLimit() = flagLimit == "1"

    /**
     * Only exactly 1 counts as true; the default 0 and any other value read as false.
     */
    public fun isReserving() = isReserveing == 1
    public fun reserve() = reserveType == 1

    public fun signing() = isSigning == 1
}
