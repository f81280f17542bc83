package com.selvinor.create_digital_parking_ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ProfileTracker
import app.core.CouponMapper
import app.coupon2.SelectCouponModel
import app.history2.PaymentRemoteSource
import app.parking3.ScannedParkingTicket
import app.payment4.PaymentError
import app.payment5.SelectPaymentMethodModel
import app.result.Failure
import app.result.Success
import app.ticket.dialog.CheckLprFlagLambda
import app.ticket.dialog.SendTicketEventLambda
import app.ticket.model.CreateGalvaTixRequiredData
import app.ui.ArticleMapper

/**
 * The create-digital-ticket screen (app.ticket.dialog.CreateGalvaTixFragment): the scanned ticket ([requiredData]),
 * the payment method, coupon, points and insurance chosen on it, and [createTicket], which sets the ticket's payment
 * at the backend; the created ticket is tracked (SendTicketEventLambda) and comes out as [ticketResult] (uuid, pay by plate).
 */
class CreateGalvaTixViewModel(
    val paymentRemoteSource: PaymentRemoteSource,
    val analyticsTracker: ProfileTracker,
    val getLprSheetFlagUseCase: LprSheetFlagUseCase,
    val saveLprSheetFlagUseCase: LprSheetFlagUseCase,
) : ViewModel() {

    val requiredData = MutableLiveData<CreateGalvaTixRequiredData>()

    /** The amount, whether a coupon is applied, and the coupon, for the payment panel. */
    val paymentData = MutableLiveData<Triple<Int, Boolean, SelectCouponModel?>>()
    val error = MutableLiveData<PaymentError?>()
    val isLoading = MutableLiveData<Boolean>()
    val ticketResult = MutableLiveData<Pair<String, Boolean>>()

    /** True asks for the pay-by-plate (LPR) bottom sheet before the ticket is created. */
    val ticketEvent = MutableLiveData<Boolean>()

    /** The applied coupon. */
    var location: SelectCouponModel? = null
    var paymentMethod: SelectPaymentMethodModel? = null

    /** The chosen insurance type. */
    var note: String? = null

    /** Whether points are used. */
    var paymentOptionEnabled: Boolean = false

    suspend fun checkLprFlag() = CheckLprFlagLambda(this).invoke()

    /** Sets the ticket's payment with the chosen method, coupon, points and insurance. */
    suspend fun createTicket(data: CreateGalvaTixRequiredData) {
        val result = paymentRemoteSource.submitUpdate(
            data.ticketUuid ?: "",
            paymentMethod?.let { CouponMapper.toWallet(it) },
            location?.let { ArticleMapper.toDomainModel(it) },
            paymentOptionEnabled,
            note ?: data.insuranceType ?: ""
        )
        when (result) {
            is Success -> {
                val ticket = result.value as ScannedParkingTicket
                SendTicketEventLambda(data, this).invoke()
                ticketResult.value = Pair(ticket.uuid ?: data.ticketUuid ?: "", data.isLpr)
            }
            is Failure -> error.value = result.reason as? PaymentError
        }
    }
}
