/*
 * Loads the home screen for a view model. It reads the login flag once and publishes it into
 * uiState, then runs the section loaders. The composite task and token registration run first and
 * in order, the loaders then run concurrently, and most steps are skipped for a logged-out user.
 * isRefresh is cleared only after everything has finished.
 */
package app.home

import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the home screen: resolves the login state, then starts the section loaders in parallel.
 */
class HomeLoadLambda(
    private val viewModel: HomeViewModel,
    private val isRefresh: Boolean,
    private val isLiveActivityEnabled: Boolean
) {

    suspend operator fun invoke() {
        val loggedIn = viewModel.localRepository.isLoggedIn()
        viewModel.uiState.update {
            it.copy(isLoggedIn = loggedIn)
        }

        // coroutineScope waits for all launched children. If one throws, the others are cancelled
        // and the final isRefresh update below never runs.
        coroutineScope {
            // Called inline rather than launched, so it completes before any loader starts. A
            // refresh skips it.
            if (!isRefresh && loggedIn) {
                viewModel.compositeTask.execute()
            }
            if (loggedIn) {
                viewModel.messagingTokenRegistrar.registerToken()
            }

            launch {
                HomeViewModel.onStreetUpdate(viewModel, loggedIn)
            }
            launch {
                if (loggedIn) {
                    viewModel.ticketSessionGate.loadSession()
                }
            }
            if (loggedIn) {
                launch {
                    viewModel.onTicketRefresh.emit(Unit)
                }
            }
            if (loggedIn) {
                launch {
                    viewModel.staticHelpers.loadTickets()
                }
            }
            if (loggedIn) {
                launch {
                    viewModel.ticketTransactionExecutor.retrieveTicket()
                }
            }
            if (loggedIn) {
                launch {
                    viewModel.pendingFineLoadLauncher.load()
                }
            }
            launch {
                HomeViewModel.refreshLiveActivity(viewModel, isLiveActivityEnabled)
            }
            launch {
                HomeViewModel.syncLiveActivity(viewModel, isLiveActivityEnabled)
            }
            launch {
                HomeViewModel.refreshUserData(viewModel, loggedIn)
            }
        }

        viewModel.uiState.update {
            it.copy(isRefresh = false)
        }
    }
}
