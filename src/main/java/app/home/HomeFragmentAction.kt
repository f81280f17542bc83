/*
 * Runs one home-screen action without arguments, chosen by the kind integer fixed when the object
 * is built. Each call fetches the fragment's HomeViewModel again and then does one of three
 * things: calls a dismiss method, launches a suspend loader in viewModelScope, or sets a flag in
 * mutableUiState through update. Kinds 0 to 10 each have a branch. Any other value, including
 * negatives, falls into the nearby-locations load. Kind 4 reads a one-shot flag from the activity
 * intent and removes it, and it shares that flag with the lifecycle path in HomeFragmentHandler.
 */
package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeFragmentAction(
    private val fragment: HomeFragment,
    private val kind: Int
) : () -> Unit {

    /**
     * The ViewModel is looked up on every call rather than stored, so the action always uses
     * whatever getHomeViewModel returns at that moment.
     */
    override fun invoke() {
        when (kind) {
            0 -> fragment.getHomeViewModel().onDismissDialog()
            1 -> fragment.getHomeViewModel().onDismissBottomSheet()
            2 -> fragment.getHomeViewModel().onDismissError()
            3 -> fragment.getHomeViewModel().onDismissLoading()
            4 -> {
                val vm = fragment.getHomeViewModel()
                val activity = fragment.requireActivity()
                val intent = activity.getIntent()
                val shouldLogout: Boolean
                // The flag is read and then removed from the activity's intent, so only the first
                // reader gets its value; later calls here or in HomeFragmentHandler get false. If
                // the extra is present but not a boolean, getBooleanExtra returns the default,
                // true.
                if (intent.hasExtra("IS_FROM_LOGIN")) {
                    val extra = intent.getBooleanExtra("IS_FROM_LOGIN", true)
                    intent.removeExtra("IS_FROM_LOGIN")
                    shouldLogout = extra
                } else {
                    shouldLogout = false
                }

                // The load runs in viewModelScope, so it outlives the fragment's view and is
                // cancelled only when the ViewModel is cleared.
                vm.viewModelScope.launch {
                        vm.loadHomeData(shouldLogout)
                    }
            }

            5 -> {
                val vm = fragment.getHomeViewModel()
                // update applies the copy atomically and retries if another update happened at the
                // same time, so flags set elsewhere are not lost.
                vm.mutableUiState.update { it.copy(isPromotionReachEndOfList = true) }
            }

            6 -> {
                val vm = fragment.getHomeViewModel()
                vm.viewModelScope.launch {
                        vm.loadPromotions()
                    }
            }

            7 -> {
                val vm = fragment.getHomeViewModel()
                vm.mutableUiState.update { it.copy(isPromotionLoading = true) }
            }

            8 -> {
                val vm = fragment.getHomeViewModel()
                vm.viewModelScope.launch {
                        vm.loadActivities()
                    }
            }

            9 -> {
                val state = fragment.getHomeViewModel().mutableUiState
                val list = state.value.insuranceProtectionList
                // With exactly one entry, for example a list of one item, the state gets a
                // navigation Triple built from that item. A null, empty, or two-or-more list only
                // sets isNearbyLocationLoading to true.
                if (list != null && list.size == 1) {
                    val item = state.value.insuranceProtectionList!!.first()
                    state.update {
                        it.copy(
                            navigateToActivityDetail = Triple(
                                true,
                                item.identifier.toString(),
                                item.actionType.toString()
                            )
                        )
                    }
                } else {
                    state.update { it.copy(isNearbyLocationLoading = true) }
                }
            }

            10 -> {
                val vm = fragment.getHomeViewModel()
                vm.mutableUiState.update { it.copy(isWalletLoading = true) }
            }

            else -> {
                // This else branch catches every kind outside 0 to 10, not only 11.
                val vm = fragment.getHomeViewModel()
                vm.viewModelScope.launch {
                        vm.loadNearbyLocations()
                    }
            }
        }
    }
}
