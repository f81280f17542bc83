package app.mainscreen

import com.selvinor.vehicle_notification_api.VehicleNotificationResponse
import java.time.LocalDateTime

/**
 * Handlers change this state through copy() inside uiState.update. A null
 * showVehicleViolationEvent means no violation to show.
 */
data class MainScreenUiState(
    val menu: String,
    val showScanBarcodeEvent: Boolean,
    val showUserWalletEvent: Boolean,
    val showGracePeriodEvent: Pair<String, LocalDateTime>,
    val showReferralSuccessEvent: Boolean,
    val showSetPinEvent: Boolean,
    val currentLocationCoordinate: Pair<Double, Double>,
    val refreshSuggestedLocation: Boolean,
    val goToMarketStoreEvent: Pair<String, String>,
    val showSuccessLoginDialogEvent: Boolean,
    val showUpdateVersionEvent: Boolean,
    val showVehicleViolationEvent: VehicleNotificationResponse?,
    val goToForceSignUpEvent: Boolean,
    val goToScannerEvent: Boolean,
    val goToWalletEvent: Boolean,
    val goToLoyalty: Boolean,
)
