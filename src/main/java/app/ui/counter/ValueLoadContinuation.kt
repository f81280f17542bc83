/*
 * A suspend task that reads the countdown timer's current value when it runs and passes it to
 * function; a null function makes it do nothing.
 */
package app.ui.counter

import async.TaskScope
import timer.CountdownTimer

class ValueLoadContinuation(
    val function: ((Long) -> Unit)?,
    val source: CountdownTimer,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        if (function != null) {
            val snapshotValue = this.source.currentValue()
            function.invoke(snapshotValue)
        }
    }
}
