/*
 * Drives the resend-code button of PhoneAuthActivity through a 60-second countdown that ticks once
 * a second: while it runs, codeTv is disabled and shows the seconds left, and on finish it is
 * re-enabled with plain resend text.
 */
package www.patient.jykj_zxyl.user.activity

import android.os.CountDownTimer
import kotlinx.android.synthetic.main.activity_phone_auth.*

class CodeCountDownTimer internal constructor(private val activity: PhoneAuthActivity) :
    CountDownTimer(60 * 1000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.codeTv.text = String.format("重新发送(%s)", (millisUntilFinished / 1000).toString())
        if (activity.codeTv.isEnabled) {
            activity.codeTv.isEnabled = false
        }
    }

    override fun onFinish() {
        activity.codeTv.setText("重新发送")
        activity.codeTv.setEnabled(true)
    }
}
