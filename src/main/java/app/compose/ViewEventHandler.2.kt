/*
 * Dispatches one UI callback argument to a screen, view model or fragment chosen by an integer
 * kind, casting both the stored target and the incoming argument to the types that kind expects.
 * Each branch either updates a view model's state flow, starts a coroutine in a view model's
 * scope, or calls into a fragment or activity. A kind with no branch does nothing. If the target
 * or argument has the wrong type for its kind, the cast throws ClassCastException before any state
 * changes.
 */
package app.compose

// The kinds of ViewEventHandler whose targets or members no file of the build declares yet (Wuzz ticket and
// digital ticket insurance, Wuzz QR-out, attachment picker, FAQ sections and search, receipts' ratings, location,
// welcome, preferred wallet, coupon terms, time selection, EvtaZo, insurance detail, coupon panel), moved out
// of ViewEventHandler.kt unchanged; they go back into its `when` when those types come in. This file stays out of
// the build.

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import app.callbacks.WuzzQrOutFragment2
import app.compose.factory.ActionThunk
import app.dialog.AlertDialogFragment
import app.detail.ItemDetailFragment
import app.error.ErrorInfo2
import app.mainscreen.startMainScreen
import app.parking3.ScannedParkingTicket
import app.melsato.ui.PpobModel
import app.screen.support.OvoTopUpItem
import app.ui.base.WelcomeFragment
import app.ui.counter.TimeSelectionFragment
import app.ui.toDisplayItem
import app.wallet.onboarding.PreferredWalletModel
import app.mission.MissionItem
import com.selvinor.attachment_picker.AttachmentPickerViewModel
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.faq.search.FaqArticleSearchViewModel
import com.selvinor.ppob_menu.PpobMenuActivity
import com.selvinor.preferred_wallet.PreferredWalletActivity

import com.selvinor.select_payment.SelectPaymentAndCouponViewModel
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryActivity
import com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsActivity
import com.selvinor.user_wallet.topup.ovo.TopUpOvoActivity
import com.selvinor.user_wuzz.locations.WuzzLocationsWebViewActivity
import evtazo.EvtaZoBtmSheetFragment
import insurance.select.InsuranceDetailFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Pairs the object to act on with the branch number. Both are fixed at construction, so one
 * instance always runs the same branch.
 */
internal class ViewEventHandlerMovedKinds(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            6 -> {
                // Kind 6 receives the picker's choice as a Boolean. Exactly one flag is set to
                // true in the copied state, and update retries the copy if the flow changes
                // concurrently.
                val isGallerySelected = arg as Boolean
                val target = target as AttachmentPickerViewModel
                target.uiState.update {
                    if (isGallerySelected) it.copy(isFileEnabled = true)
                    else it.copy(isGalleryEnabled = true)
                }
            }
            9 -> {
                // The clicked view is only type-checked here; the stored thunk does all the work.
                arg as View
                (target as ActionThunk).run()
            }
            11 -> {
                val value = arg as String
                val target = target as FaqArticleSearchViewModel
                // An empty query clears the results before the query is stored, so an old result
                // list is not left beside an empty search box. Non-empty text leaves the results
                // as they are.
                if (value.isEmpty()) {
                    target.resultsState.update { emptyList() }
                }
                target.queryState.update { value }
            }
            17 -> {
                arg as View
                val target = target as WelcomeFragment
                // Starts the main screen from the fragment's host activity. requireActivity throws
                // if the fragment is not attached.
                target.loadingPaymentNavigation.startMainScreen(target.requireActivity())
            }
            20 -> {
                val item = arg as PreferredWalletModel
                val target = target as PreferredWalletActivity
                val viewModel = target.viewModel
                // The activation update is a suspend call, so it runs in the view model's scope
                // and is cancelled when that view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.preferredWalletHandler.walletActivationStateUpdater(item)
                }
            }
            23 -> {
                val minutes = arg as Long
                val target = target as TimeSelectionFragment
                // The new minutes are stored before redrawing and notifying, so both see the new
                // value. onSelected is optional and is skipped when null.
                target.duration = minutes
                target.updateDisplay()
                target.onSelected?.invoke(target.duration)
            }
            28 -> {
                // The scanned ticket is only type-checked. The branch clears the coupon list by
                // setting the live data to null, and setting value directly must happen on the
                // main thread.
                arg as ScannedParkingTicket
                (target as SelectPaymentAndCouponViewModel).couponsLiveData.value = null
            }
        }
    }
}
