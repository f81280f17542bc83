/*
 * Launches on-street ticket creation when goToCreateOnStreetEvent is set in the current home UI
 * state. The order is fixed: ensure home navigation on the fragment, read the activity's
 * companion, start CreateTicketNavigator's default launch with the context, then report
 * consumeNavigationEvent to the view model.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import com.selvinor.drabelio.CreateOnStreetTicketActivity
import com.selvinor.home.HomeViewModel
import app.drabelio.ui.CreateTicketNavigator
import androidx.compose.runtime.State

class CreateOnStreetNavigation(private val state: State<HomeUiState>, private val fragment: HomeFragment, private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (state.value.goToCreateOnStreetEvent) {
            run {
                fragment.ensureHomeNavigation()
                // static read that makes sure the activity class is initialised
                CreateOnStreetTicketActivity.Companion.DEFAULT_FLAGS
                CreateTicketNavigator.launchDefault(context)
                (fragment.viewModelLazy.value as HomeViewModel).consumeNavigationEvent()
            }
        }
    }
}
