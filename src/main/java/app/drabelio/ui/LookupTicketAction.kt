package app.drabelio.ui

import onstreet.search.OnStreetLocationModel
import com.selvinor.location_data.dto.OnStreetLocationResponse
import app.result.Failure
import app.result.Success
import com.selvinor.drabelio.CreateOnStreetTicketViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * A null number is passed straight through as locationId.
 */
class LookupTicketAction(
    private val viewModel: CreateOnStreetTicketViewModel,
    private val number: Int?
) {
    /**
     * The scope argument is not read. Loading is cleared after success, after failure and after an
     * empty result.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Set loading state
        viewModel.uiState.update { it.copy(isProgressBarLoading = true) }

        // Call the remote source API
        when (val result = viewModel.vehicleRepository.searchLocations(
            locationName = "",
            locationId = number
        )) {
            is Success -> {
                val locationList = result.value as List<OnStreetLocationResponse>

                // Only the first location is taken; an empty list leaves the state unchanged
                if (locationList.isNotEmpty()) {
                    val first = locationList.first()
                    // Only locationId, distance and name are copied from the result. Any other
                    // fields of the first entry are dropped.
                    val defaultLocation = OnStreetLocationModel(
                        id = first.locationId ?: 0,
                        distance = first.distance,
                        name = first.name
                    )
                    // This replaces any location already in the form.
                    viewModel.uiState.update {
                        it.copy(
                            onStreetLocationModel = defaultLocation
                        )
                    }
                }
            }


            is Failure -> {
                // Store the failure in the state
                viewModel.uiState.update {
                    it.copy(isGenericError = result.reason as app.error.ErrorInfo2)
                }
            }
        }

        // Clear loading state
        viewModel.uiState.update { it.copy(isProgressBarLoading = false) }
    }
}
