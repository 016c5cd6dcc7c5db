/*
 * Shows a bottom popup with three choices, reports the choice to an optional callback as an
 * integer code, then closes.
 */
package www.patient.jykj_zxyl.activity.home.patient.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BottomPopupView
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.setOnClickNoRepeat

class LookDoctorAuthDialog(context: Context) : BottomPopupView(context) {

    /**
     * This stays null when the one-argument constructor is used. Because the calls below use ?., a
     * tap then only dismisses the popup.
     */
    private var callback: ((Int) -> Unit)? = null
    override fun getImplLayoutId(): Int {
        return R.layout.doctor_look_auth_layout
    }

    /**
     * This constructor runs the primary constructor first, then stores the listener that receives
     * the choice codes.
     */
    constructor(context: Context,call: (Int) -> Unit) : this(context) {
        this.callback = call
    }



    override fun onCreate() {
        super.onCreate()
        setOnClickNoRepeat(findViewById<AppCompatTextView>(R.id.lookAuthDoctorTv),
                findViewById<AppCompatTextView>(R.id.lookNoAuthDoctorTv),findViewById<AppCompatTextView>(R.id.cancelTv)){ it: View ->
            // 1: certified doctors, 0: uncertified doctors, -1: cancelled
            when(it){
                // The clicked view is matched by comparing it against new findViewById lookups of
                // the same three ids.
                findViewById<AppCompatTextView>(R.id.lookAuthDoctorTv) ->{
                    callback?.invoke(1)
                }
                findViewById<AppCompatTextView>(R.id.lookNoAuthDoctorTv) ->{
                    callback?.invoke(0)
                }
                findViewById<AppCompatTextView>(R.id.cancelTv)->{
                    callback?.invoke(-1)
                }
            }

            // This runs after whichever branch matched, so a tap on any of the three views closes
            // the popup, even when no callback was set.
            dismiss()
        }
    }
}
