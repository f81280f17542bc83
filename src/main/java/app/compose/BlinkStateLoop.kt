package app.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Toggles the state every 500 ms: off after the first delay, on after the next, and so on.
suspend fun blink(blinkState: MutableState<Boolean>) {
    // The loop has no exit, so this function never returns normally.
    while (true) {
        delay(500L)
        blinkState.value = false
        delay(500L)
        blinkState.value = true
    }
}
