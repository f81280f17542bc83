// GalvaTixHandler's modes and mode-0 sections that need classes no file declares (ConfirmStopAction,
// ChoiceDialogFragment result handlers, EstTotalFragment, PaymentSummaryFragment, the view model's launchRequest /
// refreshWalletHeader, Ticket/CouponSectionBinder), moved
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
import sections.TicketSectionBinder
import app.ticket.UserGalvaTixRequiredData
import app.dialog.DialogHelper

/**
 * Handles values sent to the digital ticket screen, with mode picking how value is read. Each
 * branch casts value to its own type, so a non-null value of the wrong type throws. A mode with no
 * branch does nothing.
 */
internal class GalvaTixHandler2(private val fragment: GalvaTixFragment) {
    fun invoke(value: Any?, mode: Int, result: UserGalvaTixRequiredData, binding: UserGalvaTixBinding, listBinding: GalvaTixCardBinding) {
        when (mode) {
            12 -> {
            // Mode 12 is a confirm-stop effect. A null effect, or one whose shouldShow is not
            // true, shows nothing.
            val effect = value as ConfirmStopAction?
            if (effect?.shouldShow == true) {
                val fm = fragment.childFragmentManager
                // The tag lookup stops a second dialog from stacking up when the same effect
                // arrives again while one is already open.
                if (fm.findFragmentByTag(ChoiceDialogFragment.baseClassName) == null) {
                    ChoiceDialogFragment().apply {
                        questionText = effect.questionText
                        detailText = effect.detailText
                        // The answer goes to GalvaTixHandler mode 4 and a cancel goes to
                        // FetchContinuation mode 4. Because the dialog is not cancelable, the user
                        // must pick one of these two.
                        onResult = GalvaTixHandler(fragment, 4)
                        onCancel = FetchContinuation(fragment, 4)
                        isCancelable = false
                    }.show(fm, ChoiceDialogFragment.baseClassName)
                }
            }
            }
            9 -> {
                // Mode 9 needs at least six strings, or the indexing throws. They are passed in
                // the order 0, 3, 2, 1, 4, 5, so ["a","b","c","d","e","f"] arrives as a, d, c, b,
                // e, f.
                val estimateData = value as List<String>
                val totalFragment =
                    fragment.childFragmentManager.findFragmentByTag("b9.c") as EstTotalFragment?
                totalFragment?.let {
                    // If no fragment tagged "b9.c" is attached, the estimate is dropped without
                    // being shown.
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
            4 -> {
                // Mode 4 with false does nothing.
                val isBarcodeMode = value as Boolean
                if (isBarcodeMode) {
                    val model = fragment.viewModel
                    // The refresh runs in the view model's scope, so it keeps running even if the
                    // fragment's view goes away.
                    model.viewModelScope.launch {
                        model.refreshWalletHeader()
                    }
                }
            }
            0 -> {
                // Mode 0 ignores value. It binds the coupon section from the ticket, and a missing
                // coupon passes null code, title and description. Picks come back through
                // BarcodeLaunchHandler mode 0.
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
            }
        }
    }
}
