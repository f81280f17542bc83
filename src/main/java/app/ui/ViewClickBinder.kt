package app.ui

import android.view.View
import app.listener.ClickListenerWrapper

/**
 * Sets a click listener on the view, or removes it when [handler] is null.
 */
fun View.bindClickHandler(handler: ((View) -> Unit)?) {
    if (handler != null) {
        setOnClickListener(ClickListenerWrapper { handler(it) })
    } else {
        // Null clears whichever click listener the view had before.
        setOnClickListener(null)
    }
}
