// GalvaTixHandler's modes and mode-0 sections that need classes no file declares (ConfirmStopAction,
// ChoiceDialogFragment result handlers, EstTotalFragment, PaymentSummaryFragment, the view model's launchRequest /
// refreshWalletHeader, Ticket/Coupon/ExpirationSectionBinder), moved
// unchanged out of GalvaTixHandler.invoke. Left out.
package app.galvatix


import android.view.View
import androidx.lifecycle.viewModelScope
import app.AppHelper
import com.google.zxing.MultiFormatWriter
import callbacks.FlagAction
import app.callbacks.MultiActionFunction
import callbacks.RevertAction
import app.callbacks.ViewModelActionHandler
import checkin.CheckInInfoFragment
import contactus.ContactUsFragment
import app.coupon2.SelectCouponModel
import app.detail.ItemDetailFragment
import app.dialog2.ChoiceDialogFragment
import estimate.EstTotalFragment
import app.compose.ViewEventHandler
import handlers.FetchContinuation
import insurance.select.SelectInsuranceModel
import kotlinx.coroutines.launch
import app.ui3.LoadingDialogHelper
import parking.ConfirmStopAction
import app.payment4.PaymentError
import app.payment5.SelectPaymentMethodModel
import app.paymentsummary.PaymentSummaryFragment
import requests.ValueRequest
import sections.CouponSectionBinder
import sections.ExpirationSectionBinder
import sections.TicketSectionBinder
import app.ticket.UserGalvaTixRequiredData
import app.dialog.DialogHelper

