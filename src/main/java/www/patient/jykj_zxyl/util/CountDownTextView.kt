/*
 * Shows a horizontal row of TextViews with the time left until an absolute end time, as hours,
 * minutes and seconds between fixed labels, and runs a callback when the time runs out.
 * startCountDown stores the end time, shows the remaining time at once and starts a Ticker. The
 * Ticker is a CountDownTimer that fires each second: onTick goes through setStr, which posts
 * updateViews to the view's queue, and onFinish invokes the callback set by setOnFinish. Detaching
 * cancels and drops the timer, and re-attaching restarts from the stored endTime if it is still
 * ahead, so the display follows the wall clock rather than counted ticks. Both public methods
 * return this for chaining.
 */
package www.patient.jykj_zxyl.util

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.setGone

class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var hourText: TextView
    private lateinit var hourUnit: TextView
    private lateinit var minuteText: TextView
    private lateinit var minuteUnit: TextView
    private lateinit var secondText: TextView

    private var endTime: Long = 0
    private var timer: CountDownTimer? = null

    private var finishCallback: (() -> Unit)? = null

    /**
     * Children are added in display order: leading label, hour digits, hour unit, minute digits,
     * minute unit, second digits, trailing label.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        var tv = TextView(context)
        tv.apply {
            // Label views use createParams(false) and wrap their text. Digit views use the fixed
            // dp_30 width, so changing digits do not resize the row.
            val params = createParams(false)
            gravity = Gravity.CENTER
            layoutParams = params
            text = "剩"
            setTextColor(Color.parseColor("#000000"))
            textSize = 17f
            gravity = Gravity.CENTER
            addView(this)
        }

        hourText = TextView(context)
        hourText.apply {
            val p = createParams()
            layoutParams = p
            gravity = Gravity.CENTER
            textSize = 17f
            setTextColor(Color.parseColor("#000000"))
            text = "00"
            maxLines = 1
            addView(this)
        }

        hourUnit = TextView(context)
        hourUnit.apply {
            gravity = Gravity.CENTER
            val p = createParams(false)
            layoutParams = p
            text = "小时"
            textSize = 17f
            setTextColor(Color.parseColor("#000000"))
            addView(this)
        }

        minuteText = TextView(context)
        minuteText.apply {
            val p = createParams()
            layoutParams = p
            gravity = Gravity.CENTER
            textSize = 17f
            setTextColor(Color.parseColor("#000000"))
            text = "00"
            maxLines = 1
            addView(this)
        }

        minuteUnit = TextView(context)
        minuteUnit.apply {
            val p = createParams(false)
            layoutParams = p
            gravity = Gravity.CENTER
            text = "分"
            textSize = 17f
            setTextColor(Color.parseColor("#000000"))
            addView(this)
        }

        secondText = TextView(context)
        secondText.apply {
            val p = createParams()
            layoutParams = p
            gravity = Gravity.CENTER
            textSize = 17f
            setTextColor(Color.parseColor("#000000"))
            text = "00"
            maxLines = 1
            addView(this)
        }

        tv = TextView(context)
        tv.apply {
            val params = createParams(false)
            gravity = Gravity.CENTER
            layoutParams = params
            text = "秒自动关闭"
            setTextColor(Color.parseColor("#000000"))
            textSize = 17f
            gravity = Gravity.CENTER
            addView(this)
        }
    }

    /**
     * The interval is fixed at 1000 ms. onFinish reads the view's finishCallback only when it
     * fires, so the callback in place at that moment is the one that runs.
     */
    private class Ticker(
        milliesInFuture: Long,
        private val view: CountDownTextView,
    ) : CountDownTimer(milliesInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            view.setStr(millisUntilFinished)
        }

        override fun onFinish() {
            view.finishCallback?.invoke()
        }
    }

    private fun startTimer(mills: Long) {
        // The previous timer is not cancelled here; startCountDown cancels it before calling this.
        timer = Ticker(mills, this)
        timer?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check stops a second Ticker from starting when one is already running. An
        // endTime in the past, including the initial 0, leaves the view as it was last drawn.
        if (timer == null && endTime > System.currentTimeMillis()) {
            startCountDown(endTime)
        }
    }

    override fun onDetachedFromWindow() {
        // The timer is set to null as well as cancelled, which lets the null check in
        // onAttachedToWindow restart the countdown after re-attach.
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    private fun setStr(millis: Long) {
        // post defers the update to the view's UI-thread queue, so the updates run in the order
        // they were called.
        post {
            updateViews(millis)
        }
    }

    /**
     * millis is cut to whole seconds, e.g. 3725900 → 3725 s → "01", "02", "05".
     * A zero hour or minute field is passed to setGone with its unit, and its text is left
     * unchanged.
     */
    private fun updateViews(millis: Long) {
        val list = formatTime(millis / 1000)
        list[0].apply {
            // toInt parses the zero-padded text, so "00" counts as zero.
            if (toInt() == 0) {
                setGone(hourText)
                setGone(hourUnit)
            } else {
                hourText.visibility = View.VISIBLE
                hourUnit.visibility = View.VISIBLE
                hourText.text = this
            }
        }
        list[1].apply {
            if (toInt() == 0) {
                setGone(minuteText)
                setGone(minuteUnit)
            } else {
                minuteText.visibility = View.VISIBLE
                minuteUnit.visibility = View.VISIBLE
                minuteText.text = this
            }
        }
        // The seconds field is always written, even at "00", so at least the seconds stay visible.
        secondText.text = list[2]
    }

    /**
     * For 3725 s, h = 3725 / 3600 = 1, m = 125 / 60 = 2 and s = 125 % 60 = 5, giving ["01", "02",
     * "05"]. Hours are not capped, and values of 100 or more get no padding, so 100 hours gives
     * "100".
     */
    private fun formatTime(seconds: Long): ArrayList<String> {
        val time: ArrayList<String> = ArrayList()
        val everyHour = 60L * 60L
        val everyMinute = 60L

        val h = seconds / everyHour
        val m = seconds % everyHour / everyMinute
        // Taking % everyHour and then % everyMinute gives the same result as seconds % 60, because
        // 3600 is a multiple of 60.
        val s = seconds % everyHour % everyMinute

        var num = StringBuffer()
        time.add(num.apply {
            if (h < 10) {
                append("0")
            }
            append(h.toString())
        }.toString())

        num = StringBuffer()
        time.add(num.apply {
            if (m < 10) {
                append("0")
            }
            append(m.toString())
        }.toString())

        num = StringBuffer()
        time.add(num.apply {
            if (s < 10) {
                append("0")
            }
            append(s.toString())
        }.toString())

        return time
    }

    private fun createParams(calcWidth: Boolean = true): LayoutParams {
        val width = if (calcWidth) {
            resources.getDimensionPixelOffset(R.dimen.dp_30)
        } else {
            LayoutParams.WRAP_CONTENT
        }

        // Every child gets a height of dp_30, whatever its width.
        return LayoutParams(width, resources.getDimensionPixelOffset(R.dimen.dp_30))
    }

    /**
     * end is an epoch time in milliseconds, compared against System.currentTimeMillis(). For
     * example, end = now + 90500 gives 90 s, shown at once as "01" minutes and "30" seconds, then
     * updated each second.
     */
    fun startCountDown(end: Long): CountDownTextView {
        timer?.cancel()
        endTime = end
        val now = System.currentTimeMillis()
        val leftTime = endTime - now
        // Only the displayed value is clamped to 0, and the timer gets the raw value. If the end
        // is already past, CountDownTimer finishes as soon as it starts, so call setOnFinish
        // before startCountDown, or the callback is still null when finish fires.
        setStr(leftTime.coerceAtLeast(0))
        startTimer(leftTime)

        return this
    }

    /**
     * Only one callback is kept, and each call replaces the earlier one.
     */
    fun setOnFinish(finish: () -> Unit): CountDownTextView {
        finishCallback = finish
        return this
    }
}
