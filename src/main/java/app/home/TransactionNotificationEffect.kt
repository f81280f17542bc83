/*
 * When the home state's routing flag is set, dispatches the carried model through the fragment's
 * transactionNotificationRouting on the host activity, then calls onNavigationHandled.
 */
package app.home

import androidx.compose.runtime.MutableState

fun TransactionNotificationEffect(
    homeFragment: HomeFragment,
    stateHolder: MutableState<HomeUiState>,
) {
    val (shouldNavigate, model) = stateHolder.value.goToTransactionNotificationRouting
    if (shouldNavigate) {
        // requireActivity throws if the fragment is not attached, so this effect must run only
        // while the fragment has an activity.
        homeFragment.transactionNotificationRouting
            .dispatchChallenge(
                activity = homeFragment.requireActivity(),
                model = model
            )
        homeFragment.viewModelLazy.value.onNavigationHandled()
    }
}
