/*
 * Reads a parking ticket's details and any payment notification for it from two sources. It
 * reports each outcome through one-shot LiveData fields that the activity observes. Every update
 * uses postValue, so the suspend functions can post from any thread. A successful load keeps the
 * ticket in parkingTicket.
 */
package com.selvinor.processing_parking_ticket

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.dialog.ObservedOnceLiveData
import app.transaction.notification.TransactionNotificationModel
import app.core.toUiModel
import app.payment.action.NotificationRepository
import app.payment.data.RegularTicketPaymentRequiredData
import app.history2.PaymentRemoteSource
import app.result.Failure
import app.result.Success
import app.parking3.ScannedParkingTicket
import app.core.toOrderDetail
import app.ticket.UserGalvaTixRequiredData

/**
 * Processes a parking ticket identified by its ticket UUID.
 */
@HiltViewModel
class ProcessingParkingTicketViewModel @Inject constructor(
    private val paymentRemoteSource: PaymentRemoteSource,
    private val notificationRepository: NotificationRepository,
) : ViewModel() {

    /**
     * Set only by a successful loadParkingTicket. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var parkingTicket: ScannedParkingTicket

    val ticketLoadedMutableState = ObservedOnceLiveData<RegularTicketPaymentRequiredData>()
    val ticketAlreadyUsedMutableState = ObservedOnceLiveData<Unit>()
    val ticketAlreadyDeletedMutableState = ObservedOnceLiveData<Unit>()
    val ticketAlreadyExpiredMutableState = ObservedOnceLiveData<Unit>()
    val ticketActionRequiredMutableState = ObservedOnceLiveData<Unit>()
    val ticketAlreadyPaidMutableState = ObservedOnceLiveData<TransactionNotificationModel>()
    val ticketFailureMutableState = ObservedOnceLiveData<Any?>()
    val loadingMutableState = ObservedOnceLiveData<Boolean>()

    /** A digital ticket to show: the one just created on this screen (app.ticket.dialog.CreateGalvaTixFragment). */
    val userGalvaTixMutableState = ObservedOnceLiveData<UserGalvaTixRequiredData>()

    /**
     * Posts only when a notification is found. A null result posts nothing.
     */
    suspend fun fetchTicket(ticketUuid: String) {
        notificationRepository.fetchNotification(ticketUuid)?.let {
            ticketAlreadyPaidMutableState.postValue(it.toUiModel())
        }
    }

    /**
     * Loading is posted as true, then false on both outcomes. On failure the reason is posted
     * before loading goes false, and the function returns null, leaving parkingTicket unchanged.
     */
    suspend fun loadParkingTicket(ticketUuid: String): ScannedParkingTicket? {
        loadingMutableState.postValue(true)
        return when (val result = paymentRemoteSource.fetchDetails(ticketUuid)) {
            is Success -> {
                loadingMutableState.postValue(false)
                parkingTicket = result.value as ScannedParkingTicket
                parkingTicket
            }
            is Failure -> {
                ticketFailureMutableState.postValue(result.reason)
                loadingMutableState.postValue(false)
                null
            }
        }
    }

    /** The digital ticket [ticketUuid] whose payment was just set ([isLpr]: pay by plate): read afresh and shown. */
    suspend fun processTicket(isLpr: Boolean, ticketUuid: String) {
        // A failed load posts no ticket, so the activity sees only the failure state posted by
        // loadParkingTicket.
        loadParkingTicket(ticketUuid)?.let { userGalvaTixMutableState.postValue(it.toOrderDetail(false)) }
    }
}
