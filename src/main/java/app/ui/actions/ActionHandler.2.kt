/*
 * ActionHandler packs many small callbacks into one Function1 class. The creator fixes kind and
 * two captured values, primary and secondary, and each later invoke(p1) runs the branch for that
 * kind. The branches cover single selection in a parking-slot list, coupon and loyalty navigation,
 * list and grid content built from UI state lists, a once-only LiveData delivery, a torch toggle,
 * scan result dialogs and detail fragments. Every branch casts primary, secondary and p1 to the
 * types it needs and returns Unit, so a value of another type throws ClassCastException.
 */
package app.ui.actions

// The kinds of ActionHandler (ActionHandler.kt) whose screens and classes are not in the build yet, with their imports;
// kind 1 (the Wuzz ticket's coupon saved), kind 3 (the quick-book slot picker chips), kinds 12 and 14 (the ticket receipt's stars) kind 26 (the Wuzz landing page's scroll), kind 24 (an insurance's detail sheet) and the
// insurance list row's info icon (the first commit's else, as kind 29) and kind 25 (the Qiqo screen's insurance choice) are in ActionHandler.kt. Moved out unchanged; this file stays out of the build.
// Each kind moves back into the when of ActionHandler.kt (with its imports) once what it names compiles.

import Af.H_2
import C0.h2_2
import G0.g0_2
import Lf.z_2
import O0.c_2
import O2.X_2
import i.h_2
import zoomanim.g_2
import q1.s_2
import faq.ListArticleSectionUiState
import app.dialog.DialogHelper
import app.dialog.ObservedOnceLiveData
import app.search.flow.ContactEntry
import app.search.flow.ExpandCallback
import coupon.CouponModel
import app.error.ErrorInfo2
import estimate.EstTotalDetailFragment
import estimate.EstTotalFragment
import estimate.EstTotalModel
import cynonex.CynoNexFragment
import app.loyalty.ui.RewardCardLambda
import app.compose.CallbackAdapter
import app.action.HistoryModel
import app.insertticket.ui.InsertTicketFragment
import insurance.select.InsuranceDetailFragment
import insurance.select.SelectInsuranceFragment
import insurance.select.SelectInsuranceModel
import selectinsurance.InsuranceSheetLambda
import app.checkout.ui.IndexedItemGetter
import app.checkout.ui.ListItemRenderer
import app.adapter.LocationScanModel
import locationholders.LocationCardHolder
import locationholders.LocationRowHolder
import app.locationmap.ParkingLocationModel
import app.loyalty.Coupon
import mission.MissionLoyaltyModel
import app.payment5.SelectPaymentMethodModel
import app.melsato.ui.PpobMenuUiState
import app.peltarix.ScanResultLambda
import app.qrcode.QrCodeDialogFragment
import app.rating.StarsRatingModel
import app.synoto.ReceiptUiState
import parcel.viewdata.ParkingTicketReceiptUiState
import app.review.SubmitReviewModel
import reward.PaymentEvent
import scan.ScanCouponStartCallback
import scanresult.ScanExpiredResult
import scanresult.ScanInvalidResult
import scanresult.ScanResult2
import app.coupon2.SelectCouponModel
import app.parking3.ScannedParkingTicket
import ticketbinding.InsertTicketBinding
import app.screen.support.TopUpOvoUiState
import selectvehicle.SelectVehicleModel
import app.vehicle_list.VehicleUiState
import app.wallet.onboarding.PreferredWalletUiState
import app.wallet.onboarding.SectionHeader
import app.landing.WuzzLandingFragment
import app.callbacks.ApplyBooleanSetting
import app.callbacks.SaveTicketRecord
import app.callbacks.SubmitTicketDetails
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.radiobutton.MaterialRadioButton
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity
import com.selvinor.qiqo_qrcode.QiqoActivity
import com.selvinor.select_coupon.scan.ScanCouponActivity
import com.selvinor.select_coupon.scan.ScanCouponViewModel
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import com.selvinor.user_loyalty.ui.LoyaltyActivity
import com.selvinor.user_loyalty.ui.coupon.details.CouponDetailsActivity
import com.selvinor.user_loyalty.ui.mission.details.MissionDetailsActivity
import com.selvinor.user_loyalty.ui.reward.details.RewardDetailsActivity
import com.selvinor.user_wuzz.WuzzListActivity
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

/**
 * The same two fields mean different things for each kind; beyond the casts, nothing checks that
 * they match the kind.
 */
