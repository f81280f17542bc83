package app.compose.factory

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
 * Opens this app's details screen in system settings. If no activity can handle it, the stack
 * trace is printed and nothing else happens.
 */
private fun Context.redirectToAppSetting() {
    try {
        val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        myAppSettings.data = uri
        startActivity(myAppSettings)
    } catch (anfe: ActivityNotFoundException) {
        anfe.printStackTrace()
    }
}

/** Runs one of several small actions on [receiver], selected by [kind]. */
class ActionThunk(val receiver: Any, val kind: Int) : () -> Any {

    /**
     * Kinds that only have side effects return Unit; the other kinds return the object they build.
     * A receiver that is not the type its kind expects throws ClassCastException. The suppression
     * covers the pre-33 getParcelableExtra call.
     */
    @Suppress("DEPRECATION")
    override fun invoke(): Any {
        val target = receiver
        when (kind) {
            0 -> {
                val model = target as ParkingSlotViewModel
                val slotIndex = model.slotIndex
                val checkInTime = model.checkInTime
                val checkOutTime = model.checkOutTime
                val repository = model.repository
                // The slot and times are read at invoke time.
                // ParkingSlotFragment.syncTimesToViewModel has to run first, or the values are the
                // defaults.
                return QuickBookSlotRepository(repository, slotIndex, checkInTime, checkOutTime)
            }
            1 -> {
                val service = (target as ReferralViewModel).ticketQueryService
                return HistoryPagingSource(service)
            }
            2 -> {
                (target as DownloadHistoryDialogFragment).closeDialog()
                return Unit
            }
            3 -> {
                (target as ActionHost).performAction()
                return Unit
            }
            4 -> {
                val childFragmentManager = (target as GalvaTixFragment).childFragmentManager
                // If no fragment has this tag, nothing happens. If one is found, its binding must
                // be non-null or the call throws.
                val fragment = childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                if (fragment != null) {
                    val binding = fragment.binding!!
                    binding.couponLayout.couponRow.performClick()
                }
                return Unit
            }
            5 -> {
                val model = target as SelectQuickBookLocationViewModel
                val locationId = model.locationId
                val checkInTime = model.checkInTime
                val checkOutTime = model.checkOutTime
                val keyResolver = model.keyResolver
                return QuickBookAvailabilityLoader(keyResolver, locationId, checkInTime, checkOutTime)
            }
            6 -> {
                val context: Context = target as ReferralLearnMoreActivity
                context.startActivity(Intent(context, TermsAndConditionsInviteFriendsActivity::class.java))
                return Unit
            }
            // Gives back the element count, boxed as Any.
            7 -> return (target as ArrayList<*>).size
            8 -> {
                (target as CustomActivity).redirectToAppSetting()
                return Unit
            }
            9 -> {
                val dialog = target as ActionDialog
                // The primary action always runs before the dismiss action; either one is skipped
                // when it is null.
                val primaryAction = dialog.onPrimaryAction
                primaryAction?.invoke()
                val dismissAction = dialog.onDismiss
                dismissAction?.invoke()
                return Unit
            }
            10 -> {
                (target as MissionHistoryActivity).finish()
                return Unit
            }
            11 -> {
                val repository = (target as MissionHistoryViewModel).missionRepository
                return HistoryPagingSource(repository)
            }
            12 -> {
                val activity = target as ParkingTicketPaymentApprovedActivity
                activity.hideLoading()
                val uiState = activity.parkingTicketReceiptUiState
                // The loading indicator is hidden before the receipt is opened.
                InstallationIdProvider.openReceipt(activity, uiState.receiptId)
                return Unit
            }
            13 -> {
                (target as LoyaltyPointsHistoryActivity).finish()
                return Unit
            }
            14 -> {
                val service = (target as LoyaltyPointsHistoryViewModel).ticketQueryService
                // The extra byte argument picks a different HistoryPagingSource constructor from
                // the one used in kinds 1, 11 and 20.
                return HistoryPagingSource(service, 0.toByte())
            }
            15 -> {
                (target as InvalidTicketDialogFragment).closeDialog()
                return Unit
            }
            16 -> {
                (target as HostActivity).finish()
                return Unit
            }
            17 -> {
                (target as PhotoViewerActivity).finish()
                return Unit
            }
            18 -> {
                val model = target as SelectLocationViewModel
                val query = model.query
                val handler = ViewEventHandler(model, 14)
                val cacheRefresher = model.cacheRefresher
                return LocationScanLoader(cacheRefresher, query, handler)
            }
            19 -> {
                val model = target as SelectCouponsViewModel
                val useCase = model.getCouponListUseCase
                val referenceId = model.referenceId
                return CouponListUseCaseImpl(useCase, referenceId, 1)
            }
            20 -> {
                val gateway = (target as WuzzListViewModel).apiGateway
                return HistoryPagingSource(gateway)
            }
            21 -> {
                val activity = target as CouponDetailsActivity
                val model = activity.viewModel
                // Either extra is null when it is absent, and it is passed on unchanged.
                val entityUuid = activity.intent.getStringExtra("EntityUuid")
                val entityType = activity.intent.getStringExtra("EntityType")
                model.viewModelScope.launch(block = CouponDetailsLoadAction(model, entityUuid, entityType, null))
                return Unit
            }
            22 -> {
                val activity = target as LoanAgreementActivity
                activity.startActivity(Intent(activity, LoanActivity::class.java))
                // Finishing after the start drops the agreement screen, so back does not return to
                // it.
                activity.finish()
                return Unit
            }
            23 -> {
                (target as ProcessingParkingTicketActivity).finish()
                return Unit
            }
            24 -> {
                val activity = target as WuzzHistoryActivity
                if (activity != null) {
                    val intent = Intent(activity, WuzzListActivity::class.java)
                    // These are the same flags as in the fallback branch, so both Wuzz screens
                    // return to the list in the same way.
                    intent.flags = 537001984
                    activity.startActivity(intent)
                }
                activity.finish()
                return Unit
            }
            25 -> {
                val fragment = target as PaymentSummaryFragment
                fragment.viewModel.loadPaymentSummary(fragment.summaryRequest)
                return Unit
            }
            26 -> {
                val fragment = target as WuzzFragment
                // reading the lateinit property fails fast when it was never injected
                fragment.wuzzNavigation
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
                val details = parcelable as QiqoPaymentDetailsUiState?
                activity.hideLoading()
                // receiptId is null when the extra is missing or of the wrong type.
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
                // No reload happens while processing, so the isProcessing value passed on is
                // always false.
                if (!isProcessing) {
                    model.loadPaymentOptions(paymentMethodId, useCoupon, isProcessing, selectedCoupon)
                }
                return Unit
            }
            else -> {
                // Every kind outside 0–28 ends up here and must carry a WuzzPaymentActivity.
                val activity = target as WuzzPaymentActivity
                if (activity != null) {
                    val intent = Intent(activity, WuzzListActivity::class.java)
                    intent.flags = 537001984
                    activity.startActivity(intent)
                }
                activity.finish()
                return Unit
            }
        }
    }
}
