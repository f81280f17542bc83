package app.compose

import Af.M_2
import G0.g0_2

// Toggles the state every 500 ms: off after the first delay, on after the next, and so on.
suspend fun blink(blinkState: g0_2<Boolean>) {
    // The loop has no exit, so this function never returns normally.
    while (true) {
        M_2.a(500L)
        blinkState.value = false
        M_2.a(500L)
        blinkState.value = true
    }
}
