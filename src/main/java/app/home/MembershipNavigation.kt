/*
 * Opens the membership screen through AppNavigator when the home state's goToMembershipEvent flag
 * is true. Home navigation on the fragment is ensured before launching, and the view model's
 * consumeNavigationEvent is called only after openMembershipScreen returns; a false flag leaves
 * everything untouched.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import com.selvinor.home.HomeViewModel
import com.selvinor.user_membership.MembershipActivity
import app.navigation.AppNavigator
import androidx.compose.runtime.State

class MembershipNavigation(private val state: State<HomeUiState>, private val fragment: HomeFragment, private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (state.value.goToMembershipEvent) {
            run {
                fragment.ensureHomeNavigation()
                // static read that makes sure the activity class is initialised
                MembershipActivity.Companion.NO_VALUE
                AppNavigator.openMembershipScreen(context)
                (fragment.viewModelLazy.value as HomeViewModel).consumeNavigationEvent()
            }
        }
    }
}
