/*
 * Turns an error value into a one-button alert dialog. showErrorDialog picks an image, title,
 * message and button label for each known error type and passes them to showInfoDialog.
 * showInfoDialog builds an AlertDialogFragment and shows it under a fixed tag. Any other error
 * goes to DialogHelper.showResult instead. onSupportFinished is the one callback carried through
 * every path, and ErrorDialogs exposes the same entry point under two names.
 */
package app.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.parking3.ParkingError
import app.parking3.ServerUnavailable
import app.parking3.ErrorWithMessage
import app.parking3.SessionExpired
import app.parking3.Maintenance
import app.parking3.NetworkDown
import app.parking3.PaymentFailed
import app.parking3.Cancelled
import app.screen.support.OptionalCallbackInvoker

fun showInfoDialog(
    fragmentManager: FragmentManager,
    title: String,
    message: String,
    resId: Int,
    ok: String,
    onSupportFinished: () -> Unit
) {
    // Wraps onSupportFinished once per call; the dismiss listener set below is the only place here
    // that invokes it.
    val onDismissAlertListener = OptionalCallbackInvoker(onSupportFinished, 9)

    // A fragment already under this tag means a dialog from an earlier call is still attached, so
    // this call shows nothing and its onSupportFinished is never wired to a dialog; every dialog
    // built here uses this same tag.
    if (fragmentManager.findFragmentByTag("F8.w") == null) {
        val dialog = AlertDialogFragment()
        dialog.title = title
        dialog.message = message
        // No spannable text, link movement or animation, so the dialog shows plain text and the
        // single drawable given as resId.
        dialog.messageSpannableString = null
        dialog.isContentUsingLinkMovement = false
        dialog.isVerticalButtonMode = false
        // Only the positive button gets a label; the negative text and the ok and cancel listeners
        // below are left null.
        dialog.positiveText = ok
        dialog.negativeText = null
        dialog.imageContent = resId
        dialog.imageAnimation = null
        // With okListener null, this dismiss listener is the only hook that connects the dialog to
        // onSupportFinished.
        dialog.dismissListener = { onDismissAlertListener() }
        dialog.isDialogCancelable = true
        dialog.isDismissAfterOkClick = true
        dialog.okListener = null
        dialog.cancelListener = null
        dialog.show(fragmentManager, "F8.w")
    }
}

fun showErrorDialog(
    context: Context,
    supportFragmentManager: FragmentManager,
    onSupportFinished: () -> Unit,
    error: ErrorInfo2
) {
    // Branches are tried in order and the first matching type wins; each known type only changes
    // the image, the three strings and the button label, all passed unchanged to showInfoDialog.
    when (error) {
        is ServerUnavailable -> {
            val resId = R.drawable.ic_server_off
            val title = context.getString(R.string.Error_Page_Server_Title)
            val message = context.getString(R.string.Error_Page_Something_Wrong_3)
            val ok = context.getString(R.string.Error_Page_Server_Button)

            showInfoDialog(
                supportFragmentManager,
                title,
                message,
                resId,
                ok,
                onSupportFinished
            )
        }
        is NetworkDown -> {
            val resId = R.drawable.ic_address_error
            val title = context.getString(R.string.product_description_error1)
            val message = context.getString(R.string.payment_page_id_check_internet)
            val ok = context.getString(R.string.offline_confirm_dialog_no)

            showInfoDialog(
                supportFragmentManager,
                title,
                message,
                resId,
                ok,
                onSupportFinished
            )
        }
        is PaymentFailed -> {
            val resId = R.drawable.ic_card_info_error
            val title = context.getString(R.string.reward_detail_error_3)
            val message = context.getString(R.string.fintech_error_network_title)
            val ok = context.getString(R.string.offline_confirm_dialog_yes)
            showInfoDialog(
                supportFragmentManager,
                title,
                message,
                resId,
                ok,
                onSupportFinished
            )
        }
        is Cancelled -> {
            // Uses the same ic_server_off image as ServerUnavailable, so only the strings tell
            // these two dialogs apart.
            val resId = R.drawable.ic_server_off
            val title = context.getString(R.string.online_payment_summary_payment_cancelled_message)
            val message = context.getString(R.string.timer_finish_title)
            val ok = context.getString(R.string.offline_confirm_dialog_yes)

            showInfoDialog(
                supportFragmentManager,
                title,
                message,
                resId,
                ok,
                onSupportFinished
            )
        }
        is ErrorWithMessage -> {
            val resId = R.drawable.ic_ovo_something_wrong
            val title = context.getString(R.string.error_time_out)
            // The only branch whose body text comes from the error itself rather than from a
            // string resource.
            val message = error.message
            val ok = context.getString(R.string.offline_confirm_dialog_no)
            showInfoDialog(
                supportFragmentManager,
                title,
                message,
                resId,
                ok,
                onSupportFinished
            )
        }
        is SessionExpired -> {
            val resId = R.drawable.ic_expired_session
            val title = context.getString(R.string.session_expired_title)
            val message = context.getString(R.string.message_symmary_session_expired)
            val ok = context.getString(R.string.offline_confirm_dialog_no)
            showInfoDialog(
                supportFragmentManager,
                title,
                message,
                resId,
                ok,
                onSupportFinished
            )
        }
        is Maintenance -> {
            val resId = R.drawable.ic_ovo_label_off
            val title = context.getString(R.string.error_title_maintenance)
            val message = context.getString(R.string.maintenance_desciption_error)
            val ok = context.getString(R.string.offline_confirm_dialog_no)
            showInfoDialog(
                supportFragmentManager,
                title,
                message,
                resId,
                ok,
                onSupportFinished
            )
        }
        else -> {
            // Errors outside the listed types skip showInfoDialog and its tag check;
            // onSupportFinished is passed for both of the last two callback arguments.
            DialogHelper.showResult(
                context,
                supportFragmentManager,
                error as ErrorInfo2,
                null,
                onSupportFinished,
                onSupportFinished
            )
        }
    }
}

/** The error dialogs under the name their callers reach them by ([show] is [showErrorDialog]). */
object ErrorDialogs {
    /**
     * Forwards its arguments unchanged to the top-level function of the same name.
     */
    fun showErrorDialog(context: Context, fragmentManager: FragmentManager, onSupportFinished: () -> Unit, error: ErrorInfo2) =
        app.ui.showErrorDialog(context, fragmentManager, onSupportFinished, error)

    /**
     * A ParkingError is accepted where ErrorInfo2 is expected, so parking errors go through the
     * same branches.
     */
    fun show(context: Context, fragmentManager: FragmentManager, onSupportFinished: () -> Unit, error: ParkingError) =
        app.ui.showErrorDialog(context, fragmentManager, onSupportFinished, error)
}
