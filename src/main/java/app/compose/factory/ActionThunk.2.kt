/*
 * Performs one deferred UI action, chosen by an integer kind, on a receiver that is a fragment,
 * activity, dialog or view model. Most kinds trigger a click, finish a screen, reload data or open
 * a receipt, and then return Unit. Kinds 11, 14 and 19 instead build and return a new object from
 * the receiver's members: a paging source or a coupon list use case. The receiver is cast to the
 * type each kind expects, so a wrong pairing throws ClassCastException. A kind with no branch does
 * nothing and returns Unit.
 */
package app.compose.factory

// The kinds of ActionThunk whose receivers or members no file of the build declares, or declares in another shape
// (kinds 3/9/16/26: controls.ActionHost, dialogs.ActionDialog, screens.HostActivity, wuzz.WuzzFragment, in no file;
// 4/25: the payment summary panel's coupon row / summaryRequest; 11/14: private repositories; 12/27: the approved
// screens' hideLoading and InstallationIdProvider.openReceipt; 19: the coupon use case's referenceId; 21: the coupon
// details load action's arguments; 28: the left-out SelectPaymentFragment), moved out of ActionThunk.kt unchanged;
// each goes back into its `when` when its receiver compiles. This file stays out of the build.

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import com.selvinor.create_quick_book.parking_slot.ParkingSlotViewModel
import com.selvinor.create_quick_book.search_location.SelectQuickBookLocationViewModel
import com.selvinor.loan.LoanActivity
import com.selvinor.loan.agreement.LoanAgreementActivity
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import com.selvinor.photo_viewer.PhotoViewerActivity
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import com.selvinor.qiqo_receipt.payment.apporved.QiqoPaymentApprovedActivity
import com.selvinor.referral.ui.ReferralViewModel
import com.selvinor.referral.ui.learn_more.ReferralLearnMoreActivity
import com.selvinor.referral.ui.learn_more.TermsAndConditionsInviteFriendsActivity
import com.selvinor.scan_barcode.select_location.SelectLocationViewModel
import com.selvinor.select_coupon.SelectCouponsViewModel
import com.selvinor.select_coupon.details.CouponDetailsActivity
import com.selvinor.select_payment.SelectPaymentAndCouponViewModel
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryActivity
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryViewModel
import com.selvinor.user_loyalty.ui.points.LoyaltyPointsHistoryActivity
import com.selvinor.user_loyalty.ui.points.LoyaltyPointsHistoryViewModel
import com.selvinor.user_wuzz.WuzzListActivity
import com.selvinor.user_wuzz.WuzzListViewModel
import com.selvinor.user_wuzz.history.WuzzHistoryActivity
import com.selvinor.user_wuzz.payment.WuzzPaymentActivity
import controls.ActionHost
import app.coupon.details.CouponDetailsLoadAction
import coupon.CouponListUseCaseImpl
import dialogs.ActionDialog
import app.galvatix.GalvaTixFragment
import Ad.DownloadHistoryDialogFragment
import app.compose.ViewEventHandler
import helpers.WalletLauncher
import app.invalidticket.InvalidTicketDialogFragment
import kotlinx.coroutines.launch
import app.history.HistoryPagingSource
import app.paymentsummary.PaymentSummaryFragment
import app.payment3.QiqoPaymentDetailsUiState
import app.coupons.QuickBookSlotRepository
import app.list.QuickBookAvailabilityLoader
import app.InstallationIdProvider
import app.adapter.LocationScanLoader
import screens.HostActivity
import app.selectpayment.SelectPaymentFragment
import wuzz.WuzzFragment


/**
 * Holds the receiver and kind for later. invoke can run more than once and repeats the same branch
 * each time.
 */
