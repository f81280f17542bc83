/*
 * Keeps an observable value seeded with initialValue, a velocity built from initialVelocity and an
 * observable flag that starts true and is cleared by cancelAnimation.
 */
package app.support

import runtime.EqualityPolicy
import runtime.ObservableState
import runtime.StateFactory

class StateHolder(
    initialValue: Any?,
    val owner: ValueConverter,
    initialVelocity: VelocityVector,
    var lastFrameTimeNanos: Long,
    val targetValue: Any?,
    val startTimeNanos: Long,
    val onCancel: () -> Unit
) {
    val alignContent: ObservableState = StateFactory.create(initialValue, EqualityPolicy.DEFAULT)
    var lineAlignment: VelocityVector = Vectors.copy(initialVelocity)
    var finishedTimeNanos: Long = Long.MIN_VALUE
    val wrapMode: ObservableState = StateFactory.create(true, EqualityPolicy.DEFAULT)

    fun cancelAnimation() {
        // The flag is already false when onCancel runs, so the callback reads it as cleared.
        wrapMode.setValue(false)
        onCancel()
    }
}
