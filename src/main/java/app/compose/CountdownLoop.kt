/*
 * Lowers a MutableLongState by one each second while it stays above zero, returning once it
 * reaches zero.
 */
package app.compose

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

/** Decrements the remaining time once every second. */
internal class CountdownLoop(private val timer: MutableLongState) {
    suspend operator fun invoke() {
        while (timer.longValue > 0) {
            delay(1000)
            timer.longValue = timer.longValue - 1
        }
    }
}
