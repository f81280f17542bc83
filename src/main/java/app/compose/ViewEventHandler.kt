/*
 * Routes a one-argument callback to one of many screens, chosen by an integer kind fixed at
 * construction. Each instance holds one target and one kind. On invoke, the code casts the target
 * and the argument to the types that kind expects, then runs that branch's action: updating a
 * view-model state flow, starting an activity, copying text, showing a dialog, dismissing a
 * fragment or loading a URL. A target or argument of the wrong type for the kind fails at its
 * cast, and any kind without its own branch falls into the final else.
 */
package app.compose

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
import app.dialog.AlertDialogFragment
import app.dialog.terms.CouponTermsDialogFragment
import app.detail.ItemDetailFragment
import app.error.ErrorInfo2
import com.selvinor.scan_barcode.select_location.SelectLocationViewModel
import app.mainscreen.startMainScreen
import app.parking3.ScannedParkingTicket
import app.price.ui.PriceFragment
import app.melsato.ui.PpobModel
import app.screen.support.OvoTopUpItem
import app.ui.toDisplayItem
import app.wallet.onboarding.PreferredWalletModel
import app.mission.MissionItem
import com.selvinor.attachment_picker.AttachmentPickerViewModel
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.faq.search.FaqArticleSearchViewModel
import com.selvinor.ppob_menu.PpobMenuActivity
import com.selvinor.preferred_wallet.PreferredWalletActivity
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryActivity
import com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsActivity
import com.selvinor.user_wallet.topup.ovo.TopUpOvoActivity
import com.selvinor.user_wuzz.locations.WuzzLocationsWebViewActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import insurance.select.InsuranceDetailFragment
import evtazo.EvtaZoBtmSheetFragment
import evtazo.checkBox

/**
 * Implements Function1 so one instance can be passed wherever an (Any?) -> Unit lambda is
 * expected, and both fields stay fixed for the instance's life.
 */
