/*
 * The main screen's state held as one immutable value; the lambdas in this package change it only
 * through copy inside uiState.update, one field at a time. Each Pair field joins a show or go flag
 * with the value that goes with it.
 */
package app.mainscreen

import com.selvinor.vehicle_notification_api.VehicleNotificationResponse
import java.time.LocalDateTime

data class MainScreenUiState(
    val menu: String,
    val showScanBarcodeEvent: Boolean,
    val showUserWalletEvent: Boolean,
    val showGracePeriodEvent: Pair<Boolean, Int>,
    val showReferralSuccessEvent: Boolean,
    val showSetPinEvent: Boolean,
    val currentLocationCoordinate: Pair<String, String>,
    val refreshSuggestedLocation: Boolean,
    val goToMarketStoreEvent: Pair<Boolean, String>,
    val showSuccessLoginDialogEvent: Boolean,
    val showUpdateVersionEvent: Boolean,
    val showVehicleViolationEvent: VehicleNotificationResponse?,
    val goToForceSignUpEvent: Boolean,
    val goToScannerEvent: Boolean,
    val goToWalletEvent: Boolean,
    val goToLoyalty: Boolean,
)
