/*
 * A suspend function object that, when run in a coroutine, logs the "Manual Input Plate No" event
 * through the fragment's injected analyticApi.
 */
package app.insertticket.ui

import app.fragment.trackEvent
import kotlinx.coroutines.CoroutineScope

// Logs the manual plate-number input to analytics.
internal class ManualInputTrackingJob(
    private val fragment: InsertTicketFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // analyticApi is lateinit, so running this before injection throws
        // UninitializedPropertyAccessException.
        fragment.analyticApi.trackEvent("Manual Input Plate No")
    }
}
