/*
 * A PaymentWebViewActivity for paying a parking ticket, which turns the outcome into one of four
 * navigations. start stores the URL, method and ticket UUID as extras, which getTransactionUrl,
 * getPaymentType, onCreate and loadPaymentResult read back. loadPaymentResult rebuilds a
 * ParkingTicketPayment from the synced ticket. onPaymentResult sorts such a result into one of the
 * ViewModel's four LiveData, and the observers set up in onCreate hand each value to
 * PaymentResultNavigator.
 */
package com.selvinor.parking_ticket_payment

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.dialog.DialogHelper
import app.core.UiStateMapper
import app.payment.navigation2.PaymentResultNavigator
import app.parking3.ParkingTicketPayment
import app.ui.toTicketModel
import com.selvinor.payment_webview.PaymentWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import app.InstallationIdProvider
import app.core2.ApplicationComponent
import app.ovo.Wallet
import app.ticket.service.SyncTicketApi
import app.violations.VehicleInfo
import retrofit2.Retrofit

@AndroidEntryPoint
class ParkingTicketPaymentActivity: PaymentWebViewActivity() {

    /** Read by PaymentResultNavigator before it opens a result screen. */
    val parkingTicketPaymentNavigation = InstallationIdProvider(0)

    val viewModel: ParkingTicketPaymentViewModel by viewModels()

    /**
     * Returns the PaymentMethod extra, or an empty string when the intent lacks it.
     */
    override fun getPaymentType(): String {
        return intent.getStringExtra("PaymentMethod") ?: ""
    }

    /**
     * Returns the PaymentUrl extra, or an empty string when the intent lacks it.
     */
    override fun getTransactionUrl(): String {
        return intent.getStringExtra("PaymentUrl") ?: ""
    }

