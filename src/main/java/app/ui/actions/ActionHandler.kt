/*
 * Runs one of several UI actions, chosen by the integer kind given at construction. The two
 * captured objects, primary and secondary, are cast to the types that kind expects, and p1 is read
 * only by kinds 1, 12, 14, 25 and 26. A branch launches coroutines on a view model's scope, sets
 * event or state values, moves an adapter's selection, or forwards to a stored callback. Callers
 * must pair each kind with matching objects: a wrong pairing fails with ClassCastException only
 * when invoked, and an unlisted kind throws IllegalArgumentException.
 */
package app.ui.actions

import app.insertticket.ui.InsertTicketFragment
import app.payment5.SelectPaymentMethodModel
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.SubmitTicketDetails
import app.callbacks.SaveTicketRecord
import app.callbacks.ApplyBooleanSetting
import app.coupon2.SelectCouponModel
import app.parking3.ScannedParkingTicket
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import kotlinx.coroutines.launch
import app.peltarix.ScanResultLambda
import com.selvinor.qiqo_qrcode.QiqoActivity
import app.adapter.LocationScanModel
import databinding.InsertTicketBinding
import selectvehicle.SelectVehicleModel
import com.google.android.material.radiobutton.MaterialRadioButton
import app.coupons.CouponFilterAdapter
import app.coupons.SelectableViewHolder
import app.coupons.SelectableEntry
import app.compose.factory.SelectionCallback
import android.animation.ValueAnimator
import app.landing.WuzzLandingFragment
import com.google.android.material.appbar.MaterialToolbar
import com.selvinor.user_wuzz.WuzzListActivity
import app.rating.StarsRatingModel
import app.review.SubmitReviewModel
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity
import parcel.viewdata.ParkingTicketReceiptUiState
import selectinsurance.InsuranceSheetLambda
import insurance.select.SelectInsuranceModel
import insurance.select.InsuranceDetailFragment
import insurance.select.SelectInsuranceFragment
import app.location.adapter.ExpandableHolderC
import app.location.adapter.ExpandableHolderA
import app.locationmap.ParkingLocationModel
import app.search.flow.ExpandCallback
import app.search.flow.ContactEntry

/**
 * Each instance is a one-argument function whose behavior is fixed by kind, so one class can be
 * handed out as many different listeners.
 */
