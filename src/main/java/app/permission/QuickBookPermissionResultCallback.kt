/*
 * Handles activity results for the parking lock screen. Index 0 expects a Boolean: true starts the
 * BLE scan and false finishes the activity. Any other index expects a map of permission results.
 * When every permission is granted, any open request dialog is dismissed and the bluetooth check
 * is rerun; otherwise a permission-required dialog is shown under the same tag.
 */
package app.permission

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.DialogFragment
import app.callbacks.ActionRunner
import app.dialog.AlertDialogFragment
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.quick_book_parking_lock.R

class QuickBookPermissionResultCallback : ActivityResultCallback<Any?> {

    val activity: QuickBookParkingLockActivity

    val index: Int

    constructor(activity: QuickBookParkingLockActivity, index: Int) {
        this.activity = activity
        this.index = index
    }

    override fun onActivityResult(t: Any?) {
        when (index) {
            0 -> {
                val isSuccess = t as Boolean
                if (isSuccess) {
                    activity.startBleScan()
                }
                else {
                    activity.finish()
                }
            }
            else -> {
                val permissions = t as Map<*, *>
                // An empty map contains no false value, so it is treated as all permissions
                // granted and goes on to the scan.
                if (!permissions.containsValue(false)) {
                    // A grant dismisses the denial dialog from an earlier result, because both are
                    // found by the same tag.
                    val requestDialog = activity.supportFragmentManager.findFragmentByTag("BluetoothRequestTag")
                    if (requestDialog != null) {
                        (requestDialog as DialogFragment).dismiss()
                    }
                    activity.checkBluetoothAndScan()
                }
                else {
                    val fragmentManager = activity.supportFragmentManager
                    val title = activity.getString(R.string.permission_required)
                    val message = activity.getString(R.string.devlop_bluetooth_required_message)
                    val positiveText = activity.getString(R.string.label_ok)
                    val okAction = ActionRunner(28, activity, activity)
                    val negativeText = activity.resources.getString(R.string.cancel)
                    // Cancel maps to action 8, which always finishes the activity, and dismiss
                    // maps to action 9, which finishes it unless both BLUETOOTH_SCAN and
                    // BLUETOOTH_CONNECT are granted.
                    val cancelAction = QuickBookPermissionAction(activity, 8)
                    val dismissAction = QuickBookPermissionAction(activity, 9)
                    // The tag check stops repeated denials from stacking a second dialog on top of
                    // one that is already showing.
                    if (fragmentManager.findFragmentByTag("BluetoothRequestTag") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.title = title
                        dialog.message = message
                        dialog.messageSpannableString = null
                        dialog.isContentUsingLinkMovement = false
                        dialog.isVerticalButtonMode = false
                        dialog.positiveText = positiveText
                        dialog.negativeText = negativeText
                        dialog.imageContent = null
                        dialog.imageAnimation = null
                        dialog.dismissListener = dismissAction
                        dialog.isDialogCancelable = true
                        dialog.isDismissAfterOkClick = false
                        dialog.okListener = okAction
                        dialog.cancelListener = cancelAction
                        dialog.show(fragmentManager, "BluetoothRequestTag")
                    }
                }
            }
        }
    }
}
