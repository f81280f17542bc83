package app.compose

import app.timer.CountdownTimer

internal class TimerRestartLambda(
    private val restart: Boolean,
    private val onRestart: () -> Unit,
    private val timer: CountdownTimer
) {
    /**
     * Does nothing unless restart is set; otherwise onRestart runs before remaining is reset to
     * 60.
     */
    suspend operator fun invoke() {
        if (restart) {
            onRestart()
            timer.setRemaining(60)
        }
    }
}
