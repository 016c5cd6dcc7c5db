/*
 * Forwards values from whichever LiveData was last given to setSource, watching that source only
 * while this object has active observers. Each source value goes through updateValue and then
 * setValue, which raises a shared pending flag. Wrapped observers consume that flag, so with
 * several observers only the first one notified receives each value.
 */
package www.patient.jykj_zxyl.base.base_utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleSourceLiveData<T> : MutableLiveData<T>() {
    private var source: LiveData<T>? = null
    private var lastValue: T? = null
    private val pending = AtomicBoolean(false)
    private val sourceObserver = Observer<T> { t -> updateValue(t) }

    // Delivers a value only once after it has been set
    private fun dispatchValue(observer: Observer<in T>, value: T) {
        if (pending.compareAndSet(true, false)) observer.onChanged(value)
    }

    private fun updateValue(value: T?) {
        value?.let {
            // A value that is the same instance as the last one is dropped by reference
            // comparison, while a null value always passes through.
            if (it === lastValue) return
        }
        lastValue = value
        setValue(value)
    }

    fun setSource(source: LiveData<T>) {
        val temp = this.source
        if (temp == source) return
        temp?.removeObserver(sourceObserver)
        this.source = source
        // If nothing is observing yet, onActive attaches the new source later instead.
        if (hasActiveObservers()) source.observeForever(sourceObserver)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner, Observer<T> { dispatchValue(observer, it) })

    override fun onActive() {
        super.onActive()
        source?.observeForever(sourceObserver)
    }

    override fun onInactive() {
        super.onInactive()
        source?.removeObserver(sourceObserver)
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
