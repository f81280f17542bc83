package app.quickbook.extend

import app.coroutines.CoroutineLauncher
import app.lifecycle.ViewModelScopes
import app.processing.ProcessingDialogHelper
import app.resources.ColorLoader
import app.resources.DrawableLoader

// The kinds of ExtendQuickBookCallback (ExtendQuickBookCallback.kt) whose names are in no file yet: the reload (10),
// the payment panel's refresh (the parking lock, kind 17, and the panel's lock button are back in the build), and the navigation read of kind 11. Moved out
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
                builder.paymentInfo = data.paymentInfo
                builder.onRefreshRequested = ExtendQuickBookCallback(fragment, 10)
        }
    }
}
