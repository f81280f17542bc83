/*
 * Holds one immutable snapshot of the barcode scan screen. Boolean flags cover permission,
 * loading, flash, manual-ticket and camera-stream state. Nullable fields carry navigation or error
 * payloads and are null when absent.
 */
package app.compose2

import app.error.ErrorInfo2
import app.payment.data.RegularTicketPaymentRequiredData
import app.ticket.UserGalvaTixRequiredData
import app.ticket.model.CreateGalvaTixRequiredData

/**
 * As a data class it gets copy(), which builds an updated snapshot, and equals, which compares
 * every field, including the Pair events.
 */
data class ScanBarcodeUiState(
    val isPermissionGranted: Boolean,
    val isLoading: Boolean,
    val isFlash: Boolean,
    val toggleManualTicketEvent: Boolean,
    val onPhotoTaken: Boolean,
    val takePhotoEvent: String,
    val showInvalidTicketBottomSheet: String,
    val showInvalidPlateNumberErrorEvent: Pair<Boolean, Boolean>,
    val toggleStreamCameraEvent: Boolean,
    val goToOnStreetTicketEvent: Pair<String, String>?,
    val handleTicketErrorEvent: ErrorInfo2?,
    val goToCreateGalvaTixPaymentEvent: CreateGalvaTixRequiredData?,
    val goToUserGalvaTixEvent: UserGalvaTixRequiredData?,
    val goToRegularTicketPaymentEvent: RegularTicketPaymentRequiredData?,
    val goToQiqoTicketEvent: String?,
    val goToProcessingTicketEvent: String?,
    val showCameraRequest: Boolean,
    val showCameraException: Int?,
    val qiqoStreetTicketEvent: Pair<Int?, String?>? = null,
    val loadingMessageResId: Int? = null
)