internal class ViewEventHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * The expected type of arg depends entirely on kind, and every branch returns Unit.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            // Passes the entered string on with false as the second flag.
            0 -> (target as com.selvinor.otp.OtpActivity).viewModel.onOtpEntered(arg as String, false)
            1 -> {
                // Kinds 1 and 4 do the same work on different view-model types: the pair holds the
                // insurance display item, which is null when the ticket has no insurance because
                // of the safe call, and the editable flag. Assigning value replaces any earlier
                // pair.
                val it = arg as ScannedParkingTicket
                (target as com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel).insuranceData.value =
                    Pair(it.insurance?.toDisplayItem(), it.isInsuranceAndWuzzEditable)
            }
            2 -> {
                arg as View
                // This local shadows the constructor field, so every later use of target in this
                // branch means the fragment.
                val target = target as WuzzQrOutFragment2
                // Reports true only when no date is selected and the box is ticked, otherwise null.
                target.viewModel?.invoke(
                    if (target.selectedDate.isEmpty() && target.binding!!.checkBox.isChecked) true else null
                )
                // The result is computed from the checkbox before dismiss runs, so it reflects the
                // state the user left.
                target.dismiss()
            }
            3 -> {
                arg as View
                (target as com.selvinor.user_digital_parking_ticket.ExpandBarcodeActivity).finish()
            }
            4 -> {
                val it = arg as ScannedParkingTicket
                (target as com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel).insuranceData.value =
                    Pair(it.insurance?.toDisplayItem(), it.isInsuranceAndWuzzEditable)
            }
            5 -> {
                // The argument is the text to copy; it goes to the clipboard under the label
                // "Copied text", followed by a long toast.
                val value = arg as String
                val target = target as com.selvinor.referral.ui.learn_more.ReferralLearnMoreActivity
                (target.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "Copied text", value
                    )
                )
                Toast.makeText(
                    target, target.resources.getString(2131951795), Toast.LENGTH_LONG
                ).show()
            }
            7 -> {
                val value = arg as Long
                val vm = (target as com.selvinor.faq.article_sections.ListArticleSectionActivity).viewModel
                // update swaps in a copy of the state that changes only goToDetailArticle and
                // keeps every other field.
                vm.sectionState.update { it.copy(goToDetailArticle = value) }
            }
            8 -> {
                val hideBadge = arg as Boolean
                (target as View).visibility = if (hideBadge) View.GONE else View.VISIBLE
            }
            10 -> {
                // The callback object is only type-checked; a back press steps the web view one
                // entry back in its history.
                arg as OnBackPressedCallback
                (target as CustomWebViewActivity).binding.webView.goBack()
            }
            12 -> {
                val item = arg as MissionItem
                val target = target as MissionHistoryActivity
                target.startActivity(
                    Intent(
                        target,
                        MissionHistoryDetailsActivity::class.java,
                    ).apply {
                        // The details screen receives the mission under the "MISSION_ID" extra.
                        putExtra("MISSION_ID", item.id)
                    },
                )
            }
            13 -> {
                val rating = arg as Int
                val target = target as com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity
                val viewModel = target.viewModel
                // The rating is written into the receipt state first, then RESULT_OK is set for
                // the caller; setResult alone does not close the activity.
                viewModel.mutableReceiptState.update {
                    it.copy(rating = rating)
                }
                target.setResult(Activity.RESULT_OK)
            }
            15 -> {
                arg as View
                val target = target as PriceFragment
                // The alert is built only when priceState is 1; any other value makes this click
                // do nothing.
                if (target.priceState == 1) {
                    val fm = target.childFragmentManager
                    val title = target.getString(2131952430)
                    val message = target.getString(2131952431)
                    val okText = target.getString(2131952338)
                    // Only one such dialog is shown at a time.
                    if (fm.findFragmentByTag("F8.w") == null) {
                        // The dialog is configured with a single positive button, no image, no
                        // listeners, and dismissal after the OK click.
                        val dialog = AlertDialogFragment()
                        dialog.title = title
                        dialog.message = message
                        dialog.imageContent = null
                        dialog.positiveText = okText
                        dialog.negativeText = null
                        dialog.okListener = null
                        dialog.cancelListener = null
                        dialog.isDismissAfterOkClick = true
                        dialog.dismissListener = null
                        dialog.show(fm, "F8.w")
                    }
                }
            }
            16 -> {
                val item = arg as OvoTopUpItem
                val target = target as TopUpOvoActivity
                val viewModel = target.viewModel
                viewModel.state.update {
                    // The flag true is paired with the chosen item so the state carries both the
                    // navigation request and its target.
                    it.copy(goToDetailInstruction = true to item)
                }
            }
            18 -> {
                val item = arg as PpobModel
                val target = target as PpobMenuActivity
                val viewModel = target.viewModel
                // Items marked comingSoon open the coming-soon sheet; all others request the
                // detail screen with the item.
                if (item.comingSoon) viewModel.menuState.update { it.copy(showComingSoonBtmSheet = true) }
                else viewModel.menuState.update { it.copy(goToPpobDetail = Pair(true, item)) }
            }
            // The argument is the URL, and the second loadUrl parameter is passed as null.
            19 -> (target as com.selvinor.loan.LoanActivity).loadUrl(arg as String, null)
            22 -> {
                val next = arg as Int
                val target = target as com.selvinor.location_detail.LocationDetailActivity
                val viewModel = target.viewModel
                viewModel.state.update {
                    // The image list is read from the current state value rather than from the
                    // lambda's it, then paired with the received Int.
                    it.copy(goToPhotoViewer = Pair(viewModel.state.value.imageUrls, next))
                }
            }
            24 -> {
                arg as View
                val target = target as EvtaZoBtmSheetFragment
                // The listener gets a Boolean only while autoPayState is null: true when
                // expiryDate is empty and the box is ticked, false otherwise. When autoPayState is
                // set it gets null. For example, with a null autoPayState, an empty date and a
                // ticked box, it receives true.
                target.expiryListener?.invoke(
                    if (target.autoPayState == null) {
                        target.expiryDate.isEmpty() && target.binding!!.checkBox.isChecked
                    } else {
                        null
                    }
                )
                // checked is set after the listener runs and before dismissal.
                target.checked = true
                target.dismiss()
            }
            25 -> {
                arg as View
                val target = target as ItemDetailFragment
                // Copying happens only while showBadge is false; the copied text falls back to
                // empty when description is null.
                if (!target.showBadge) {
                    val value = target.description.orEmpty()
                    val clipboard = target.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            "Copied text",
                            value
                        )
                    )
                    Toast.makeText(
                        target.activity, target.resources.getString(2131952673), Toast.LENGTH_LONG
                    ).show()
                }
            }
            // The cast accepts null, so a null argument clears the selected location.
            14 -> (target as SelectLocationViewModel).selectedLocation = arg as ErrorInfo2?
            21 -> {
                arg as View
                val target = target as CouponTermsDialogFragment
                // Follows the same rule as kind 24, gated on hasConsented instead of autoPayState.
                target.consentListener?.invoke(
                    if (target.hasConsented == null) {
                        target.expiryDate.isEmpty() && target.binding!!.checkBox.isChecked
                    } else {
                        null
                    }
                )
                // consentResult is set after the listener has been called.
                target.consentResult = true
                target.dismiss()
            }
            26 -> {
                arg as View
                (target as InsuranceDetailFragment).dismiss()
            }
            27 -> {
                val target = target as WuzzLocationsWebViewActivity
                // The argument is the URL, loaded with a null second parameter as in kind 19.
                target.loadUrl(arg as String, null)
            }
            else -> {
                // Every kind not listed above lands here, so those kinds need a
                // QiqoReceiptActivity target and an Int argument. The branch stores the rating and
                // sets RESULT_OK in the same order as kind 13.
                val rating = arg as Int
                val target = target as com.selvinor.qiqo_receipt.receipt.QiqoReceiptActivity
                val viewModel = target.viewModel
                viewModel.mutableDetailsState.update {
                    it.copy(rating = rating)
                }
                target.setResult(Activity.RESULT_OK)
            }
        }
    }
}
