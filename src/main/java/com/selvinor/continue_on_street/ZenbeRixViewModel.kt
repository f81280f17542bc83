/*
 * Keeps the continue screen's state in one flow and changes it step by step. loadReceipt fills it
 * from the fetched ticket, and the user's choices of coupon, payment method and points are stored
 * and, once a fee exists, priced again through ExtendTimeCoroutine. Payment, cancel and end
 * requests set goToReceipt, finishActivity or an error, and the activity's effects react to those
 * fields. loadReceipt has to run first, since the requests read the ticket and activity uuids it
 * stores. Each request raises a loading flag before its call and clears it on failure.
 */
package com.selvinor.continue_on_street

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import onstreet.toDomainModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.zenberix.ZenbeRixUiState
import parking.ParkingSource
import app.payment5.SelectPaymentMethodModel
import app.result.Failure
import app.result.Success
import app.error.ErrorInfo2
import app.history2.TicketRemoteSource
import app.zenberix.ExtendTimeCoroutine
import onstreet.toWallet
import app.parking.OnStreetPaymentError
import app.parking.OnStreetTicket
import app.parking.OnStreetTicketPayment

@HiltViewModel
class ZenbeRixViewModel @Inject constructor(
    private val repo: TicketRemoteSource,
    private val paymentRepo: TicketRemoteSource,
    val zoneRepo: TicketRemoteSource,
    private val vehicleRepo: ParkingSource,
    private val feature: ParkingSource,
    private val zoneSource: ParkingSource,
) : ViewModel() {

    /**
     * This is the single source of the screen's state; the activity reads uiState and clears its
     * error fields through state, and every step here changes it only by copy inside update.
     */
    private val _uiState = MutableStateFlow(ZenbeRixUiState())
    val uiState = _uiState.asStateFlow()

    /** The state as the view model's steps update it (ExtendTimeCoroutine prices the extension into it). */
    internal val state get() = _uiState

    /**
     * A null uuid returns at once without touching the loading flag; otherwise the spinner is set
     * and the ticket fetched, and the flag is cleared after either branch, so a failure keeps the
     * last loaded ticket's fields and only adds isGenericError.
     */
    suspend fun loadReceipt(encodedUuid: String?) {

        val uuid = encodedUuid ?: return

        _uiState.update { it.copy(isProgressBarLoading = true) }

        when (val streetFee = repo.fetchInfo(uuid)) {
            is Success -> {
                // A success value of any type other than OnStreetTicket throws ClassCastException
                // here. A missing duration or location becomes 0, so a ticket without a location
                // leaves locationId 0 and the activity shows no payment panel.
                val ticket = streetFee.value as OnStreetTicket
                _uiState.update {
                    it.copy(
                        ticketUuid = ticket.uuid,
                        currentDuration = ticket.durationInMinutes ?: 0L,
                        checkInTime = ticket.checkInTime,
                        checkOutTime = ticket.checkOutTime,
                        durationInMinutes = ticket.durationInMinutes ?: 0L,
                        ticketNumber = ticket.ticketNumber, activityUuid = ticket.activityUuid, activityType = ticket.activityType,
                        isPendingTicket = ticket.activityStatus == "PENDING", locationId = ticket.locationId ?: 0,
                        locationName = ticket.locationName, locationSlotNumber = ticket.locationSlotNumber,
                        vehiclePlateNumber = ticket.vehicle?.plateNumber, vehicleType = ticket.vehicle?.vehicleType,
                        lastActivityCheckInTime = ticket.lastActivityCheckInTime, lastActivityCheckOuTime = ticket.lastActivityCheckOuTime,
                        // A paid session counts down to its check-out; one waiting for its payment does not.
                        startTimer = ticket.activityStatus != "PENDING",
                    )
                }
            }

            is Failure -> {
                _uiState.update {
                    it.copy(isGenericError = streetFee.reason as app.error.ErrorInfo2)
                }
            }
        }

        _uiState.update { it.copy(isProgressBarLoading = false) }
    }

    /**
     * Run by reload, the screen's retry, it submits a payment for the current activity with the
     * chosen wallet, coupon, fee and points; a success sets goToReceipt, which the activity's
     * routing effect is keyed on.
     */
    private suspend fun fetchSession() {
        _uiState.update { state ->
            state.copy(isProgressBarLoading = true)
        }

        // A missing activity uuid is sent as an empty string and a missing fee as 0. A
        // missing wallet or coupon is sent as null.
        val result = paymentRepo.submitReservation(
            ticketId = _uiState.value.activityUuid ?: "",
            wallet = _uiState.value.currentPaymentMethod?.toWallet(),
            coupon = _uiState.value.currentCoupon?.toDomainModel(),
            useCredit = _uiState.value.onStreetFeeDetailsModel?.subTotalFee ?: 0,
            enableCable = _uiState.value.isPointsUsed,
        )

        when (result) {
            is Success -> {
                _uiState.update { state ->
                    state.copy(goToReceipt = result.value as OnStreetTicketPayment)
                }
            }

            is Failure -> {
                // A failure stops the spinner and sets isOnStreetPaymentError, which the
                // activity's error dialog shows.
                _uiState.update { state ->
                    state.copy(
                        isProgressBarLoading = false,
                        isOnStreetPaymentError = result.reason as OnStreetPaymentError,
                    )
                }
            }
        }
    }

    /**
     * update returns Unit, so run only orders the request after the loading flag is set; the
     * request then reads the ticket, check-out and duration that loadReceipt stored, sending empty
     * strings when they are missing, e.g. a currentDuration of 90 is sent as duration 90.
     */
    suspend fun submitTicket() =
        _uiState.update { state ->
            state.copy(isProgressBarLoading = true)
        }.run {
            val result = zoneSource.submitTicket(
                ticketUuid = uiState.value.ticketUuid ?: "",
                checkoutTime = uiState.value.checkOutTime ?: "",
                duration = uiState.value.currentDuration.toInt(),
                wallet = uiState.value.currentPaymentMethod?.toWallet(),
                coupon = uiState.value.currentCoupon?.toDomainModel(),
                fee = uiState.value.onStreetFeeDetailsModel?.subTotalFee ?: 0,
                usePoints = uiState.value.isPointsUsed,
            )
            when (result) {
                is Success -> {
                    _uiState.update { state ->
                        state.copy(
                            goToReceipt = result.value as OnStreetTicketPayment
                        )
                    }
                }

                is Failure -> {
                    _uiState.update { state ->
                        state.copy(
                            isProgressBarLoading = false,
                            isOnStreetPaymentError = result.reason as OnStreetPaymentError
                        )
                    }
                }
            }
        }

    fun reload() {
        viewModelScope.launch {
            fetchSession()
        }
    }

    /** Prices the extension (or the activity waiting for payment) again for the current choices (ExtendTimeCoroutine). */
    fun refresh() {
        viewModelScope.launch { ExtendTimeCoroutine(this@ZenbeRixViewModel).extendTime() }
    }

    /**
     * Cancels the activity that waits for its payment instead of paying it: a cancelled extension leaves the session
     * as it was (read again), a cancelled new session closes the screen; a refusal shows why.
     */
    fun cancelPending() {
        // Without an activity uuid nothing is sent and no spinner is shown.
        val activityUuid = uiState.value.activityUuid ?: return
        _uiState.update { it.copy(isProgressDialogLoading = true) }
        viewModelScope.launch {
            val result = repo.cancelActivity(activityUuid)
            // finishActivity is set only when the cancelled activity's type is not EXTEND, so a
            // null type also closes the screen; a failure reason that is not ErrorInfo2 becomes
            // null and shows no error.
            _uiState.update { state ->
                when (result) {
                    is Success -> state.copy(isProgressDialogLoading = false, finishActivity = state.activityType != "EXTEND")
                    is Failure -> state.copy(isProgressDialogLoading = false, isGenericError = result.reason as? ErrorInfo2)
                }
            }
            // Checked after the update above: a cancelled extension reloads the ticket and prices
            // it again, while a closing screen skips both.
            if (result is Success && !uiState.value.finishActivity) {
                loadReceipt(uiState.value.ticketUuid)
                ExtendTimeCoroutine(this@ZenbeRixViewModel).extendTime()
            }
        }
    }

    /** Asks whether to end the paid session early ([ask] true), or drops the question. */
    fun askEndSession(ask: Boolean) {
        _uiState.update { it.copy(showEndSessionConfirm = ask) }
    }

    /** Ends the session now, once confirmed; an ended session closes the screen, a refused one shows why. */
    fun endSession() {
        val ticketUuid = uiState.value.ticketUuid ?: return
        // The confirmation is dropped before the request, so it is not shown again while the
        // dialog spinner runs.
        _uiState.update { it.copy(showEndSessionConfirm = false, isProgressDialogLoading = true) }
        viewModelScope.launch {
            val result = repo.endSession(ticketUuid)
            // On success finishActivity makes the activity close the screen; the failure cast
            // works as in cancelPending.
            _uiState.update { state ->
                when (result) {
                    is Success -> state.copy(isProgressDialogLoading = false, finishActivity = true)
                    is Failure -> state.copy(isProgressDialogLoading = false, isGenericError = result.reason as? ErrorInfo2)
                }
            }
        }
    }

    /**
     * Only the flag changes and no new price is fetched here, so the choice is used by the next
     * pricing or submission.
     */
    fun setPointsUsed(usePoints: Boolean) {
        _uiState.update { state ->
            state.copy(
                isPointsUsed = usePoints,
            )
        }
    }

    fun setCard(card: SelectCouponModel?) {
        _uiState.update { state ->
            state.copy(
                currentCoupon = card
            )
        }

        // Before a fee has been priced the coupon is only stored and the first pricing picks it
        // up; after that each change is priced again through refresh.
        if (uiState.value.onStreetFeeDetailsModel == null) {
            return
        }

        refresh()
    }

    fun setPaymentMethod(paymentMethodModel: SelectPaymentMethodModel?) {
        _uiState.update { state ->
            state.copy(currentPaymentMethod = paymentMethodModel)
        }

        // Same rule as setCard: a new payment method is priced again only once a fee exists.
        if (uiState.value.onStreetFeeDetailsModel == null)
            return

        refresh()
    }
}
