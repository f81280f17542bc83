/*
 * Draws the main screen in one of two modes chosen by kind. Kind 0 hosts the home fragment by
 * class name. Any other kind collects the view model's UI state, shows the dialogs its flags ask
 * for and starts the redirect effects. It then lays out the scaffold, whose home slot comes back
 * into this class with kind 0.
 */
package app.mainscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import android.os.Bundle
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import app.ui.MainScreenScaffold
import com.selvinor.main_screen.MainScreenActivity

internal class MainScreenContent(
    private val activity: MainScreenActivity,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // The update callback is MainScreenCallbacks kind 1. It hands each hosted fragment a
            // PaymentSummaryFragment of kind 10 through that fragment's setContextProvider method.
            0 ->
                MainScreenComposables.FragmentByName("app.home.HomeFragment",
                    modifier = Modifier.Companion,
                    arguments = Bundle.EMPTY,
                    onUpdate = MainScreenCallbacks(activity, 1)
                )
            else -> {
                val uiState = activity.viewModel.uiStateFlow.collectAsState()

                activity.ShowLogoutDialog(showDialog = uiState.value.showSuccessLoginDialogEvent)
                activity.ShowRateAppDialog(showDialog = uiState.value.showSetPinEvent)
                activity.ShowSelectAccountDialog(showDialog = uiState.value.showReferralSuccessEvent)
                activity.ShowPermissionDialog(showDialog = uiState.value.showUpdateVersionEvent)
                // These fields use toString on nullable values, so a null event yields the text
                // "null". In that case showDialog is false.
                activity.ShowConfirmDialog(
                    positiveCallback = uiState.value.showVehicleViolationEvent?.vehicleUuid.toString(),
                    title = uiState.value.showVehicleViolationEvent?.textTitle.toString(),
                    msg = uiState.value.showVehicleViolationEvent?.textContent.toString(),
                    dismissAfterOkClick = uiState.value.showVehicleViolationEvent?.canShowViolation == true,
                    showDialog = uiState.value.showVehicleViolationEvent != null
                )
                // showGracePeriodEvent is a pair: first turns the dialog on, and second gives the
                // maximum parking duration.
                activity.ShowSuccessDialog(
                    showDialog = uiState.value.showGracePeriodEvent.first,
                    maxParkingDuration = uiState.value.showGracePeriodEvent.second
                )

                // Each effect is keyed on its flag, so it runs again when the flag changes. The
                // redirect then checks the flag again and does nothing while it is false.
                LaunchedEffect(uiState.value.goToForceSignUpEvent) {
                    ForceSignUpRedirect(activity, uiState)()
                }
                LaunchedEffect(uiState.value.goToWalletEvent) {
                    WalletRedirect(activity, uiState)()
                }
                LaunchedEffect(uiState.value.goToScannerEvent) {
                    ScanBarcodeRedirect(activity, uiState)()
                }
                LaunchedEffect(uiState.value.goToLoyalty) {
                    LoyaltyRedirect(activity, uiState)()
                }
                LaunchedEffect(uiState.value.goToMarketStoreEvent) {
                    OpenUrlEffect(activity, uiState)()
                }

                MainScreenScaffold(
                    state = uiState.value,
                    homeContent = { MainScreenContent(activity, 0).invoke() },
                    MainScreenComposables.firstContent,
                    MainScreenComposables.secondContent,
                    onShowDialog = PaymentSummaryFragment(activity, 9),
                    onMenuSelected = MainScreenCallbacks(activity, 0)
                )
            }
        }
    }
}
