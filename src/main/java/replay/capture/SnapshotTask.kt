/*
 * Calls generateSnapshot on the capture with the decor view and window wrapped in new weak
 * references, plus the request time. Any Throwable is logged and not rethrown, so a failed
 * snapshot leaves the executor thread running.
 */
package replay.capture

import android.view.View
import android.view.Window
import java.lang.ref.WeakReference

internal class SnapshotTask(
    val capture: ActivityComponent,
    val decorView: View,
    val window: Window,
    val time: Long,
) : Runnable {
    override fun run() {
        try {
            capture.generateSnapshot(WeakReference(decorView), WeakReference(window), time)
        } catch (e: Throwable) {
            capture.sdk.logger.error(
                "Session Replay generateSnapshot failed: $e.",
            )
        }
    }
}
