package ui

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that runs [onClick] once for a burst of taps: a tap within 500 ms of the
 * last one that ran is ignored, so a double tap on a button that finishes or submits acts once.
 */
fun View.setOnSingleClickListener(onClick: (View?) -> Unit) {
    // The first tap always runs, however soon after boot it comes.
    var lastClick = -500L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500L) {
            lastClick = now
            onClick(view)
        }
    }
}