internal class GalvaTixHandler2(private val fragment: GalvaTixFragment) {
    fun invoke(value: Any?, mode: Int, result: UserGalvaTixRequiredData, binding: UserGalvaTixBinding, listBinding: GalvaTixCardBinding) {
        when (mode) {
            // Shows the stop confirmation only when asked, and only if no dialog with this tag is
            // attached, so repeated emissions don't stack dialogs. Its result comes back as mode
            // 4, and back or outside taps can't dismiss it.
            12 -> {
            val effect = value as ConfirmStopAction?
            if (effect?.shouldShow == true) {
                val fm = fragment.childFragmentManager
                if (fm.findFragmentByTag(ChoiceDialogFragment.baseClassName) == null) {
                    ChoiceDialogFragment().apply {
                        questionText = effect.questionText
                        detailText = effect.detailText
                        onResult = GalvaTixHandler(fragment, 4)
                        onCancel = FetchContinuation(fragment, 4)
                        isCancelable = false
                    }.show(fm, ChoiceDialogFragment.baseClassName)
                }
            }
            }
            9 -> {
                // The list needs at least six entries, and they are passed in the order 0, 3, 2,
                // 1, 4, 5, not list order. If no estimate fragment is attached, the update is
                // dropped.
                val estimateData = value as List<String>
                val totalFragment =
                    fragment.childFragmentManager.findFragmentByTag("b9.c") as EstTotalFragment?
                totalFragment?.let {
                    totalFragment.viewModel.updateEstimate(
                        estimateData[0],
                        estimateData[3],
                        estimateData[2],
                        estimateData[1],
                        estimateData[4],
                        estimateData[5]
                    )
                }
            }
            8 -> {
                val toggleState = value as Boolean
                // Modes 5 to 8 all target the payment summary fragment tagged "d9.e". When it is
                // absent, the value is ignored.
                val paymentSummaryFragment =
                    fragment.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                paymentSummaryFragment?.setSwitchChecked(toggleState)
            }
            7 -> {
                val data = value as Pair<SelectInsuranceModel?, Boolean?>
                val insurance = data.first
                // A null insurance leaves the summary unchanged. A null promo flag counts as
                // disabled.
                if (insurance != null) {
                    val checkInFragment =
                        fragment.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                    checkInFragment?.let {
                        checkInFragment.apply {
                            isPromoEnabled = data.second ?: false
                            insuranceType = insurance.type
                            val promoEnabled = isPromoEnabled
                            viewModel.selectedInsurance.value =
                                Triple(insurance.name, insurance.image, insurance.benefits)
                            viewModel.promoEnabled.value = promoEnabled
                        }
                    }
                }
            }
            6 -> {
                val paymentData =
                    value as Triple<SelectCouponModel?, Boolean?, Boolean?>
                val coupon = paymentData.first
                // A null coupon leaves the summary unchanged. A null removable flag defaults to
                // true and a null second flag to false.
                if (coupon != null) {
                    val summaryFragment =
                        fragment.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                    summaryFragment?.let {
                        summaryFragment.selectedCoupon = coupon
                        summaryFragment.couponRemovable = paymentData.third ?: true
                        summaryFragment.viewModel.selectedCoupon.value =
                            Pair(coupon, paymentData.second ?: false)
                    }
                }
            }
            5 -> {
                val cardSelection = value as SelectPaymentMethodModel?
                if (cardSelection != null) {
                    val summaryFragment = fragment.childFragmentManager.findFragmentByTag(
                        "d9.e")
as PaymentSummaryFragment?
                    summaryFragment?.let {
                        summaryFragment.viewModel.selectPaymentMethod(
                            cardSelection,
                            false,
                            summaryFragment.paymentSource,
                            summaryFragment.paymentIndex
                        )
                    }
                }
            }
            4 -> {
                // This is also the confirmation dialog's result. Only true refreshes the wallet
                // header; false does nothing.
                val isBarcodeMode = value as Boolean
                if (isBarcodeMode) {
                    val model = fragment.viewModel
                    model.viewModelScope.launch {
                        model.refreshWalletHeader()
                    }
                }
            }
            3 -> {
                val barcodeMode = value as Boolean
                val model = fragment.viewModel
                // The flag is stored before the request starts, and both callbacks get the same
                // value.
                model.isBarcodeMode = barcodeMode
                model.launchRequest(
                    FlagAction(model, barcodeMode, 1),
                    ViewModelActionHandler(
                        model,
                        barcodeMode,
                        2
                    )
                )
            }
            2 -> {
                val barcodeNumber = value as String
                val model = fragment.viewModel
                // Read before the overwrite, so RevertAction receives the old number and not the
                // new one.
                val previous = model.ticketNumber
                model.ticketNumber = barcodeNumber
                model.launchRequest(
                    RevertAction(4, model, previous),
                    ViewEventHandler(
                        model,
                        4
                    )
                )
            }
            1 -> {
                val event = value as SelectCouponModel?
                val model = fragment.viewModel
                // Captured before the assignment, like the ticket number above. A null event is
                // accepted and stored.
                val previous = model.ticketCodeData
                model.ticketCodeData = event
                model.launchRequest(
                    RevertAction(3, model, previous),
                    ValueRequest(
                        4,
                        model,
                        event
                    )
                )
            }
                // Callbacks passed here come back as modes 13, 1, 2 and 3. Mode 13 has no branch
                // of its own and lands in the else branch.
                TicketSectionBinder.bind(
                    fragment.childFragmentManager,
                    listBinding.parkingInfoContainer,
                    result.ticketId,
                    result.locationId,
                    result.paymentMethod,
                    result.coupon,
                    result.insuranceName,
                    result.insuranceImage,
                    result.insuranceType,
                    result.insuranceBenefits,
                    !result.isInProcess,
                    result.isCouponApplied,
                    result.isCouponRemovable,
                    result.isInsuranceEditable,
                    result.isPointsUsed,
                    result.isForceChangePayment,
                    GalvaTixHandler(fragment, 13),
                    MultiActionFunction(
                        fragment,
                        1
                    ),
                    GalvaTixHandler(fragment, 1),
                    GalvaTixHandler(
                        fragment,
                        2
                    ),
                        GalvaTixHandler(fragment, 3)
                            )
                // A null coupon passes null code, title and description. Coupon picks come back
                // through BarcodeLaunchHandler mode 0.
                CouponSectionBinder.bind(
                    fragment.childFragmentManager,
                listBinding.couponContainer,
                result.ticketId,
                result.insuranceType,
                result.paymentMethod,
                result.coupon?.code,
                result.coupon?.title,
                result.coupon?.description,
                    BarcodeLaunchHandler(
                        fragment,
                        result,
                        0
                        ))
                ExpirationSectionBinder.bind(
                    result.checkInTime,
                    result.insuranceExpiredMinutes,
                    fragment.childFragmentManager,
                binding.expirationContainer
                )
        }
    }
}
