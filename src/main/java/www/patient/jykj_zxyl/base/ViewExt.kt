package www.patient.jykj_zxyl.base

import android.app.Activity
import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** * 使View具有记录最后点击时间的属性 */
private var View.lastClick: Long? by lastClickTagDelegate(R.id.tag_last_click_time)


/**
 * Stores the value as a view tag under the given key; the cast is unchecked, so a tag of another
 * type fails only where the value is used.
 */
fun <T> lastClickTagDelegate(tag: Int) =
    object : ReadWriteProperty<View, T> {
        override fun getValue(thisRef: View, property: KProperty<*>): T {
            @Suppress("UNCHECKED_CAST")
            return thisRef.getTag(tag) as T
        }

        override fun setValue(thisRef: View, property: KProperty<*>, value: T) {
            thisRef.setTag(tag, value)
        }
    }

/** * 默认时间间隔 */
var clickInterval = 800L


/**
 * The default interval is read when the listener is set, so a later change to clickInterval
 * affects only new listeners.
 */
fun View.setOnClickNoRepeat(
    interval: Long = clickInterval,
    windowScope: Boolean = false,
    action: (view: View) -> Unit
) {
    // With windowScope the time is kept on the decorView, so all such views in one window share
    // one interval; context must then be an Activity or the cast throws.
    setOnClickListener { view ->
        //获取view 或者 获取view所在窗口的decorView
        val v = if (windowScope)
            (context as Activity).window?.decorView ?: this
        else
            this
        val currentTime = System.currentTimeMillis()
        // With no recorded click the time counts as 0, so the first click passes.
        val lastClick = v.lastClick ?: 0
        if (currentTime - lastClick < interval) return@setOnClickListener
        // Only accepted clicks update the time: with 800 ms, clicks at 1000, 1500 and 1800 run,
        // drop, run.
        v.lastClick = currentTime

        action(view)

    }
}

/** * 快速给多个View设置不想要连续点击的监听 */
fun setOnClickNoRepeatAll(
    views: Array<View?>,
    windowScope: Boolean = false,
    interval: Long = clickInterval,
    onClick: (view: View) -> Unit
) {
    views.forEach {
        // Null entries are skipped.
        it?.setOnClickNoRepeat(interval, windowScope) { view -> onClick(view) }
    }
}

/**
 * A null receiver is ignored, and visibility is written only when it changes.
 */
fun View?.setGone() {
    if (null != this && this.visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View?.setInvisible() {
    if (null != this && this.visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}


fun View?.setVisibleOrInvisible( isVisible: Boolean) {
    if (isVisible) setVisible() else setInvisible()
}



fun View?.setVisible() {
    if (null != this && this.visibility != View.VISIBLE)
        visibility = View.VISIBLE
}


fun View?.setVisibleOrGone(isVisible: Boolean) {
    if (isVisible) setVisible() else setGone()
}

/** 多个View设置不想要连续点击的监听, written as setOnClickNoRepeatAll(v1, v2) { } */
fun setOnClickNoRepeatAll(vararg views: View?, onClick: (view: View) -> Unit) {
    setOnClickNoRepeatAll(arrayOf(*views), onClick = onClick)
}

/** The same as setOnClickNoRepeatAll, written as setOnClickNoRepeat(v1, v2) { } */
fun setOnClickNoRepeat(vararg views: View?, onClick: (view: View) -> Unit) {
    setOnClickNoRepeatAll(arrayOf(*views), onClick = onClick)
}

fun setGone(vararg views: View?) {
    views.forEach { it.setGone() }
}

fun setVisible(vararg views: View?) {
    views.forEach { it.setVisible() }
}
