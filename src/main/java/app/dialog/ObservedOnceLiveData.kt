package app.dialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.actions.ActionHandler
import java.util.concurrent.atomic.AtomicBoolean
import cynonex.LiveDataObserverAdapter

class ObservedOnceLiveData : LiveData<Any?>() {
    private val hasValue = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        val handler = ActionHandler(10, this, observer)
        super.observe(
            owner,
            LiveDataObserverAdapter(2, handler)
        )
    }

    override fun setValue(value: Any?) {
        hasValue.set(true)
        super.setValue(value)
    }
}
