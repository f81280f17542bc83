package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The body of the home's on-street session-left sheet: the minutes left of the session the broadcast
 * named, and a button that continues it ([ViewModelUpdater] kind 1 sets the continue event, which
 * [ZenbeRixEffect] acts on).
 */
@Composable
fun HomeFragment.OnStreetSessionLeftContent(state: State<HomeUiState>) = SessionLeftContent(
    state.value.showOnStreetSessionLeftEvent.third ?: 0, "btnContinueOnStreetHome"
) { ViewModelUpdater(this, 1).invoke() }

/**
 * The same sheet for a quick-book session: [ViewModelUpdater] kind 0 sets the continue-quick-book
 * event, which [QuickBookContinueEffect] acts on.
 */
@Composable
fun HomeFragment.QuickBookSessionLeftContent(state: State<HomeUiState>) = SessionLeftContent(
    state.value.showQuickbookSessionLeftEvent.third ?: 0, "btnContinueQuickBookHome"
) { ViewModelUpdater(this, 0).invoke() }

@Composable
private fun SessionLeftContent(minutesLeft: Int, continueTag: String, onContinue: () -> Unit) {
    Column(modifier = Modifier.padding(16.dp)) {
        // Numeric ids pinned in public.xml: home_session_ending_title/message/continue.
        Text(text = stringResource(2131952973), style = MaterialTheme.typography.titleMedium)
        Text(
            text = stringResource(2131952974, minutesLeft),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        Button(onClick = onContinue, modifier = Modifier.fillMaxWidth().testTag(continueTag)) {
            Text(stringResource(2131952975))
        }
    }
}
