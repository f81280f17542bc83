/*
 * Routes one callback argument to a screen action picked by kind, casting source, target and the
 * argument p to the types that kind expects; a mismatch fails with ClassCastException at the cast.
 * Kinds 3, 7 and the else branch share one rule: a receipt with a review id but no rating makes
 * the activity's view model show the parking review bottom sheet. Kind 0 passes a location
 * prediction to a holder's callback, kinds 4 and 5 pass models to vehicle and wallet handlers, and
 * kind 6 opens the LPR bottom sheet.
 */
package app.location.search

import android.view.View
import com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel
import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity
import com.selvinor.qiqo_receipt.receipt.QiqoReceiptActivity
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity
import quickbook.QuickBookTicketReceiptUiState
import app.ticket.dialog.CreateGalvaTixFragment
import app.ticket.dialog.LprBottomSheetFragment
import kotlinx.coroutines.flow.update
import app.onstreet.model.OnStreetTicketReceiptUiState
import app.payment5.SelectPaymentMethodModel
import app.payment3.QiqoPaymentDetailsUiState
import app.qrcode.ViewActionLambda
import app.review.SubmitReviewModel
import selectvehicle.FragmentActionHandler
import selectvehicle.SelectVehicleModel
import app.ui4.WalletClickHandler

// Shared handler; [kind] selects which screen's action runs with [source] and [target].
class ActionLambda(
    val kind: Int,
    val source: Any?,
    val target: Any?,
) : Function1<Any?, Unit> {

    /**
     * Kinds 0, 4 and 5 ignore p and work only from source and target.
     */
    override fun invoke(p: Any?) {
        // Kinds 1, 2 and 8 wait in ActionLambda.2.kt (left out) until their targets compile.
        when (kind) {
            0 -> {
                val holder = source as CallbackHolder
                // Reading the callback once into a local lets the null check and the call use the
                // same value.
                val cb = holder.callback
                if (cb != null) cb.invoke(target as LocationPredictionModel)
            }
            3 -> {
                val model = p as SubmitReviewModel
                val ui = source as QiqoPaymentDetailsUiState
                val activity = target as QiqoReceiptActivity
                // Example: rating null and reviewId set shows the sheet; a rating of 4 already
                // given, or no reviewId, leaves the state unchanged.
                if (ui.rating == null && ui.reviewId != null) {
                    val vm = activity.viewModel
                    // update copies the current state with only the sheet field changed, so other
                    // fields stay as they were.
                    vm.mutableUiState.update { it.copy(showParkingReviewBtmSheet = model) }
                }
            }
            4 -> {
                // A null source skips the call entirely, and target is then never cast.
                val handler = source as FragmentActionHandler?
                handler?.invoke(target as SelectVehicleModel)
            }
            5 -> {
                val option = source as SelectPaymentMethodModel
                // The option is marked selected before the handler sees it, and stays marked even
                // when the handler is null.
                option.isSelected = true
                val handler = target as WalletClickHandler?
                handler?.invoke(option)
            }
            6 -> {
                // A false argument does nothing; only true builds and shows a sheet.
                val show = p as Boolean
                if (show) {
                    val fragment = source as CreateGalvaTixFragment
                    // Using the child fragment manager ties the sheet to this fragment's
                    // lifecycle.
                    val fm = fragment.childFragmentManager
                    val viewModel = target as CreateGalvaTixViewModel
                    val bottomSheet = LprBottomSheetFragment()
                    val confirm = ViewActionLambda(viewModel, 4)
                    bottomSheet.onConfirm = confirm
                    bottomSheet.show(fm, "t9.j")
                }
            }
            7 -> {
                val model = p as SubmitReviewModel
                val ui = source as QuickBookTicketReceiptUiState
                val activity = target as QuickBookReceiptActivity
                // Same rule as kind 3, but the QuickBook view model keeps its state in
                // receiptStateFlow.
                if (ui.rating == null && ui.reviewId != null) {
                    val dao = activity.viewModel
                    dao.receiptStateFlow.update { it.copy(showParkingReviewBtmSheet = model) }
                }
            }
            else -> {
                val model = p as SubmitReviewModel
                val ui = source as OnStreetTicketReceiptUiState
                val activity = target as OnStreetTicketReceiptActivity
                if (ui.rating == null && ui.reviewId != null) {
                    val vm = activity.viewModel
                    vm.mutableUiState.update { it.copy(showParkingReviewBtmSheet = model) }
                }
            }
        }
    }
}
