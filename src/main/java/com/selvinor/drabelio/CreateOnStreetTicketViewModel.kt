package com.selvinor.drabelio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import app.drabelio.ui.CreateOnStreetTicketUiState
import app.drabelio.ui.CreateTicketAction2
import app.drabelio.ui.LookupTicketAction
import app.drabelio.ui.UpdateTicketAction
import app.history2.TicketRemoteSource
import app.payment5.SelectPaymentMethodModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import onstreet.search.OnStreetLocationModel
import parking.LocationSearchUseCase
import selectvehicle.SelectVehicleModel

/**
 * The create-on-street-ticket screen: the zone, its slot, the vehicle and the duration are chosen, the fee is
 * asked for the chosen payment method and coupon ([onPaymentClick]), and the ticket is created ([createTicket]) to
 * be paid on its payment page.
 */
class CreateOnStreetTicketViewModel(
    val ticketRemoteSource: TicketRemoteSource,
    val paymentRemoteSource: TicketRemoteSource,
    val vehicleRepository: LocationSearchUseCase
) : ViewModel() {

    val uiState = MutableStateFlow(
        CreateOnStreetTicketUiState(
            onStreetLocationModel = OnStreetLocationModel(0, null, null),
            currentVehicle = SelectVehicleModel(0, null, null, null, false),
            slotNumber = "",
            initialDuration = DEFAULT_DURATION,
            currentDuration = DEFAULT_DURATION,
            goToPaymentWebView = Pair("", null)
        )
    )

    fun selectLocation(location: OnStreetLocationModel) {
        uiState.update { it.copy(onStreetLocationModel = location, showSelectLocation = false) }
        if (uiState.value.onStreetFeeDetailsModel != null) onPaymentClick()
    }

    /** Sets the zone a scanned zone code names (the first one found under that id), e.g. from its QR code. */
    fun lookupLocation(locationId: Int?) {
        viewModelScope.launch { LookupTicketAction(this@CreateOnStreetTicketViewModel, locationId)(this) }
    }

    fun selectVehicle(vehicle: SelectVehicleModel) {
        uiState.update { it.copy(currentVehicle = vehicle, showSelectVehicle = false) }
        if (uiState.value.onStreetFeeDetailsModel != null) onPaymentClick()
    }

    fun setSlotNumber(slotNumber: String) = uiState.update { it.copy(slotNumber = slotNumber) }

    /** A duration change prices the ticket again once a fee has been shown. */
    fun setDuration(minutes: Long) {
        uiState.update { it.copy(currentDuration = minutes) }
        if (uiState.value.onStreetFeeDetailsModel != null) onPaymentClick()
    }

    fun selectCard(paymentMethod: SelectPaymentMethodModel?) = uiState.update { it.copy(currentPaymentMethod = paymentMethod) }

    fun selectSlot(coupon: SelectCouponModel?) = uiState.update { it.copy(currentCoupon = coupon) }

    fun setLoading(usePoints: Boolean) = uiState.update { it.copy(isPointsUsed = usePoints) }

    /** Asks the fee of the chosen zone, vehicle, duration, payment method and coupon; the sheet shows it. */
    fun onPaymentClick() {
        viewModelScope.launch { CreateTicketAction2(this@CreateOnStreetTicketViewModel)(this) }
    }

    /**
     * Creates the ticket for the priced fee; its payment (goToReceipt) is routed on to the payment page, or a
     * refusal shows as a payment error.
     */
    fun createTicket() {
        viewModelScope.launch { UpdateTicketAction(this@CreateOnStreetTicketViewModel)(this) }
    }

    /** Clears the one-off navigation requests once the screen has acted on them. */
    fun clearSelection() = uiState.update {
        it.copy(goToPaymentWebView = Pair("", null), goToOnStreetGuide = false, goToScanQr = false, isPaymentLoading = false)
    }

    companion object {
        /** The duration the screen starts with, in minutes. */
        const val DEFAULT_DURATION = 60L
    }
}