class ActionHandler(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : Function1<Any?, Any?> {
    /**
     * Kinds 0, 6, 9, 21 and 23 ignore p1 and act only on the captured values.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // On the first tap both positions are null, so the tapped row is marked and both
            // fields take its position. Later taps unmark the row at selectedPosition, mark the
            // tapped row and refresh both. Example: taps on rows 2 and then 5 leave row 2 false
            // and row 5 true, with both fields at 5.
            0 -> {
                // from ParkingSlotAdapter
                val adapter = primary as ParkingSlotAdapter
                val itemList = adapter.items
                val vh = secondary as ParkingSlotViewHolder
                if (adapter.selectedPosition == null && adapter.lastSelectedPosition == null) {
                    itemList[vh.getAbsoluteAdapterPosition()].isSelected = true
                    adapter.selectedPosition = vh.absoluteAdapterPosition
                    adapter.lastSelectedPosition = adapter.selectedPosition
                    adapter.notifyItemChanged(adapter.selectedPosition!!)
                } else {
                    // selectedPosition still names the old row here and at the second refresh.
                    // Tapping the row that is already selected unmarks it and marks it again, so
                    // it stays selected.
                    itemList[adapter.selectedPosition!!].isSelected = false
                    adapter.lastSelectedPosition = vh.absoluteAdapterPosition
                    itemList[adapter.lastSelectedPosition!!].isSelected = true
                    adapter.notifyItemChanged(adapter.lastSelectedPosition!!)
                    adapter.notifyItemChanged(adapter.selectedPosition!!)
                    // Assigned last so that the refresh above reaches the old row.
                    adapter.selectedPosition = adapter.lastSelectedPosition
                }
                return Unit
            }

            // The captured coupon and the scanned ticket's couponApplied and couponRemovable flags
            // go to selectCouponEvent as one Triple.
            4 -> {
                val scannedParkingTicket = p1 as ScannedParkingTicket
                (primary as UserGalvaTixViewModel).selectCouponEvent.k(
                    Triple(
                        secondary as SelectCouponModel,
                        scannedParkingTicket.couponApplied,
                        scannedParkingTicket.couponRemovable
                    )
                )
                return Unit
            }

            // The entry is passed on only when it is enabled and an ExpandCallback was captured; a
            // null callback is skipped by the safe call.
            6 -> {
                val item = primary as ContactEntry
                if (item.isEnabled)
                    (secondary as ExpandCallback?)?.invoke(item)
                return Unit
            }

            // Kinds 8, 17 and 18 share this shape. The count, the IndexedItemGetter and the
            // ListItemRenderer all read the one list taken from the UI state, so the count always
            // matches the items. secondary becomes the renderer's item function, and an empty list
            // passes a count of zero.
            8 -> {
                val scope = p1 as g_2
                val articles = (primary as ListArticleSectionUiState).articles
                scope.m(
                    articles.size,
                    null,
                    IndexedItemGetter(3, articles),
                    c_2(ListItemRenderer(articles, secondary as Function1<Any?, Any?>, 2), true, -632812321)
                )
                return Unit
            }

            // The dialog gets no title and the captured bitmap, which may be null, and is handed
            // the fragment's child fragment manager under the tag QrCodeDialog.
            9 -> {
                val fragment = primary as CynoNexFragment
                val bitmap = secondary as Bitmap?
                QrCodeDialogFragment().apply {
                    showTitle = false
                    title = ""
                    qrBitmap = bitmap
                    m(true)
                }.o(
                    fragment.childFragmentManager,
                    "QrCodeDialog"
                )
                return Unit
            }

            // compareAndSet clears hasValue atomically, so for one update only the first call
            // reaches the observer. When hasValue is already false, p1 is dropped.
            10 -> {
                // deliver the value only once per update
                if ((primary as ObservedOnceLiveData<*>).hasValue.compareAndSet(
                        true,
                        false
                    )
                ) (secondary as O2.H_2<Any?>).onChanged(p1)
                return Unit
            }

            // A mission opens MissionDetailsActivity and a PaymentEvent opens
            // RewardDetailsActivity, each through activityLauncher with its id. A CouponModel is
            // started straight from LoyaltyActivity with its URL as text, and any other Coupon
            // does nothing. The mission test runs first.
            11 -> {
                val item = p1 as Coupon
                val isMission = item is MissionLoyaltyModel
                val activityLauncher = primary as h_2<Intent>
                val loyaltyActivity = secondary as LoyaltyActivity
                if (isMission) {
                    activityLauncher.a(
                        Intent(
                            loyaltyActivity,
                            MissionDetailsActivity::class.java
                        ).apply { putExtra("MISSION_ID", (item as MissionLoyaltyModel).id) })
                } else if (item is PaymentEvent) {
                    activityLauncher.a(
                        Intent(
                            loyaltyActivity,
                            RewardDetailsActivity::class.java
                        ).apply { putExtra("REWARD_ID", item.id) })
                } else if (item is CouponModel) {
                    val couponUrl = item.couponUrl.toString()
                    val intent = Intent(loyaltyActivity, CouponDetailsActivity::class.java)
                    intent.putExtra("DetailsCouponUrl", couponUrl)
                    loyaltyActivity.startActivity(intent)
                }
                return Unit
            }

            // p1 is passed as the Int argument, after the captured HistoryModel.
            13 -> {
                val s = p1 as Int
                (primary as Function2<HistoryModel, Int, Unit>).invoke(
                    secondary as HistoryModel, s
                )
                return Unit
            }

            // Example: a packed value of 0x00000140000000C8 gives a height of 200. A value with
            // bit 31 set comes out negative after toInt. The result of density.g0 goes through
            // N1.e_2 into primary's value.
            15 -> {
                val it = p1 as s_2
                // the height is packed into the low 32 bits of the size
                val height = (it.G() and 0xffffffffL).toInt()
                val density = secondary as N1.b_2
                (primary as g0_2<Any?>).value = N1.e_2(density.g0(height))
                return Unit
            }

            // Same shape as kind 8, applied to the vehicle list.
            17 -> {
                val scope = p1 as g_2
                val vehicleList = (primary as VehicleUiState).vehicleList
                scope.m(
                    vehicleList.size,
                    null,
                    IndexedItemGetter(6, vehicleList),
                    c_2(ListItemRenderer(vehicleList, secondary as Function1<Any?, Any?>, 5), true, -632812321)
                )
                return Unit
            }

            // Same shape as kind 8, applied to the top-up methods.
            18 -> {
                val scope = p1 as g_2
                val topupMethods = (primary as TopUpOvoUiState).topupMethods
                scope.m(
                    topupMethods.size, null,
                    IndexedItemGetter(11, topupMethods),
                    c_2(
                        ListItemRenderer(
                            topupMethods,
                            secondary as Function1<Any?, Any?>,
                            9
                        ),
                        true,
                        -632812321
                    )
                )
                return Unit
            }

            // The sections are handled in order. Each one adds a header built around
            // RewardCardLambda with the section's index, then its items through grid.m, and every
            // section shares secondary as its item function. Example: sections of 3 and 4 items
            // run header, grid.m with 3, header, grid.m with 4. With no sections, nothing is
            // added.
            19 -> {
                val menu = primary as PpobMenuUiState
                val grid = p1 as p0.i_2
                val size = menu.ppobMenuModels.size
                for (index in 0 until size) {
                    // full-width header item for each menu section
                    grid.b.b(
                        1, p0.g_2(
                            null,
                            B1.a_2(
                                CallbackAdapter(14),
                                7
                            ),
                            h2_2(null, 22),
                            c_2(
                                z_2(
                                    c_2(RewardCardLambda(index, 2, menu), true, -1490584488),
                                    1
                                ),
                                true,
                                -34608120
                            )
                        )
                    )
                    // Set again on each pass, between the header and that section's items.
                    grid.c = true
                    val menuList = menu.ppobMenuModels[index].ppobList
                    grid.m(menuList.size, null, null,
                        IndexedItemGetter(12, menuList),
                        c_2(ListItemRenderer(menuList, secondary as Function1<Any?, Any?>, 10), true, 699646206))
                }
                return Unit
            }

            // The wallet items are added between the header call and the footer call on the same
            // scope.
            20 -> {
                val scope = p1 as g_2
                val ppobMenuUiState = primary as PreferredWalletUiState
                val walletList = ppobMenuUiState.walletList
                b4.e_2.o(scope, SectionHeader.header)
                scope.m(
                    walletList.size,
                    null,
                    IndexedItemGetter(13, walletList),
                    c_2(ListItemRenderer(walletList, secondary as Function1<Any?, Any?>, 11), true, -632812321)
                )
                b4.e_2.o(scope, SectionHeader.footer)
                return Unit
            }

            // The captured BooleanRef keeps the flag between taps. Each call flips it and passes
            // the new value to previewUseCase.j when previewUseCase is not null; the flag flips
            // even when it is null.
            21 -> {
                val torchEnabled = primary as Ref.BooleanRef
                torchEnabled.element = !torchEnabled.element
                (secondary as ScanCouponActivity).previewUseCase?.j(torchEnabled.element)
                return Unit
            }

            // An invalid or an expired result shows a message dialog with its message and its own
            // button string, and both confirm through the shared callback with 0. Any other result
            // must be an ErrorInfo2, or the cast throws. That result is shown with defaults and
            // retries through a new callback with 1.
            22 -> {
                val scanResult = p1 as ScanResult2
                val viewModel = secondary as ScanCouponViewModel
                val callback = ScanCouponStartCallback(viewModel, 0)
                val activity = primary as ScanCouponActivity
                if (scanResult is ScanInvalidResult) {
                    DialogHelper.showMessageDialog(activity,
                        activity.supportFragmentManager, scanResult.message,
                        activity.getString(2131952066), onConfirm = callback)
                } else if (scanResult is ScanExpiredResult) {
                    DialogHelper.showMessageDialog(activity,
                        activity.supportFragmentManager, scanResult.message,
                        activity.getString(2131951867), onConfirm = callback)
                } else {
                    DialogHelper.showResultWithDefaults(activity,
                        activity.supportFragmentManager, (scanResult as
                                ErrorInfo2),
                        onRetry = ScanCouponStartCallback(viewModel, 1))
                }
                return Unit
            }

            // A null item shows nothing. Otherwise a new detail fragment gets the item and the
            // parent's child fragment manager, with its class name as the tag.
            23 -> {
                val estTotalItem = primary as EstTotalModel?
                estTotalItem?.let {
                    EstTotalDetailFragment().apply { item = it }
                        .o(
                            (secondary as EstTotalFragment).childFragmentManager,
                            EstTotalDetailFragment::class.java.name
                        )
                }
                return Unit
            }

        }
    }
}
