package app.account

import androidx.compose.runtime.State
import app.core2.AppComponent
import app.profile.ui.AccountUiState
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Signs out once the user confirmed it: tells the server, ends the session on this device and
 * starts the app again from its welcome pages.
 */
class AccountLogoutEffect(
    private val screen: AccountScreen,
    private val uiState: State<AccountUiState>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!uiState.value.logoutEvent) return
        // The event stays set until the end: clearing it would end this effect (its key) halfway.
        screen.viewModel._uiState.update { it.copy(isLoading = true) }
        val activity = screen.requireActivity()
        val component = (activity.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // The session ends here even when the server cannot be told.
        RemoteCaller(component.userApiClient(), 4).call()
        component.clearAllSessionUseCase().execute()
        AccountDeletedEffect.startWelcome(activity)
        screen.viewModel._uiState.update { it.copy(logoutEvent = false) }
    }
}
