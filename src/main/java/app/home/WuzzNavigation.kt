/*
 * Opens the Wuzz list when the home state's goToWuzzEvent flag is true. Fragment home navigation
 * comes first, then the companion read, then WuzzListNavigator.openWuzzList with the context, and
 * last the view model's consumeNavigationEvent.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import com.selvinor.home.HomeViewModel
import com.selvinor.user_wuzz.WuzzListActivity
import app.ui.WuzzListNavigator
import androidx.compose.runtime.State

class WuzzNavigation(private val state: State<HomeUiState>, private val fragment: HomeFragment, private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (state.value.goToWuzzEvent) {
            run {
                fragment.ensureHomeNavigation()
                // static read that makes sure the activity class is initialised
                WuzzListActivity.Companion.initialState
                WuzzListNavigator.openWuzzList(context)
                (fragment.viewModelLazy.value as HomeViewModel).consumeNavigationEvent()
            }
        }
    }
}
