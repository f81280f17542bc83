/*
 * A suspend lambda that ignores the scope it is given, asks the view model's user repository
 * whether someone is logged in, and sets one of two UI state flags.
 */
package app.home

import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class KinSurfaceBusyFlagSetter(
    private val viewModel: HomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.userRepository.isLoggedIn()) {
            viewModel.mutableUiState.update { it.copy(switchAccountApp = true) }
        } else {
            viewModel.mutableUiState.update { it.copy(loadLoginScreen = true) }
        }
    }
}
