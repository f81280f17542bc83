package app.animation

import androidx.compose.runtime.MutableFloatState

/**
 * Holds the animated scale: where it is heading and how fast it moves.
 */
class ScaleController(val state: State) {
    class State(val targetValue: MutableFloatState, val velocity: MutableFloatState)
}
