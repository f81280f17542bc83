package app.dialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class ObservedOnceLiveData<T> : MutableLiveData<T>() {
    val hasValue = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each value set is delivered once, to the first observer that takes it.
        super.observe(owner) { if (hasValue.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        hasValue.set(true)
        super.setValue(value)
    }

    /** Sends the event without a value (observers receive null), for events that carry none. */
    fun call() {
        value = null
    }
}
