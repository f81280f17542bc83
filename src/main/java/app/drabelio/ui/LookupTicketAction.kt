package app.drabelio.ui

import onstreet.search.OnStreetLocationModel
import app.result.Failure
import app.result.Success
import com.selvinor.drabelio.CreateOnStreetTicketViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * A null number is passed straight through as searchId.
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
        viewModel.formState.update { it.copy(isLocationLoading = true) }

        // Call the remote source API
        when (val result = viewModel.vehicleRepository.lookupVehicles(
            coordinate = "",
            searchId = number
        )) {
            is Success -> {
                val locationList = result.value

                // Only the first location is taken; an empty list leaves the state unchanged
                if (locationList.isNotEmpty()) {
                    val first = locationList.first()
                    // Only locationId, distance and name are copied from the result. Any other
                    // fields of the first entry are dropped.
                    val defaultLocation = OnStreetLocationModel(
                        locationId = first.locationId,
                        distance = first.distance,
                        name = first.name
                    )
                    // This replaces any location already in the form.
                    viewModel.formState.update {
                        it.copy(
                            locationModel = defaultLocation
                        )
                    }
                }
            }


            is Failure -> {
                // Store the failure in the state
                viewModel.formState.update {
                    it.copy(errorInfo = result.reason)
                }
            }
        }

        // Clear loading state
        viewModel.formState.update { it.copy(isLocationLoading = false) }
    }
}
