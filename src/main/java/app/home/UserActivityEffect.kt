/*
 * Routes a user activity ticket action through the fragment's userActivityRouting, using the
 * option id and receipt URL from the home state, then calls onNavigationHandled.
 */
package app.home

import androidx.compose.runtime.MutableState

fun UserActivityEffect(
    homeFragment: HomeFragment,
    stateHolder: MutableState<HomeUiState>,
) {
    val (
        shouldNavigate,
        activityOptionId,
        receiptUrl) = stateHolder.value.goToUserActivityRouting
    // The first component is nullable rather than a Boolean. Any non-null value triggers the
    // routing and is itself passed on as the third argument.
    if (shouldNavigate != null) {
        homeFragment.userActivityRouting
            .handleTicketAction(
                homeFragment.requireActivity(),
                activityOptionId,
                shouldNavigate,
                false,
                homeFragment.childFragmentManager,
                null,
            )
        homeFragment.viewModelLazy.value.onNavigationHandled()
    }
}
