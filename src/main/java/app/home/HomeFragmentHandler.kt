/*
 * Handles home-screen callbacks that take one argument, with the branch fixed by kind at
 * construction. The argument arrives as Any and each branch casts it to the type it expects, so
 * passing the wrong type throws a ClassCastException. Kind 0 reacts to lifecycle events. On
 * ordinal 1 it consumes the same one-shot intent flag as HomeFragmentAction and refreshes the home
 * data; ordinals 2 and 3 switch the promo receivers on and off. The other kinds either launch a
 * ViewModel call or write a navigation request into mutableUiState.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeFragmentHandler(
    private val fragment: HomeFragment,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                // Events are matched by ordinal, so this depends on the declaration order of
                // Lifecycle.Event. Ordinals other than 1, 2 and 3 do nothing.
                when ((it as Lifecycle.Event).ordinal) {
                    1 -> {
                        val vm = fragment.getHomeViewModel()
                        val activity = fragment.requireActivity()
                        val intent = activity.getIntent()
                        val shouldLogout: Boolean
                        // Whichever path reads this extra first, this one or kind 4 of
                        // HomeFragmentAction, removes it, so the other sees false.
                        if (intent.hasExtra("IS_FROM_LOGIN")) {
                            val extra = intent.getBooleanExtra("IS_FROM_LOGIN", true)
                            intent.removeExtra("IS_FROM_LOGIN")
                            shouldLogout = extra
                        } else {
                            shouldLogout = false
                        }
                        vm.viewModelScope.launch {
                                // The second argument is always false on this path.
                                vm.refreshHome(shouldLogout, false)
                            }
                    }
                    2 -> fragment.registerPromoReceivers(true)
                    3 -> fragment.registerPromoReceivers(false)
                }
            }
            1 -> {
                // Kind 1 expects a String; the string is passed unchanged to handleActivityAction.
                val type = it as String
                val vm = fragment.getHomeViewModel()
                vm.viewModelScope.launch {
                        vm.handleActivityAction(type)
                    }
            }
            2 -> {
                val location = it as NearbyLocationModel
                val vm = fragment.getHomeViewModel()
                vm.viewModelScope.launch {
                        vm.selectNearbyLocation(location)
                    }
            }
            3 -> {
                // identifier and actionType are nullable, so toString turns a null into the text
                // "null" in the Triple.
                val model = it as UserActivityHomeModel
                val vm = fragment.getHomeViewModel()
                vm.mutableUiState.update { state ->
                    state.copy(
                        navigateToActivityDetail = Triple(
                            true,
                            model.identifier.toString(),
                            model.actionType.toString()
                        )
                    )
                }
            }
            4 -> {
                val model = it as UserActivityHomeModel
                val vm = fragment.getHomeViewModel()
                vm.mutableUiState.update { s ->
                    s.copy(
                        navigateToMaps = Pair(model.latitude ?: "", model.longitude ?: "")
                    )
                }
            }
            else -> {
                // Every kind outside 0 to 4 expects an Int index here.
                val index = it as Int
                val vm = fragment.getHomeViewModel()
                vm.viewModelScope.launch {
                        vm.onItemSelected(index)
                    }
            }
        }
    }
}
