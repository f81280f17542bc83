/*
 * Calls getCoordinates, and only after it returns launches the "LocationMenu" visibility update in
 * the view model's own scope.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LocationMenuLoader(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.parkingLocationUseCase.parkingLocationRepository.getCoordinates()
        viewModel.viewModelScope.launch {
            menuVisibilityUpdate(viewModel, "LocationMenu")
        }
    }
}
