package app.quickbook.extend

import app.coroutines.CoroutineLauncher
import app.lifecycle.ViewModelScopes
import app.processing.ProcessingDialogHelper
import app.resources.ColorLoader
import app.resources.DrawableLoader

// The kinds of ExtendQuickBookCallback (ExtendQuickBookCallback.kt) whose names are in no file yet: the reload (10),
// the parking lock (17, no lock screen in the tree), the payment panel's refresh and lock button, and the navigation read of kind 11. Moved out
// unchanged; their observers are in ExtendQuickBookFragment.2.kt. This file stays out of the build.

class ExtendQuickBookCallback {
    fun invoke(o: Any?) {
        when (action) {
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
