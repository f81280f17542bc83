/*
 * When the home state's goToForceSignUpEvent flag is set, calls ensureHomeNavigation, opens the
 * forced sign-up activity, then calls onNavigationHandled on the fragment's view model.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.selvinor.force_sign_up.ForceSignUpActivity

fun ForceSignUpEffect(
    stateHolder: MutableState<HomeUiState>,
    homeFragment: HomeFragment,
    context: Context,
) {
    if (stateHolder.value.goToForceSignUpEvent) {
        homeFragment.ensureHomeNavigation()
        ForceSignUpActivity.openForceSignUp(context)
        homeFragment.viewModelLazy.value.onNavigationHandled()
    }
}
