/*
 * Screen showing the order number of a cancelled appointment, read from the orderId extra; tapping
 * the back icon closes it.
 */
package com.hyphenate.easeui.order

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.hyphenate.easeui.R
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll

/** 取消预约卡片的详情：显示被取消的预约单号（extra orderId）。 */
class AncelAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_activity_ancel_app)
        // A missing orderId extra leaves the label with nothing after it.
        findViewById<AppCompatTextView>(R.id.orderTv).text = "预约单号：" + (intent.getStringExtra("orderId") ?: "")
        setOnClickNoRepeatAll(findViewById<View>(R.id.backIv)) { finish() }
    }
}
