/*
 * Passes a touch event through the dispatcher, returns its result and, only after a successful
 * dispatch, queues a TouchTask on the capture executor. The task gets a copy made by
 * MotionEvent.obtain, so it does not rely on the original event after this method returns. It also
 * gets the time read before dispatch. Failures are logged and rethrown to the caller.
 */
package replay.capture

import android.view.MotionEvent
import dispatch.TouchDispatcher
import touch.InterceptResult

internal class TouchInterceptor(
    val capture: ActivityComponent,
) {
    fun interceptTouchEvent(event: MotionEvent, dispatch: TouchDispatcher): InterceptResult {
        val sdk = capture.sdk
        val touchStartTime = System.currentTimeMillis()
        try {
            val result = dispatch.invoke(event) as InterceptResult

            capture.executor.submit(
                TouchTask(capture, MotionEvent.obtain(event), touchStartTime),
            )

            return result
        } catch (e: Throwable) {
            sdk.logger.error("TouchEventInterceptor $event failed: $e.")
            throw e
        }
    }
}
