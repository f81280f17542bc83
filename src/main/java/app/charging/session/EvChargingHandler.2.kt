package app.charging.session

import app.coroutine.CoroutineLauncher
import app.lifecycle.ViewModelScopes

// The else branch of EvChargingHandler.invoke (EvChargingHandler.kt): it launches EvChargingClickTask, which no
// file holds (SessionDetailsLoader, which feeds the helpdesk chat of kind 3, reads a
// CouponItemListener.fetchSelectedCreditCard that no file holds either). Moved out unchanged; it goes back once
// the task is there. This file stays out of the build.

class EvChargingHandler {
  fun invoke(arg: Any?) {
    when (kind) {
      else -> {
        // Any other kind launches the click task in the view model's scope, which lives as long as
        // the view model and not the view.
        val model = activity.viewModel
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(model),
            null,
            0,
            EvChargingClickTask(model, null),
            3,
        )
      }
    }
  }
}
