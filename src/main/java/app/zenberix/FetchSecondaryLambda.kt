/*
 * Fetches the vehicle for the state's ticket id and records either success or the failure reason
 * in the view model state, with a loading flag set around the call.
 */
package app.zenberix

import app.result.Failure
import app.result.Success
import com.selvinor.continue_on_street.ZenbeRixViewModel
import kotlinx.coroutines.flow.update

internal class FetchSecondaryLambda(
  private val viewModel: ZenbeRixViewModel,
) {
  suspend operator fun invoke() {
    viewModel.state.update { it.copy(isLoading = true) }
    // A null ticket id is sent as an empty string instead of skipping the call.
    val ticketId = viewModel.state.value.ticketUuid.orEmpty()
    when (val result = viewModel.vehicleSource.fetchVehicle(ticketId)) {
      is Success -> viewModel.state.update { it.copy(isActionSuccessful = true) }
      is Failure -> viewModel.state.update { it.copy(error = result.reason) }
    }
    viewModel.state.update { it.copy(isLoading = false) }
  }
}
