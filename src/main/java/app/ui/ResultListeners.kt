package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

fun OnBackPressedDispatcher.registerListener(
    requestKey: LifecycleOwner? = null,
    onResult: (result: Any?) -> Unit
) {
    // Enabled from the start; each back press hands the callback itself to onResult.
    val listener = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onResult(this)
    }
    // Without an owner, the callback stays registered until it is removed.
    if (requestKey != null) {
        addCallback(requestKey, listener)
    } else {
        addCallback(listener)
    }
}
