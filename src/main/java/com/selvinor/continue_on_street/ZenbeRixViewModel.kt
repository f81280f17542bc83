package com.selvinor.continue_on_street

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import couponmapper.toDomainModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import onstreet.ZenbeRixState
import parking.ParkingSource
import app.payment5.SelectPaymentMethodModel
import app.result.Failure
import app.result.Success
import app.history2.TicketRemoteSource
import walletmapper.toWallet

@HiltViewModel
class ZenbeRixViewModel @Inject constructor(
    private val repo: TicketRemoteSource,
    private val paymentRepo: TicketRemoteSource,
    private val zoneRepo: TicketRemoteSource,
    private val vehicleRepo: ParkingSource,
    private val feature: ParkingSource,
    private val zoneSource: ParkingSource,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ZenbeRixState())
    val uiState = _uiState.asStateFlow()

    /**
     * A null uuid returns early, leaving isLoading untouched. Otherwise isLoading is set to false
     * after either result.
     */
    suspend fun loadReceipt(encodedUuid: String?) {

        val uuid = encodedUuid ?: return

        _uiState.update { it.copy(isLoading = true) }

        when (val streetFee = repo.fetchTicketById(uuid)) {
            is Success -> {
                _uiState.update {
                    it.copy(
                        ticketUuid = streetFee.value.uuid,
                        currentDuration = TimeUnit.MINUTES.toMillis(streetFee.value.durationInMinutes.toLong()),
                        checkInTime = streetFee.value.checkInTime,
                        checkOutTime = streetFee.value.checkOutTime,
                        remainingTime = TimeUnit.MINUTES.toMillis(streetFee.value.durationInMinutes.toLong()),
                        mapToolbarUrl = streetFee.value.mapToolbarUrl,
                        mapThumbnailUrl = streetFee.value.mapThumbnailUrl,
                        onStreetFeeDetailsModel = streetFee.value,
                    )
                }
            }

            is Failure -> {
                // On failure the ticket fields from any earlier load are kept, and only the error
                // is set.
                _uiState.update {
                    it.copy(paymentError = streetFee.reason)
                }
            }
        }

        _uiState.update { it.copy(isLoading = false) }
    }

    private suspend fun fetchSession() {
        _uiState.update { state ->
            state.copy(isLoading = true)
        }

        // A missing activity uuid is sent as an empty string and a missing duration as 0. A
        // missing wallet or coupon is sent as null.
        val result = paymentRepo.submitReservation(
            activityId = _uiState.value.activityUuid ?: "",
            wallet = _uiState.value.paymentMethod?.toWallet(),
            coupon = _uiState.value.currentCoupon?.toDomainModel(),
            duration = _uiState.value.onStreetFeeDetailsModel?.duration ?: 0,
            usePoints = _uiState.value.isPointsUsed,
        )

        when (result) {
            is Success -> {
                _uiState.update { state ->
                    state.copy(ticketPayment = result.value)
                }
            }

            is Failure -> {
                _uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        paymentError = result.reason,
                    )
                }
            }
        }
    }

    /**
     * The loading flag is set first. The request then reads whatever state is current at call
     * time.
     */
    suspend fun submitTicket() =
        _uiState.update { state ->
            state.copy(isLoading = true)
        }.run {
            val result = zoneSource.submitTicket(
                ticketUuid = uiState.value.ticketUuid ?: "",
                checkoutTime = uiState.value.checkOutTime ?: "",
                duration = uiState.value.currentDuration.toInt(),
                wallet = uiState.value.paymentMethod?.toWallet(),
                coupon = uiState.value.currentCoupon?.toDomainModel(),
                fee = uiState.value.onStreetFeeDetailsModel?.fee ?: 0,
                usePoints = uiState.value.isPointsUsed,
            )
            when (result) {
                is Success -> {
                    _uiState.update { state ->
                        state.copy(
                            ticketPayment = result.value
                        )
                    }
                }

                is Failure -> {
                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            paymentError = result.reason
                        )
                    }
                }
            }
        }

    /**
     * This is not awaited by the caller. The request is cancelled when the ViewModel is cleared.
     */
    fun reload() {
        viewModelScope.launch {
            fetchSession()
        }
    }

    /**
     * This does not trigger a reload; the flag is only used by the next request.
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

        // The fee is re-fetched only once the details have loaded. Before that, the coupon is just
        // stored.
        if (uiState.value.onStreetFeeDetailsModel == null) {
            return
        }

        reload()
    }

    fun setPaymentMethod(paymentMethodModel: SelectPaymentMethodModel?) {
        _uiState.update { state ->
            state.copy(paymentMethod = paymentMethodModel)
        }

        // Same guard as setCard: the payment method is only stored until the fee details exist.
        if (uiState.value.onStreetFeeDetailsModel == null)
            return

        reload()
    }
}
