/*
 * Draws a minus button, the current duration and a plus button, all reading and writing the same
 * timerState. Taps never change the state directly: each builds an action object from the current
 * amounts and isEnabled and invokes it.
 */
package app.ui.counter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The duration stepper of [app.ui.DurationPicker]: minus, the chosen minutes, plus. Minus stops at one step
 * ([SubtractFromStateAction]), plus has no upper bound ([AddToStateAction]); both do nothing while disabled.
 */
@Composable
fun TimeAdjustControls(
    decreaseAmount: Long,
    increaseAmount: Long,
    timerState: MutableLongState,
    isEnabled: Boolean
) {
    // SpaceBetween pins the buttons to the row's ends with the duration between them.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // decreaseAmount is passed as both of the action's first two arguments, and isEnabled goes
        // last here but first in the plus action.
        TextButton(
            onClick = { SubtractFromStateAction(decreaseAmount, decreaseAmount, timerState, isEnabled).invoke() },
            modifier = Modifier.testTag("buttonDecreaseDuration")
        ) { Text("-", style = MaterialTheme.typography.titleLarge) }
        // Minutes show as hours and zero-padded minutes, so 135 shows as 2:15 and 45 as 0:45.
        Text(
            text = "%d:%02d".format(timerState.longValue / 60, timerState.longValue % 60),
            modifier = Modifier.testTag("textDuration"),
            style = MaterialTheme.typography.titleLarge
        )
        TextButton(
            onClick = { AddToStateAction(isEnabled, increaseAmount, timerState).invoke() },
            modifier = Modifier.testTag("buttonIncreaseDuration")
        ) { Text("+", style = MaterialTheme.typography.titleLarge) }
    }
}