    override fun onPaymentResult(paymentResult: Any) {
        // The page's cancel (OVO/ShopeePay hand over to their app) or back ends the page without a result.
        if (paymentResult is Exception) return finish()
        // Throws ClassCastException if the result is anything other than a ParkingTicketPayment.
        val parkingTicket = paymentResult as ParkingTicketPayment
        // Branches pair success or failure with isQiqo(): QIQO tickets go to the approved pair as
        // QiqoPaymentDetailsUiState, and all others go to the receipt pair through UiStateMapper.
        // A ticket that is neither successful nor failed sets nothing, so nothing navigates.
        when {
            parkingTicket.isSuccess() && parkingTicket.isQiqo() -> {
                viewModel.approvedSuccess.value = parkingTicket.toTicketModel()
            }
            parkingTicket.isSuccess() && !parkingTicket.isQiqo() -> {
                viewModel.receiptSuccess.value = UiStateMapper.toModel(parkingTicket)
            }
            parkingTicket.isFailed() && parkingTicket.isQiqo() -> {
                viewModel.approvedError.value = parkingTicket.toTicketModel()
            }
            parkingTicket.isFailed() && !parkingTicket.isQiqo() -> {
                viewModel.receiptError.value = UiStateMapper.toModel(parkingTicket)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Indexes 0 to 3 tell PaymentResultNavigator which outcome it got: receipt success,
        // receipt error, QIQO success or QIQO error. A new navigator is built for each value.
        viewModel.receiptSuccess.observe(this) {
            PaymentResultNavigator(this, 0)(it)
        }
        viewModel.receiptError.observe(this) {
            PaymentResultNavigator(this, 1)(it)
        }
        viewModel.approvedSuccess.observe(this) {
            PaymentResultNavigator(this, 2)(it)
        }
        viewModel.approvedError.observe(this) {
            PaymentResultNavigator(this, 3)(it)
        }
        val paymentViewModel = viewModel
        // A missing TicketUuid becomes an empty string, which is still saved.
        val ticketUuid = intent.getStringExtra("TicketUuid")?: ""
        // Runs on every onCreate, recreations included. viewModelScope keeps the save going across
        // a configuration change and cancels it once the ViewModel is cleared.
        paymentViewModel.viewModelScope.launch {
            paymentViewModel.profileRepository.savePaymentRequest(ticketUuid)
        }
        val ovoExpiredErrorMessage = intent.getStringExtra("OvoExpiredErrorMessage")
        // Only a non-blank message opens the dialog, which is also why the non-null assertion
        // below holds.
        if (!ovoExpiredErrorMessage.isNullOrBlank()) {
            DialogHelper.showMessageDialog(
                this,
                supportFragmentManager,
                intent.getStringExtra("OvoExpiredErrorMessage")!!
            )
        }
    }

    /** The ticket ("TicketUuid") with its last payment as they now stand, once the page reports success. */
    override suspend fun loadPaymentResult(): Any {
        // Retrofit comes from the Hilt component, which must be an ApplicationComponent or the
        // cast throws.
        val retrofit = (generatedComponent() as ApplicationComponent).appComponent.retrofitProvider.get() as Retrofit
        // A non-successful response gives a null body, which leaves every ticket-derived field
        // below null and qiqo false.
        val body = retrofit.create(SyncTicketApi::class.java).getSyncTicket(intent.getStringExtra("TicketUuid") ?: "").body()
        val t = body?.ticket
        // Only the latest payment counts; with no payments, p is null and the wallet, status and
        // reference fields stay null.
        val p = t?.payments?.lastOrNull()
        // currentTotalParkingFee prefers the payment's totalAmount over the ticket's figure, so a
        // totalAmount of 15000 is used over a ticket value of 12000; with no payment, the ticket's
        // value is used. qiqo is true only when createdFrom is exactly "QIQO". The midtrans,
        // gopay, ovo and shopeePay fields are always null here.
        return ParkingTicketPayment(
            uuid = t?.uuid, vehicle = VehicleInfo(vehicleType = t?.vehicleType, plateNumber = t?.vehiclePlateNumber),
            wallet = Wallet(paymentMethod = p?.paymentMethod, paymentMethodName = p?.paymentMethodName),
            ticketNumber = t?.ticketNumber, parkingLocation = t?.parkingLocation, checkinTime = t?.checkinTime,
            checkoutTime = t?.checkoutTime, parkingFee = t?.parkingFee?.toLong(), id = t?.id, midtransToken = null,
            midtransRedirectUrl = null, durationInMinutes = t?.durationInMinutes, gopayQrcodeUrl = null, gopayDeeplinkUrl = null,
            paymentStatus = p?.paymentStatus, paymentRefNumber = p?.paymentRefNumber, paymentStatusMessage = null,
            duration = t?.duration, reservationId = t?.reservationId, gracePeriod = t?.gracePeriod, ticketStatus = t?.ticketStatus,
            appliedDiscountAmount = t?.appliedDiscountAmount?.toLong(), totalParkingFee = t?.totalParkingFee?.toLong(),
            subTotalCharge = t?.subTotalCharge, mdrFee = t?.mdrFee?.toLong(), convenienceFee = t?.convenienceFee?.toLong(),
            currentTotalParkingFee = (p?.totalAmount ?: t?.currentTotalParkingFee)?.toLong(), reservationUuid = null,
            ovoRedirectUrl = null, wsPaymentStatus = t?.wsPaymentStatus, account = null, locationId = t?.locationId,
            deviceId = t?.deviceId, review = null, shopeePayRedirectUrl = null, reservationRefCode = null,
            estTotalCharge = t?.estParkingFee?.toLong(), qiqo = t?.createdFrom == "QIQO", platformFee = null,
            actualPlatformFee = null, insuranceFee = t?.insuranceFee, insuranceType = t?.insuranceType, couponCode = null,
            checkInType = t?.checkInType, checkOutType = null
        )
    }

    companion object {
        /** Opens the wallet's payment page [paymentUrl] of [paymentMethod] for the ticket [ticketUuid]. */
        fun start(context: Context, paymentUrl: String?, paymentMethod: String?, isRegularTicketPayment: Boolean = false, ticketUuid: String? = null) {
            // A null paymentUrl or paymentMethod travels as a null extra and is read back as an
            // empty string.
            context.startActivity(Intent(context, ParkingTicketPaymentActivity::class.java)
                .putExtra("PaymentUrl", paymentUrl).putExtra("PaymentMethod", paymentMethod)
                .putExtra("IsRegularTicketPayment", isRegularTicketPayment).putExtra("TicketUuid", ticketUuid))
        }
    }
}
