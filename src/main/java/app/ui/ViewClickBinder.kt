package app.ui

import android.view.View

/**
 * Sets a click listener on the view, or removes it when [handler] is null.
 */
fun View.bindClickHandler(handler: ((View) -> Unit)?) {
    if (handler != null) {
        setOnClickListener(View.OnClickListener { handler(it) })
    } else {
        // Null clears whichever click listener the view had before.
        setOnClickListener(null)
    }
}

/**
 * The same binding for callers that pass the view as an argument.
 */
object ViewClickBinder {
    fun bindClickHandler(view: View, handler: ((View) -> Unit)?) = view.bindClickHandler(handler)
}
