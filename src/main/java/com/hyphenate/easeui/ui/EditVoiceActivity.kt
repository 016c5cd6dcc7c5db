/*
 * Lets the user edit dictated text passed in the data extra. Back and finish both close the
 * screen, but only finish posts the edited text as an InputBean on the default EventBus, so
 * listeners receive nothing when the user backs out.
 */
package com.hyphenate.easeui.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import com.hyphenate.easeui.R
import com.hyphenate.easeui.entity.InputBean
import org.greenrobot.eventbus.EventBus
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll

/** 编辑听写文本（extra data），完成后经 EventBus 送回听写框。 */
class EditVoiceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_activity_edit_voice)
        val editEt = findViewById<AppCompatEditText>(R.id.editEt)
        // A missing data extra starts the editor empty.
        editEt.setText(intent.getStringExtra("data") ?: "")
        setOnClickNoRepeatAll(findViewById(R.id.backIv), findViewById(R.id.finishTv)) {
            if (it.id == R.id.finishTv) EventBus.getDefault().post(InputBean(editEt.text.toString()))
            finish()
        }
    }
}
