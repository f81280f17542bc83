/*
 * Updates the PIN screen in response to observed values, choosing the action by the fixed kind
 * each instance is created with. Kind 0 shows an inline error or a dialog depending on the failure
 * count. Kind 1 either finishes the activity with a result or shows a save-failure dialog. Kind 2
 * syncs one dot with its digit slot, kind 3 swaps the instruction text, and any other kind
 * disables the dots. The payload's expected type therefore depends on kind. Both dialogs use the
 * tag "F8.w" and are shown only when no fragment with that tag exists, so repeated emissions never
 * stack dialogs.
 */
package app.pin

import android.app.Activity
import android.view.View
import app.dialog.AlertDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.selvinor.pin.PinActivity
import com.selvinor.pin.R

class PinActivityCallback(
    private val activity: PinActivity,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(payload: Any) {
        when (kind) {
            0 -> {
                // Under three failures only the inline error label appears; from the third failure
                // on, a dialog replaces it. For example, failureCount 2 shows the label and 3
                // shows the dialog.
                if (activity.viewModel.failureCount < 3) {
                    (activity.binding.errorText as MaterialTextView).visibility = View.VISIBLE
                } else {
                    val supportFragmentManager = activity.supportFragmentManager
                    val message = activity.resources.getString(R.string.pin_submission_failed_message)
                    val positiveText = activity.resources.getString(R.string.dialog_button_ok)
                    // Dismissing the dialog and pressing OK are wired to different
                    // PinActivityAction kinds, 0 and 1.
                    val dismissListener = PinActivityAction(activity, 0)
                    val okListener = PinActivityAction(activity, 1)
                    // Skips showing the dialog if a fragment with this tag is already attached.
                    if (supportFragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.title = ""
                        dialog.message = message
                        dialog.positiveText = positiveText
                        dialog.negativeText = null
                        dialog.imageContent = null
                        dialog.okListener = okListener
                        dialog.isDismissAfterOkClick = true
                        dialog.dismissListener = dismissListener
                        dialog.cancelListener = null
                        dialog.show(supportFragmentManager, "F8.w")
                    }
                }
            }

            1 -> {
                // The payload must be a Boolean here, or the cast throws. True returns RESULT_OK
                // to the caller and closes the screen.
                if ((payload as Boolean)) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    val supportFragmentManager = activity.supportFragmentManager
                    val title = activity.resources.getString(R.string.pin_submission_failed)
                    val imageContent = R.drawable.icon_cancel
                    val message = activity.resources.getString(R.string.pin_save_failed_message)
                    val positiveText = activity.resources.getString(R.string.dialog_button_ok)
                    // This dialog sets no dismiss listener, so only the OK button triggers
                    // PinActivityAction kind 1.
                    val okListener = PinActivityAction(activity, 1)
                    if (supportFragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.title = title
                        dialog.message = message
                        dialog.positiveText = positiveText
                        dialog.negativeText = null
                        dialog.imageContent = imageContent
                        dialog.okListener = okListener
                        dialog.isDismissAfterOkClick = true
                        dialog.dismissListener = null
                        dialog.cancelListener = null
                        dialog.show(supportFragmentManager, "F8.w")
                    }
                }
            }

            // The payload is a slot index, and that dot is enabled exactly when the slot holds a
            // digit. For example, digits [5, null, null, null] with payload 1 disables dot 1.
            2 -> activity.pinDots[payload as Int].isEnabled = activity.viewModel.digits[payload] != null
            3 -> {
                // Maps the state to its instruction string: fourth, third and first each have
                // their own text, and any other state falls back to the reset message.
                val rawStringResId = when (payload as PinStateChange) {
                    PinKeyAction.fourth -> R.string.create_pin
                    PinKeyAction.third -> R.string.repeat_pin
                    PinKeyAction.first -> R.string.enter_pin_instruction
                    else -> R.string.reset_pin_message
                }
                (activity.binding.instructionText as MaterialTextView).text = activity.getString(rawStringResId)
            }

            else -> activity.disableDots()
        }
    }
}
