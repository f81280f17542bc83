package app.useractivity

import com.selvinor.user_activity.UserActivityContainerViewModel
import kotlinx.coroutines.flow.update

/**
 * Updates the sign-up state of the screen.
 */
class ReceiptStateUpdater(
    private val viewModel2: UserActivityContainerViewModel
) {

    /**
     * Sets the sign-up walkthrough flag together with the value returned by the sign-up lookup.
     */
    suspend fun invoke() {
        // update may rerun this lambda when the state changes concurrently, so lookup() can be
        // called more than once per invoke.
        viewModel2._menuState.update {
            it.copy(
                showSignUpWalkthrough = true,
                signupLookup = viewModel2.signupActions.lookup()
            )
        }
    }
}
