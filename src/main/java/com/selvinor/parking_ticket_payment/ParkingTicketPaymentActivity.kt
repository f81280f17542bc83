package com.selvinor.parking_ticket_payment

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.dialog.DialogHelper
import app.mapper.toModel
import app.payment.navigation2.PaymentResultNavigator
import app.parking.ParkingTicket
import app.ui.toTicketModel
import com.selvinor.payment_webview.PaymentWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ParkingTicketPaymentActivity: PaymentWebViewActivity() {

    @Inject
    lateinit var paymentResultNavigator: PaymentResultNavigator

    val viewModel: ParkingTicketPaymentViewModel by viewModels()

    /**
     * Returns the PaymentMethod extra, or null when the intent lacks it.
     */
    override fun getMerchantId(): String? {
        return intent.getStringExtra("PaymentMethod")
    }

    /**
     * Returns the PaymentUrl extra, or null when the intent lacks it.
     */
    override fun getUserEmail(): String? {
        return intent.getStringExtra("PaymentUrl")
    }

    override fun onPaymentResult(paymentResult: Any) {
        // Throws ClassCastException if the result is anything other than a ParkingTicket.
        val parkingTicket = paymentResult as ParkingTicket
        // qiqo tickets go to the approved flow, others to the receipt flow. A ticket that is
        // neither success nor failure posts nothing.
        when {
            parkingTicket.isSuccess() && parkingTicket.qiqo -> {
                viewModel.approvedSuccess.value = parkingTicket.toTicketModel()
            }
            parkingTicket.isSuccess() && !parkingTicket.qiqo -> {
                viewModel.receiptSuccess.value = parkingTicket.toModel()
            }
            parkingTicket.isFailed() && parkingTicket.qiqo -> {
                viewModel.approvedError.value = parkingTicket.toTicketModel()
            }
            parkingTicket.isFailed() && !parkingTicket.qiqo -> {
                viewModel.receiptError.value = parkingTicket.toModel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results pass through the ViewModel, and each observer forwards its state to one
        // navigator call.
        viewModel.receiptSuccess.observe(this) {
            paymentResultNavigator.parkingTicketSuccess(this, it)
        }
        viewModel.receiptError.observe(this) {
            paymentResultNavigator.parkingTicketError(this, it)
        }
        viewModel.approvedSuccess.observe(this) {
            paymentResultNavigator.parkingTicketApprovedSuccess(this, it)
        }
        viewModel.approvedError.observe(this) {
            paymentResultNavigator.parkingTicketApprovedError(this, it)
        }
        val paymentViewModel = viewModel
        // A missing TicketUuid becomes an empty string, which is still saved.
        val ticketUuid = intent.getStringExtra("TicketUuid")?: ""
        // viewModelScope keeps the save running across rotation until the ViewModel is cleared.
        paymentViewModel.viewModelScope.launch {
            paymentViewModel.profileRepository.savePaymentRequest(ticketUuid)
        }
        val ovoExpiredErrorMessage = intent.getStringExtra("OvoExpiredErrorMessage")
        // The dialog appears only for non-blank text, so the re-read extra below is non-null and
        // the !! does not throw.
        if (!ovoExpiredErrorMessage.isNullOrBlank()) {
            DialogHelper.showMessageDialog(
                this,
                supportFragmentManager,
                intent.getStringExtra("OvoExpiredErrorMessage")!!
            )
        }
    }
}
