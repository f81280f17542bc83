package app.ui

import app.result.ResultKey
import app.result.ResultListener
import app.result.ResultOwner

fun ResultOwner.registerListener(
    requestKey: ResultKey? = null,
    onResult: (result: Any?) -> Unit
) {
    val listener = ResultListener(onResult, true)
    // Without a key, the listener is registered under no specific request.
    if (requestKey != null) {
        register(requestKey, listener)
    } else {
        register(listener)
    }
}
