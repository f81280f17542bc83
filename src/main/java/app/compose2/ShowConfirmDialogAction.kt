/*
 * Reads a (show, fromEntry) pair from the UI state and does nothing when show is false. Otherwise
 * fromEntry picks one of two text sets. The entry variant gets an OK button and a negative
 * need-correct button wired to ScanActivityAction. The other variant uses the need-correct text as
 * its single positive button and has no negative button. A dialog is created only if none with the
 * same tag exists, and setNavigation is then called with (false, false) either way.
 */
package app.compose2

import androidx.compose.runtime.State
import app.callbacks.BooleanActionRunner
import app.compose2.ScanActivityAction
import app.dialog.AlertDialogFragment
import com.selvinor.scan_barcode.R
import com.selvinor.scan_barcode.ScanBarcodeActivity
import kotlinx.coroutines.CoroutineScope

// Asks the user to confirm the number plate, then resets the event.
class ShowConfirmDialogAction : suspend (CoroutineScope) -> Unit {

    private val state: State<ScanBarcodeUiState>
    private val activity: ScanBarcodeActivity

    constructor(
        state: State<ScanBarcodeUiState>,
        activity: ScanBarcodeActivity
    ) {
        this.state = state
        this.activity = activity
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val e = state.value.showInvalidPlateNumberErrorEvent
        val showError = e.first
        val isFromEntry = e.second
        // Example: (true, false) shows the not-match texts with one button, while (false, true)
        // returns without building a dialog or calling setNavigation.
        if (!showError) return

        val triple =
            if (isFromEntry) {
                Triple(
                    activity.getString(R.string.confirm_number_plate_site_entered),
                    activity.getString(R.string.confirm_number_plate_on_site),
                    activity.getString(R.string.i_ok)
                )
            } else {
                Triple(
                    activity.getString(R.string.confirm_number_plate_not_match),
                    activity.getString(R.string.correct_number_plate),
                    activity.getString(R.string.need_correct)
                )
            }

        val title = triple.first
        val message = triple.second
        val positiveText = triple.third
        val fragmentManager = activity.supportFragmentManager
        val imageContent: Int? = R.drawable.ic_vector
        // Only the entry variant gets negative text; the other passes null.
        val negativeText =
            if (isFromEntry) {
                activity.getString(R.string.need_correct)
            } else {
                null
            }
        // Both variants share this positive handler, and it receives isFromEntry along with the
        // activity.
        val onPositiveClick = BooleanActionRunner(isFromEntry, activity, 3)
        val onNegativeClick =
            if (isFromEntry) {
                ScanActivityAction(activity, 2)
            } else {
                null
            }

        // Looking up the tag first keeps a second copy from stacking on top if this runs again
        // while the dialog is still attached.
        val existing = fragmentManager.findFragmentByTag("F8.w")
        if (existing == null) {
            val dialog = AlertDialogFragment()
            dialog.title = title
            dialog.message = message
            dialog.messageSpannableString = null
            dialog.isContentUsingLinkMovement = false
            dialog.isVerticalButtonMode = false
            dialog.positiveText = positiveText
            dialog.negativeText = negativeText
            dialog.imageContent = imageContent
            dialog.imageAnimation = null
            dialog.dismissListener = null
            dialog.isDialogCancelable = true
            dialog.isDismissAfterOkClick = true
            dialog.okListener = onPositiveClick
            dialog.cancelListener = onNegativeClick
            dialog.show(fragmentManager, "F8.w")
        }

        // This runs on every path that passed the show check, including when an existing dialog
        // was found and no new one was created.
        activity.viewModel.setNavigation(Pair(false, false))
    }
}
