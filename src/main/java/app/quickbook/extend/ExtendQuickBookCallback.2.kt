package app.quickbook.extend

import app.callbacks.MultiActionFunction
import app.coroutines.CoroutineLauncher
import app.lifecycle.ViewModelScopes
import app.processing.ProcessingDialogHelper
import app.resources.ColorLoader
import app.resources.DrawableLoader

// The kinds of ExtendQuickBookCallback (ExtendQuickBookCallback.kt) whose names are in no file yet: the EV charging status (6), the reload (10),
// the parking lock (17, no lock screen in the tree), the processing
// dialog (19), the payment panel's refresh and lock button, and the navigation read of kind 11. Moved out
// unchanged; their observers are in ExtendQuickBookFragment.2.kt. This file stays out of the build.

class ExtendQuickBookCallback {
    fun invoke(o: Any?) {
        when (action) {
            6 -> {
                val pair = o as Pair<*, *>
                val isInProgress = pair.first as Boolean
                val status = pair.second as String?
                fragment.binding!!.evChargingLayout.visibility =
                    if (status != null && status.length != 0) View.VISIBLE else View.GONE
                // Only an exact "CHARGING" match applies these colours.
                if (status == "CHARGING") {
                    val colors = ColorLoader.colorStateList(fragment.requireActivity(), 2131099812)
                    fragment.binding!!.evChargingButton.setTextColor(colors)
                    fragment.binding!!.evChargingButton.setStrokeColor(colors)
                    fragment.binding!!.evChargingButton.setIconTint(colors)
                }
                val button = fragment.binding!!.evChargingButton
                val icon = DrawableLoader.drawable(
                    fragment.requireActivity(),
                    if (status == "CHARGING") 2131231135 else 2131231114
                )
                button.setIcon(icon)
                fragment.binding!!.evChargingButton.text =
                    fragment.getString(if (status == "CHARGING") 2131952745 else 2131952610)
                // The button stays disabled while an action is in progress.
                fragment.binding!!.evChargingButton.isEnabled = !isInProgress
                // The dialog needs both an in-progress flag and a non-null status.
                if (isInProgress && status != null) {
                    val childFragmentManager = fragment.childFragmentManager
                    val title = fragment.getString(2131952358)
                    val message = fragment.getString(2131952823)
                    val iconRes: Int? = 2131231014
                    val positiveButtonText = fragment.getString(2131951790)
                    // The tag lookup stops a second dialog from stacking on one already attached
                    // under the same tag.
                    if (childFragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.title = title
                        dialog.message = message
                        dialog.subMessage = null
                        dialog.cancelOnTouchOutside = false
                        dialog.showCloseButton = false
                        dialog.positiveButtonText = positiveButtonText
                        dialog.negativeButtonText = null
                        dialog.iconRes = iconRes
                        dialog.onNegativeClick = null
                        dialog.onPositiveClick = null
                        dialog.isCancelableDialog = true
                        dialog.dismissOnPositive = true
                        dialog.onDismiss = null
                        dialog.onShow = null
                        dialog.show(childFragmentManager, "F8.w")
                    }
                }
            }
            10 -> {
                // The cast only checks the payload type, and its value is not used.
                o as Boolean
                val model = fragment.viewModel
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(model), null, 0,
                    ExtendQuickBookReloadTask(model, null), 3
                )
            }
                fragment.elneLixNavigation
            17 -> {
                val lockData = o as ParkingLockRequiredData?
                if (lockData != null) {
                    val helper = fragment.elneLixHelper
                    val activity = fragment.requireActivity()
                    val childFragmentManager = fragment.childFragmentManager
                    helper.showParkingLock(activity, childFragmentManager, lockData)
                }
            }
            19 -> {
                val isVisible = o as Boolean
                ProcessingDialogHelper.setVisible(fragment.childFragmentManager, isVisible, null)
            }
                builder.paymentInfo = data.paymentInfo
                builder.onRefreshRequested = ExtendQuickBookCallback(fragment, 10)
                val secondaryText = fragment.getString(2131951923)
                // The secondary button shows only when a parking lock exists and has not been used
                // yet.
                val showSecondary = data.hasParkingLock && !data.isParkingLockUsed
                val onSecondaryClick = ExtendQuickBookAction(fragment, 0)
                builder.secondaryButtonText = secondaryText
                builder.showSecondaryButton = showSecondary
                builder.onSecondaryButtonClick = onSecondaryClick
        }
    }
}
