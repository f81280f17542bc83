/*
 * Turns a one-shot flag-and-id pair in the home UI state into a launch of ElneLixActivity. When
 * the pair changes and its flag is true, home navigation is ensured, the activity is started with
 * the id, and the event is reset through the fragment's view model.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.selvinor.zaldevio.ElneLixActivity

@Composable
fun QuickBookContinueEffect(context: Context, uiState: State<HomeUiState>, fragment: HomeFragment) {
    LaunchedEffect(key1 = uiState.value.goToElneLixEvent) {
        val goToElneLix = uiState.value.goToElneLixEvent
        val shouldGoToQuickBook = goToElneLix.first
        val quickBookSessionId = goToElneLix.second

        if (shouldGoToQuickBook) {
            fragment.ensureHomeNavigation()
            // Navigate to Continue Quick Book Activity
            ElneLixActivity.start(context, quickBookSessionId)
            fragment.viewModel.resetGoToContinueEvent()
        }
    }
}
