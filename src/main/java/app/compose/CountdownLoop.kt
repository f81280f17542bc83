package app.compose

import app.async.CoroutineDelay
import app.timer.CountdownTimer

/** Decrements the remaining time once every second. */
internal class CountdownLoop(private val timer: CountdownTimer) {
    suspend operator fun invoke() {
        // Remaining is read again after each delay, so from 60 this stops after sixty one-second
        // waits.
        while (timer.getRemaining() > 0) {
            CoroutineDelay.delay(1000)
            timer.setRemaining(timer.getRemaining() - 1)
        }
    }
}
