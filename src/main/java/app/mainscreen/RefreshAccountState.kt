/*
 * Reads coordinates from the analytics tracker's repository, cast to ParkingLocationRepository,
 * and stores them as currentLocationCoordinate; the cast throws for any other repository type.
 */
package app.mainscreen

import app.location.ParkingLocationRepository
import com.selvinor.main_screen.MainScreenViewModel
import kotlinx.coroutines.flow.update

class RefreshAccountState(
    private val viewModel: MainScreenViewModel,
) {
    suspend operator fun invoke() {
        val coords =
            (viewModel.analyticsTracker.repository as ParkingLocationRepository).getCoordinates()
        viewModel.uiState.update { it.copy(currentLocationCoordinate = coords) }
    }
}
