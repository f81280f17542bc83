/*
 * Writes one edited string into the activity view model's UI state, choosing the target field by a
 * fixed index. Each call changes exactly one field and leaves the others as they are.
 */
package app.envconfig

import com.selvinor.env_config_menu.EnvConfigMenuActivity
import kotlinx.coroutines.flow.update

class EnvConfigFieldUpdater(
    val activity: EnvConfigMenuActivity,
    val index: Int
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Indexes 0 to 12 map, in order, to auth, configuration, coupon, customer, location,
        // loyalty, place, ppob, syncTicket, ticket, membership, quickbook and webMembership. Any
        // other index, negative or above 12, lands on wuzzOrder.
        when (index) {
            // update re-reads the current state and retries the copy if another writer changed it
            // in between, so concurrent edits to other fields are kept.
            0 -> activity.viewModel.uiState.update { it.copy(auth = value) }
            1 -> activity.viewModel.uiState.update { it.copy(configuration = value) }
            2 -> activity.viewModel.uiState.update { it.copy(coupon = value) }
            3 -> activity.viewModel.uiState.update { it.copy(customer = value) }
            4 -> activity.viewModel.uiState.update { it.copy(location = value) }
            5 -> activity.viewModel.uiState.update { it.copy(loyalty = value) }
            6 -> activity.viewModel.uiState.update { it.copy(place = value) }
            7 -> activity.viewModel.uiState.update { it.copy(ppob = value) }
            8 -> activity.viewModel.uiState.update { it.copy(syncTicket = value) }
            9 -> activity.viewModel.uiState.update { it.copy(ticket = value) }
            10 -> activity.viewModel.uiState.update { it.copy(membership = value) }
            11 -> activity.viewModel.uiState.update { it.copy(quickbook = value) }
            12 -> activity.viewModel.uiState.update { it.copy(webMembership = value) }
            else -> activity.viewModel.uiState.update { it.copy(wuzzOrder = value) }
        }
    }
}
