/*
 * Keeps the scan screen's state in one MutableStateFlow, exposed read-only as uiStateFlow, and
 * turns ticket lookups into event fields of that state. scanBarcode looks up a scanned code
 * through remoteSource and sets one of three navigation events, the invalid-ticket sheet or an
 * error. loadSession looks up a ticket by plate number and location and sets a ticket event, an
 * invalid-plate event or an error. Both end by clearing isLoading, and each setter below copies a
 * single state field.
 */
package com.selvinor.scan_barcode

import app.adapter.LocationScanModel
import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.core.toOrderDetail
import app.core.toSummaryModel
import app.core.toVehicleDetails
import app.parking3.ValidationError
import app.parking3.TicketByPlateNumberNotFound
import app.error.ErrorInfo2
import app.parking3.ScannedParkingTicket
import app.parking3.TicketFetcher
import app.history2.PaymentRemoteSource
import app.result.Failure
import app.result.Success
import app.compose2.ScanBarcodeUiState
import selectvehicle.SelectVehicleModel

class ScanBarcodeViewModel(
    internal val useCase: ProfileTracker,
    private val remoteSource: PaymentRemoteSource,
    private val barcodeRepository: TicketFetcher
) : ViewModel() {
    var isProcessing = false
    /**
     * Every change goes through update with copy, so fields not named in a call keep their values.
     */
    internal val uiState = MutableStateFlow(
        ScanBarcodeUiState(
            false, false, false, false, false, "", "", false to false, false,
            null, null, null, null, null, null, null, false, null
        )
    )
    var lastBarcode: String = ""
    val uiStateFlow = uiState.asStateFlow()
    /**
     * Holds the plate number of the last not-found lookup in loadSession.
     */
    var lastCode = ""

    suspend fun scanBarcode(code: String, allowManualInput: Boolean) {
        val ticketId = remoteSource.fetchDetails(code)
        if (ticketId is Success) {
            // Assumes every successful value is a ScannedParkingTicket; any other type throws
            // ClassCastException.
            val ticket = ticketId.value as ScannedParkingTicket
            // Agent-or-patriot tickets go to payment creation when the status is exactly "SCANNED"
            // and to the user ticket event otherwise; all other tickets go to the regular payment
            // summary.
            if (ticket.isAgentOrPatriot()) {
                if (ticket.status == "SCANNED") {
                    val details = ticket.toVehicleDetails()
                    uiState.update { it.copy(goToCreateGalvaTixPaymentEvent = details) }
                } else {
                    val details = ticket.toOrderDetail(false)
                    uiState.update {
                        it.copy(goToUserGalvaTixEvent = details)
                    }
                }

            } else {
                val summaryModel = ticket.toSummaryModel()
                uiState.update { it.copy(goToRegularTicketPaymentEvent = summaryModel) }
            }
        } else if (ticketId is Failure && ticketId.reason is ValidationError && !allowManualInput) {
            // Asks for the invalid-ticket report with the photo of the code (lastBarcode, set by
            // imageUpload).
            setInput(lastBarcode)
        } else if (ticketId is Failure) {
            showError(ticketId.reason as ErrorInfo2)
        }
        // Runs on every branch, success or failure.
        setLoading(false)
    }

    suspend fun loadSession(vehicle: SelectVehicleModel?, location: LocationScanModel?) {
        // A null vehicle or location still triggers a lookup, with an empty plate number and id 0.
        val plateNumber = vehicle?.plateNumber ?: ""
        val id = location?.id ?: 0
        val ticketSession = barcodeRepository.fetchTicket(plateNumber, id, "")
        if (ticketSession is Success) {
            val ticket = ticketSession.value as ScannedParkingTicket
            if (ticket.createdFrom == "QIQO") {
                uiState.update { it.copy(goToQiqoTicketEvent = ticket.uuid) }
            } else {
                uiState.update { it.copy(goToProcessingTicketEvent = ticket.uuid) }
            }
        } else if (ticketSession is Failure && ticketSession.reason is TicketByPlateNumberNotFound) {
            // Second value tells whether the same plate number failed on the previous attempt
            setNavigation(true to (vehicle?.plateNumber == lastCode))
            // Updated after the comparison. If plate "AB123" fails while lastCode is empty, the
            // event is (true, false) and "AB123" is stored, so a second failure for that plate
            // sets (true, true).
            lastCode = vehicle?.plateNumber ?: ""
        } else if (ticketSession is Failure) {
            showError(ticketSession.reason as ErrorInfo2)
        }
        setLoading(false)
    }

    /**
     * Returns the screen to scanning: isProcessing is turned off, toggleStreamCameraEvent is set,
     * and the photo and invalid-ticket values are emptied.
     */
    fun reset() {
        isProcessing = false
        setPaused(true)
        setCode("")
        setInput("")
    }

    /**
     * Sets only isPermissionGranted; isLoading changes only through setLoading.
     */
    fun showLoading() {
        uiState.update { it.copy(isPermissionGranted = true) }
    }

    fun showError(error: ErrorInfo2?) {
        uiState.update { it.copy(handleTicketErrorEvent = error) }
    }

    fun setLoading(loading: Boolean) {
        uiState.update { it.copy(isLoading = loading) }
    }

    fun setSuccess(success: Boolean) {
        uiState.update { it.copy(showCameraRequest = success) }
    }

    fun setNavigation(active: Pair<Boolean, Boolean>) {
        uiState.update { it.copy(showInvalidPlateNumberErrorEvent = active) }
    }

    fun setInput(value: String) {
        uiState.update { it.copy(showInvalidTicketBottomSheet = value) }
    }

    fun setCode(value: String) {
        uiState.update { it.copy(takePhotoEvent = value) }
    }

    fun setTorchEnabled(active: Boolean) {
        uiState.update { it.copy(toggleManualTicketEvent = active) }
    }

    fun setPaused(active: Boolean) {
        uiState.update { it.copy(toggleStreamCameraEvent = active) }
    }
}
