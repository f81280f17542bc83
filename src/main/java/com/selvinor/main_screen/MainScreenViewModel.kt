package com.selvinor.main_screen

import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mainscreen.MainScreenUiState
import app.location.LocationUseCaseHolder

@HiltViewModel
class MainScreenViewModel @Inject constructor(
    val dispatcher: AppStateRepository,
    val profileInfoProvider: ProfileInfoProvider,
    val signupActions: SignupActions,
    val appStateRepository: AppStateRepository,
    val otherSignupActions: SignupActions,
    val analyticsTracker: LocationUseCaseHolder,
    val profileTracker: ProfileTracker,
) : ViewModel() {

    /**
     * The arguments are positional, so their order must match the MainScreenUiState constructor.
     * The screen starts on "HOME_MENU" with every dialog hidden.
     */
    val uiState = MutableStateFlow(
        MainScreenUiState(
            "HOME_MENU", false, false, Pair(false, 0), false, false, Pair("", ""), false,
            Pair(false, ""), false, false, null, false, false, false, false
        )
    )
    /**
     * Read-only view of uiState. Writes go through uiState.update.
     */
    val uiStateFlow: StateFlow<MainScreenUiState> = uiState.asStateFlow()

    fun showActivityMenu() {
        uiState.update { it.copy(menu = "ACTIVITY_MENU") }
    }

    // Hides the confirm dialog and the four simple dialogs
    fun clearDialog() {
        // showGracePeriodEvent and menu are left unchanged: the success dialog resets its own flag.
        // The redirects call this once they have acted, so their events are reset here too; the
        // store event is not, as the rate prompt's button sets it just before the prompt is dismissed.
        uiState.update {
            it.copy(
                showVehicleViolationEvent = null,
                showReferralSuccessEvent = false,
                showSuccessLoginDialogEvent = false,
                showSetPinEvent = false,
                showUpdateVersionEvent = false,
                goToForceSignUpEvent = false,
                goToScannerEvent = false,
                goToWalletEvent = false,
                goToLoyalty = false,
            )
        }
    }
}
