/*
 * Sends a "Quickbook" analytics event through the model, passing only the event name.
 */
package app.aldetec.callbacks

import app.fragment.trackEvent
import com.selvinor.create_quick_book.AldeTecViewModel

class TrackQuickbookEventTask(private val model: AldeTecViewModel) {
    suspend fun run() {
        model.analytics.trackEvent(
            "Quickbook"
        )
    }
}
