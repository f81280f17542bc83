/*
 * Renders a duration editor: a bordered card of step controls and, when allowSeconds is set, a
 * labelled horizontal row built from quickValues, with both children sharing one remembered long
 * state. Whatever the children write into that state causes recomposition, and a keyed effect then
 * forwards the new value to onValueChange. When isEnabled is false the whole column is drawn at
 * low opacity and the flag is also passed to both children.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.labelTextStyle
import app.ui.counter.LazyRowContent
import app.ui.counter.TimeAdjustControls

@Composable
fun DurationPicker(
    modifier: Modifier = Modifier,
    initialValueMillis: Long,
    stepLargeMs: Long = 30L,
    stepSmallMs: Long = 30L,
    allowSeconds: Boolean = true,
    isEnabled: Boolean,
    quickValues: ArrayList<Long> = arrayListOf(60L, 120L, 180L, 300L),
    onValueChange: (Long) -> Unit
) {
    // The state is created once per composition site, so initialValueMillis is read only on first
    // composition and later changes to that argument do not reset the selection.
    val timerState = remember { mutableLongStateOf(initialValueMillis) }
    // Reading the value here subscribes this composable to the state and gives the effect below
    // its key, so each distinct value restarts it.
    val currentTime = timerState.value
    // Report every change of the selected value to the caller
    LaunchedEffect(currentTime) {
        // The effect also runs on first composition, so the caller receives the initial value once
        // before any user change.
        onValueChange(timerState.longValue)
    }
    // The column uses a fresh Modifier; the caller's modifier is applied to the card instead.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .alpha(if (isEnabled) 1.0f else 0.2f)
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = 2131166021)))
        Card(
            modifier = modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = dimensionResource(id = 2131166022)),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
        ) {
            // With the defaults, both step sizes are 30, and the small step goes to decreaseAmount
            // while the large step goes to increaseAmount.
            TimeAdjustControls(
                decreaseAmount = stepSmallMs,
                increaseAmount = stepLargeMs,
                timerState = timerState,
                isEnabled = isEnabled
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = 2131166021)))
        // Without this flag the label and the quick-value row are omitted entirely and only the
        // step controls are shown.
        if (allowSeconds) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = 2131166029))
                    .background(MaterialTheme.colorScheme.background, RectangleShape)
            )
            Text(
                text = stringResource(id = R.string.ta_timing_time_seconds),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(id = 2131166021))
                    .padding(horizontal = dimensionResource(id = 2131166022)),
                style = labelTextStyle()
            )
            val horizontalPadding = dimensionResource(id = 2131166022)
            val verticalPadding = dimensionResource(id = 2131166021)
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = horizontalPadding,
                    top = verticalPadding,
                    end = horizontalPadding,
                    bottom = verticalPadding
                ),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = 2131166021))
            ) {
                // LazyRowContent returns a function that is invoked here with the row's
                // LazyListScope as its receiver, passing the same state so chosen presets update
                // the shared value.
                LazyRowContent(quickValues, isEnabled, timerState)(this)
            }
        }
    }
}
