package app.listeners

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to [target]; [kind] tells which caller added it. */
class SuccessListenerAdapter(private val target: (Any?) -> Any?, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        target(result)
    }
}
