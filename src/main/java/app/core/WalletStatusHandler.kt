/*
 * Turns a wallet error into a reaction for the user. Three error kinds each build an
 * AlertDialogFragment with a title, message and image and show it under the shared tag "F8.w". One
 * kind starts a new activity and finishes the current one, and every other error is handed to
 * DialogHelper.showResult together with the retry callback. Because the three dialogs share one
 * tag, a dialog of any of these kinds already found in the fragment manager blocks the next one,
 * whatever its kind.
 */
package app.core

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.dialog.AlertDialogFragment
import app.dialog.ContextAction
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.ovo.OvoActiveNoPinError
import app.ovo.OvoBlockMsisdnError
import app.ovo.OvoNotExistError
import app.ovo.CyteRenIncompleteError
import app.ovo.WalletErrorInfo
import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenActivity

/**
 * onRetry is only used in the fallback branch; the three dialog branches show nothing when a
 * dialog with the shared tag is already present.
 */
fun handleWalletStatus(context: Context,
                       fragmentManager: FragmentManager,
                       walletError: WalletErrorInfo,
                       onRetry: () -> Unit) {
    when (walletError) {
        is OvoNotExistError -> {
            // This case takes its message straight from the error, while the other two dialog
            // cases format a string resource with the error's phone number.
            val message = walletError.message
            val title = context.getString(R.string.wallet_ovo_not_existed_title)
            val ok = ContextAction(context, 4)
            val cancel = ContextAction(context, 5)
            // The check and the show use the same tag, so repeated calls while the dialog is
            // attached do not stack dialogs.
            if (fragmentManager.findFragmentByTag("F8.w") == null) {
                val dialog = AlertDialogFragment()
                dialog.title = title
                dialog.message = message
                dialog.messageSpannableString = null
                dialog.isContentUsingLinkMovement = false
                dialog.isVerticalButtonMode = false
                dialog.negativeText = ""
                dialog.positiveText = null
                dialog.imageContent = R.drawable.ic_sad
                dialog.imageAnimation = null
                dialog.dismissListener = cancel
                dialog.isDialogCancelable = true
                dialog.isDismissAfterOkClick = true
                dialog.okListener = ok
                dialog.cancelListener = null
                dialog.show(fragmentManager, "F8.w")
            }
        }

        is CyteRenIncompleteError -> {
            // The new activity is started before this one is finished, and
            // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result request on to it, so its
            // result reaches whoever started this one.
            val intent = Intent(context, CreateCyteRenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            // The context must be an AppCompatActivity here, because the next line casts and
            // finishes it; any other context makes the cast throw.
            context.startActivity(intent)
            (context as AppCompatActivity).finish()
        }

        is OvoActiveNoPinError -> {
            val phoneNumber = walletError.phoneNumber
            val title = context.getString(R.string.wallet_ovo_inactive_title)
            val message = context.getString(R.string.wallet_ovo_inactive_message, phoneNumber)
            val ok = ContextAction(context, 6)
            val cancel = ContextAction(context, 7)
            if (fragmentManager.findFragmentByTag("F8.w") == null) {
                val dialog = AlertDialogFragment()
                dialog.title = title
                dialog.message = message
                dialog.messageSpannableString = null
                dialog.isContentUsingLinkMovement = false
                dialog.isVerticalButtonMode = false
                dialog.negativeText = ""
                dialog.positiveText = null
                // The setup matches the first dialog apart from the title, message, image and
                // ContextAction values.
                dialog.imageContent = R.drawable.ic_card_ovo
                dialog.imageAnimation = null
                dialog.dismissListener = cancel
                dialog.isDialogCancelable = true
                dialog.isDismissAfterOkClick = true
                dialog.okListener = ok
                dialog.cancelListener = null
                dialog.show(fragmentManager, "F8.w")
            }
        }

        is OvoBlockMsisdnError -> {
            val phoneNumber = walletError.phoneNumber
            val title = context.getString(R.string.wallet_ovo_blocked_msisdn_title)
            val message = context.getString(R.string.wallet_ovo_blocked_msisdn_message, phoneNumber)
            val ok = ContextAction(context, 8)
            val cancel = ContextAction(context, 9)
            // This dialog shares the tag with the other two, so an open dialog from another wallet
            // case also blocks this one.
            if (fragmentManager.findFragmentByTag("F8.w") == null) {
                val dialog = AlertDialogFragment()
                dialog.title = title
                dialog.message = message
                dialog.messageSpannableString = null
                dialog.isContentUsingLinkMovement = false
                dialog.isVerticalButtonMode = false
                dialog.negativeText = ""
                dialog.positiveText = null
                dialog.imageContent = R.drawable.ic_sad
                dialog.imageAnimation = null
                dialog.dismissListener = cancel
                dialog.isDialogCancelable = true
                dialog.isDismissAfterOkClick = true
                dialog.okListener = ok
                dialog.cancelListener = null
                dialog.show(fragmentManager, "F8.w")
            }
        }

        else -> {
            // Any other error must also be an ErrorInfo2, or the cast throws; onRetry is passed on
            // as sanitize and a fixed ContextAction as the cancel handler.
            DialogHelper.showResult(context,
                fragmentManager,
                walletError as ErrorInfo2,
                onCancel = ContextAction(context, 3),
                sanitize = onRetry)
        }
    }
}