private class ActionThunkMovedKinds(val receiver: Any, val kind: Int) {
    /**
     * Silences the deprecation warning for the pre-33 getParcelableExtra overload used in kind 27.
     */
    @Suppress("DEPRECATION")
    fun invoke(): Any {
        val target = receiver
        when (kind) {
            3 -> {
                (target as ActionHost).performAction()
                return Unit
            }
            4 -> {
                val childFragmentManager = (target as GalvaTixFragment).childFragmentManager
                // Looks up the summary panel by its tag among the child fragments. When the panel
                // is absent the click is skipped; when present, its binding must be non-null or !!
                // throws.
                val fragment = childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                if (fragment != null) {
                    val binding = fragment.binding!!
                    // Forwards to the coupon row's own click listener rather than repeating its
                    // logic.
                    binding.couponLayout.couponRow.performClick()
                }
                return Unit
            }
            9 -> {
                val dialog = target as ActionDialog
                val primaryAction = dialog.onPrimaryAction
                // The primary action runs before the dismiss callback, and each is skipped if
                // null.
                primaryAction?.invoke()
                val dismissAction = dialog.onDismiss
                dismissAction?.invoke()
                return Unit
            }
            11 -> {
                val repository = (target as MissionHistoryViewModel).missionRepository
                // Returns a new paging source over the mission repository on every call rather
                // than reusing one.
                return HistoryPagingSource(repository)
            }
            12 -> {
                val activity = target as ParkingTicketPaymentApprovedActivity
                // Loading is hidden before the receipt is opened, so the indicator is gone by the
                // time the receipt call runs.
                activity.hideLoading()
                val uiState = activity.parkingTicketReceiptUiState
                InstallationIdProvider.openReceipt(activity, uiState.receiptId)
                return Unit
            }
            14 -> {
                val service = (target as LoyaltyPointsHistoryViewModel).ticketQueryService
                // Builds the same paging source type as kind 11, here from the ticket query
                // service, with a 0 byte passed as the second argument.
                return HistoryPagingSource(service, 0.toByte())
            }
            16 -> {
                (target as HostActivity).finish()
                return Unit
            }
            19 -> {
                val model = target as SelectCouponsViewModel
                val useCase = model.getCouponListUseCase
                val referenceId = model.referenceId
                // Builds a use case bound to the model's current reference id; the trailing 1 is
                // passed as given.
                return CouponListUseCaseImpl(useCase, referenceId, 1)
            }
            21 -> {
                val activity = target as CouponDetailsActivity
                val model = activity.viewModel
                // Either extra is null when the intent lacks it, and both are passed as they are
                // to the load action, which runs in the view model's scope.
                val entityUuid = activity.intent.getStringExtra("EntityUuid")
                val entityType = activity.intent.getStringExtra("EntityType")
                model.viewModelScope.launch(block = CouponDetailsLoadAction(model, entityUuid, entityType, null))
                return Unit
            }
            25 -> {
                val fragment = target as PaymentSummaryFragment
                // Reloads the summary with the request already stored on the fragment, so the same
                // request is sent again.
                fragment.viewModel.loadPaymentSummary(fragment.summaryRequest)
                return Unit
            }
            26 -> {
                val fragment = target as WuzzFragment
                // reading the lateinit property fails fast when it was never injected
                fragment.wuzzNavigation
                // requireActivity throws when the fragment is not attached, so the wallet screen
                // starts only from an attached fragment.
                val activity = fragment.requireActivity()
                WalletLauncher.start(activity)
                return Unit
            }
            27 -> {
                val activity = target as QiqoPaymentApprovedActivity
                val intent = activity.intent
                val parcelable: Parcelable?
                if (Build.VERSION.SDK_INT >= 33) {
                    parcelable = intent.getParcelableExtra("PaymentApprovedData", QiqoPaymentDetailsUiState::class.java)
                } else {
                    val parcelableExtra = intent.getParcelableExtra<Parcelable>("PaymentApprovedData")
                    parcelable = parcelableExtra as? QiqoPaymentDetailsUiState
                }
                // A missing extra leaves details null, and openReceipt then receives a null
                // receipt id.
                val details = parcelable as QiqoPaymentDetailsUiState?
                activity.hideLoading()
                InstallationIdProvider.openReceipt(activity, details?.receiptId)
                return Unit
            }
            28 -> {
                val fragment = target as SelectPaymentFragment
                val model: SelectPaymentAndCouponViewModel = fragment.viewModel
                val paymentMethodId = fragment.paymentMethodId
                val useCoupon = fragment.useCoupon
                val isProcessing = fragment.isProcessing
                val selectedCoupon = fragment.selectedCoupon
                // Payment options load only when the fragment is not already processing, so
                // triggers that arrive while it is processing are ignored.
                if (!isProcessing) {
                    model.loadPaymentOptions(paymentMethodId, useCoupon, isProcessing, selectedCoupon)
                }
                return Unit
            }
        }
        // Reached by every kind that has no branch above.
        return Unit
    }
}
