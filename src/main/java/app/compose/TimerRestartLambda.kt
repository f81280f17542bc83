/*
 * When restart is set, calls onRestart and then resets the timer state to 60; otherwise does
 * nothing.
 */
package app.compose

import androidx.compose.runtime.MutableLongState

internal class TimerRestartLambda(
    private val restart: Boolean,
    private val onRestart: () -> Unit,
    private val timer: MutableLongState
) {
    suspend operator fun invoke() {
        if (restart) {
            onRestart()
            timer.longValue = 60
        }
    }
}
