/*
 * Opens the AldeTec quick-book screen when the home UI state's goToAldeTecEvent flag is set. The
 * fragment's home navigation is ensured first, InstallationIdProvider then opens the screen with
 * the given context, and consumeNavigationEvent on the view model runs last.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import com.selvinor.create_quick_book.AldeTecActivity
import com.selvinor.home.HomeViewModel
import app.InstallationIdProvider
import androidx.compose.runtime.State

class AldeTecNavigation(private val state: State<HomeUiState>, private val fragment: HomeFragment, private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (state.value.goToAldeTecEvent) {
            run {
                fragment.ensureHomeNavigation()
                // static read that makes sure the activity class is initialised
                AldeTecActivity.Companion.DEFAULT_MODE
                InstallationIdProvider.openQuickBook(context)
                (fragment.viewModelLazy.value as HomeViewModel).consumeNavigationEvent()
            }
        }
    }
}
