/*
 * Runs one of many small actions on an untyped receiver, chosen by an integer kind, so a single
 * function-object class can carry many actions. invoke casts the receiver to the type its branch
 * expects. It then either builds and returns a loader or paging source from that object's fields,
 * or performs a side effect such as finishing an activity or starting another, and returns Unit.
 * If the receiver's runtime type does not match the branch, the cast throws ClassCastException.
 */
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
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryActivity
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryViewModel
import com.selvinor.user_loyalty.ui.points.LoyaltyPointsHistoryActivity
import com.selvinor.user_loyalty.ui.points.LoyaltyPointsHistoryViewModel
import com.selvinor.user_wuzz.WuzzListActivity
import com.selvinor.user_wuzz.WuzzListViewModel
import com.selvinor.user_wuzz.history.WuzzHistoryActivity
import com.selvinor.user_wuzz.payment.WuzzPaymentActivity
import app.coupon.details.CouponDetailsLoadAction
import coupon.CouponListUseCaseImpl
import app.galvatix.GalvaTixFragment
import Ad.DownloadHistoryDialogFragment
import app.compose.ViewEventHandler
import app.invalidticket.InvalidTicketDialogFragment
import kotlinx.coroutines.launch
import app.history.HistoryPagingSource
import app.payment3.QiqoPaymentDetailsUiState
import app.coupons.QuickBookSlotRepository
import app.list.QuickBookAvailabilityLoader
import app.InstallationIdProvider
import app.adapter.LocationScanLoader

/**
 * Opens the system application-details settings screen for this app's own package, using a package
 * URI built from packageName. If no activity can handle that intent, the ActivityNotFoundException
 * is caught and only its stack trace is printed, so the caller continues with no navigation.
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
     * Every branch returns directly, and side-effect branches return Unit so the result type can
     * stay Any. kind is a val, so the same thunk runs the same branch on every call.
     */
    @Suppress("DEPRECATION")
    override fun invoke(): Any {
        val target = receiver
        when (kind) {
            0 -> {
                // Reads the slot index, times and page fetcher from the view model at the moment
                // invoke runs and passes them to a new QuickBookSlotRepository, so each call
                // yields a fresh instance.
                val model = target as ParkingSlotViewModel
                val slotIndex = model.slotIndex
                val checkInTime = model.checkInTime
                val checkOutTime = model.checkOutTime
                val repository = model.pageFetcher
                return QuickBookSlotRepository(repository, slotIndex, checkInTime, checkOutTime)
            }
            1 -> {
                // Kinds 1 and 20 both build a HistoryPagingSource: here from the referral model's
                // ticket query service, in kind 20 from the Wuzz list model's API gateway.
                val service = (target as ReferralViewModel).ticketQueryService
                return HistoryPagingSource(service)
            }
            2 -> {
                (target as DownloadHistoryDialogFragment).closeDialog()
                return Unit
            }
            5 -> {
                // Same shape as kind 0: the model's current search query and times are read now
                // and handed, with its repository, to a new loader.
                val model = target as SelectQuickBookLocationViewModel
                val locationId = model.searchQuery
                val checkInTime = model.checkInTime
                val checkOutTime = model.checkOutTime
                val keyResolver = model.repository
                return QuickBookAvailabilityLoader(keyResolver, locationId, checkInTime, checkOutTime)
            }
            6 -> {
                // The activity itself serves as the Context for both the explicit intent and the
                // startActivity call.
                val context: Context = target as ReferralLearnMoreActivity
                context.startActivity(Intent(context, TermsAndConditionsInviteFriendsActivity::class.java))
                return Unit
            }
            // Returns the list's element count, boxed as Any; any other receiver type makes the
            // cast fail.
            7 -> return (target as ArrayList<*>).size
            // Goes through the private extension above, so a missing settings screen only prints a
            // trace and this branch still returns Unit.
            8 -> {
                (target as CustomActivity).redirectToAppSetting()
                return Unit
            }
            // Kinds 10, 13, 17 and 23 only finish the given activity, while kinds 2 and 15 close a
            // dialog fragment.
            10 -> {
                (target as MissionHistoryActivity).finish()
                return Unit
            }
            13 -> {
                (target as LoyaltyPointsHistoryActivity).finish()
                return Unit
            }
            15 -> {
                (target as InvalidTicketDialogFragment).closeDialog()
                return Unit
            }
            17 -> {
                (target as PhotoViewerActivity).finish()
                return Unit
            }
            18 -> {
                val model = target as SelectLocationViewModel
                val query = model.searchQuery
                // The event handler is built with the view model as its receiver and kind 14, then
                // passed to the loader together with the cache refresher and the current query.
                val handler = ViewEventHandler(model, 14)
                val cacheRefresher = model.cacheRefresher
                return LocationScanLoader(cacheRefresher, query, handler)
            }
            20 -> {
                val gateway = (target as WuzzListViewModel).apiGateway
                return HistoryPagingSource(gateway)
            }
            22 -> {
                val activity = target as LoanAgreementActivity
                // The loan screen is requested before finish(), so the agreement screen closes
                // only after the next screen has been asked for.
                activity.startActivity(Intent(activity, LoanActivity::class.java))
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
                    intent.flags = 537001984
                    activity.startActivity(intent)
                }
                // finish() runs after startActivity, so this history screen closes once the list
                // screen has been requested.
                activity.finish()
                return Unit
            }
            else -> {
                // Every kind not matched above lands here, including gaps such as 3 or 4. An
                // unknown code is therefore not rejected but cast to WuzzPaymentActivity, which
                // fails for any other receiver.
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