class ActionHandler(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : Function1<Any?, Any?> {
    /**
     * Every handled branch returns Unit, so callers get no result beyond side effects.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            1 -> {
                // Both coupon flags are read from the ticket before anything is launched, so the
                // event below carries them.
                val scannedParkingTicket = p1 as ScannedParkingTicket
                val couponRemovable = scannedParkingTicket.isCouponRemovable
                val couponApplied = scannedParkingTicket.couponApplied
                val viewModel = primary as UserWuzzParkingTicketViewModel
                // launch returns at once, so the event on the next line is set without waiting for
                // SubmitTicketDetails; a null coupon model is passed through unchanged.
                viewModel.viewModelScope.launch { SubmitTicketDetails(viewModel, secondary as SelectCouponModel?)() }
                // The triple is ordered coupon model, applied flag, removable flag; for example,
                // no coupon with applied false and removable true gives Triple(null, false, true).
                viewModel.selectCouponEvent.value = Triple(secondary as SelectCouponModel?, couponApplied, couponRemovable)
                return Unit
            }

            2 -> {
                val viewModel = primary as UserWuzzParkingTicketViewModel
                // Saving and resetting the setting to false run as two separate coroutines, so
                // this code sets no order between them.
                viewModel.viewModelScope.launch { SaveTicketRecord(
                        viewModel,
                        secondary as SelectPaymentMethodModel
                    )() }
                viewModel.viewModelScope.launch { ApplyBooleanSetting(viewModel, false)() }
                // The payment event is emitted after both jobs have been launched.
                viewModel.selectPaymentEvent.value = secondary as SelectPaymentMethodModel?
                return Unit
            }

            // Unlike kind 2, this only publishes the chosen method and launches nothing; the
            // non-null cast throws if secondary is null.
            5 -> {
                (primary as UserGalvaTixViewModel).selectPaymentEvent.setValue(secondary as SelectPaymentMethodModel)
                return Unit
            }

            3 -> {
                val adapter = primary as CouponFilterAdapter
                (adapter.peek(adapter.pendingPosition!!) as SelectableEntry?)?.isSelected = false
                adapter.selectedPosition = (secondary as SelectableViewHolder).absoluteAdapterPosition
                (adapter.peek(adapter.selectedPosition!!) as SelectableEntry?)?.isSelected = true
                // Both the new and the old row are redrawn, and a tap on the already selected row
                // notifies it twice.
                adapter.selectedPosition?.let { pos -> adapter.notifyItemChanged(pos)  }
                adapter.pendingPosition?.let { pos -> adapter.notifyItemChanged(pos) }
                // Recording the new selection as pending lets the next tap clear it; for example,
                // moving from row 2 to row 5 redraws rows 5 and 2 and leaves pendingPosition at 5.
                adapter.pendingPosition = adapter.selectedPosition
                (adapter.peek(adapter.selectedPosition!!) as SelectableEntry?)?.let { e-> (adapter.onChipClick as SelectionCallback?)?.invoke(e.value)
                }
                return Unit
            }

            7 -> {
                val item = primary as ContactEntry
                // Disabled entries are ignored, and a null callback does nothing.
                if (item.isEnabled)
                    (secondary as ExpandCallback?)?.invoke(item)
                return Unit
            }

            12 -> {
                val rating = p1 as Int
                // A null model makes this branch a no-op; otherwise a missing reviewId becomes 0,
                // so reviewId null with rating 4 sends SubmitReviewModel(0, 4, ...) to the
                // callback.
                val starsRatingModel = primary as StarsRatingModel?
                starsRatingModel?.let {
                    (secondary as Function1<SubmitReviewModel, Unit>).invoke(
                        SubmitReviewModel(it.reviewId ?: 0, rating, it.vehiclePlateNumber, it.locationName, it.qrCode, it.historyType)
                    )
                }
                return Unit
            }

            14 -> {
                val submitReviewModel = p1 as SubmitReviewModel
                val receiptUiState = primary as ParkingTicketReceiptUiState
                // The review sheet is only requested when a review exists but has no rating yet.
                if (receiptUiState.rating == null && receiptUiState.reviewId != null) {
                    val viewModel = (secondary as ParkingTicketReceiptActivity).viewModel
                    // retry until the state update is applied atomically
                    do {
                        // The while condition can see value from the do block, so each retry
                        // rereads the current state and copies it with only the sheet field
                        // changed.
                        val uiState = viewModel.mutableUiState
                        val value = uiState.value
                    } while (!uiState.compareAndSet(
                            value,
                            value.copy(showParkingReviewBtmSheet = submitReviewModel)
                        )
                    )
                }
                return Unit
            }

            16 -> {
                // scanRadio must be a MaterialRadioButton; its checked state picks the branch
                // below.
                val getInsuranceCheckBox = ((primary as InsertTicketBinding).scanRadio as MaterialRadioButton).isChecked
                val fragment = secondary as InsertTicketFragment
                // A checked ticket-number button hands the typed number on. Otherwise the current
                // vehicle and location, either of which may be null, are passed to continue.
                if (getInsuranceCheckBox) {
                    fragment.entrySelectionListener?.invoke(fragment.viewModel.ticketCode)
                } else {
                    fragment.vehicleSelectionListener?.invoke(
                        fragment.viewModel.navigateEvent.value as SelectVehicleModel?,
                        fragment.viewModel.errorEvent.value as LocationScanModel?
                    )
                }
                return Unit
            }

            26 -> {
                val dragY = p1 as Float
                val activity = (primary as WuzzLandingFragment).requireActivity() as WuzzListActivity
                // progress is the drag as a fraction of the toolbar height; for example, dragY 28
                // over a 56-pixel toolbar gives 0.5, which seeks a 300 ms animator to 150 ms.
                val progress = dragY / (activity.binding.toolbar as MaterialToolbar).height
                val animator = secondary as ValueAnimator
                animator.currentPlayTime = (progress * animator.duration).toLong()
                return Unit
            }

            27 -> {
                (primary as ExpandableHolderA).onLocationClick?.invoke(secondary as ParkingLocationModel)
                return Unit
            }

            28 -> {
                (primary as ExpandableHolderC).onLocationClick?.invoke(secondary as ParkingLocationModel)
                return Unit
            }

            24 -> {
                val model = secondary as SelectInsuranceModel
                // Each call shows a new detail fragment filled from the model and tagged with its
                // class name in the insurance fragment's child manager.
                InsuranceDetailFragment().apply {
                    title = model.name
                    description = model.benefits
                    imageUrl = model.image
                }.show(
                    (primary as SelectInsuranceFragment).childFragmentManager,
                    InsuranceDetailFragment::class.java.name
                )
                return Unit
            }

            29 -> {
                (primary as InsuranceSheetLambda?)?.invoke(secondary as SelectInsuranceModel)
                return Unit
            }

            25 -> {
                // A null scan result is treated as an empty string.
                val s = (p1 as String?) ?: ""
                val s2 = secondary as String?
                val qiqoViewModel = (primary as QiqoActivity).viewModel
                // Nothing happens when secondary is null, and isRefreshing stays as it was.
                if (s2 != null) {
                    // the first result only arms the view model; later ones are handled
                    if (qiqoViewModel.isRefreshing) {
                        // ScanResultLambda is used as the coroutine body and receives secondary,
                        // the scan text and null.
                        qiqoViewModel.viewModelScope.launch(block = ScanResultLambda(qiqoViewModel, s2, s, null))
                    } else
                        qiqoViewModel.isRefreshing = true
                }
                return Unit
            }

            else -> throw IllegalArgumentException("no action of kind $kind in the build")
        }
    }
}
