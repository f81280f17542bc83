/*
 * Sends the requested auto-approve flag for wuzzUuid through cancelUseCase, with cancelPackaging
 * held true for the whole call. On success the returned Wuzz replaces refreshTrigger's state, and
 * the analytics event reads the vehicle from that new state; on failure refresh() is called, the
 * reason goes to error, and an error event is logged.
 */
package wuzz.detail

import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.detail.WuzzDetailViewModel
import app.order.Wuzz
import app.fragment.trackEvent

/**
 * Uploads the auto-approve setting and updates the state from the response.
 */
suspend fun WuzzDetailViewModel.autoApproveToggleAction(enable: Boolean) {
  cancelPackaging.value = true

  when (val outcome = cancelUseCase.setFeature(
    uuid = wuzzUuid,
    enabled = enable
  )) {
    is Success -> {
      // The success value is cast straight to Wuzz before mapping.
      refreshTrigger.value = WuzzDetailViewModel.mapToState(this, outcome.value as Wuzz)

      refreshTrigger.value?.let {
        analytics.trackEvent(
          "Wuzz order - Auto approve toggle",
          hashMapOf(
            "vehicleType" to (it.vehicleType ?: ""),
            "vehicleNumber" to (it.vehiclePlateNumber ?: "")
          ),
        )
      }
    }
    is Failure -> {
      refresh()
      error.value = outcome.reason
      analytics.trackEvent("Wuzz - Error", hashMapOf(
        "page" to "Wuzz vehicle detail page",
        "errorMessage" to outcome.reason.toString(),
        "eventAction" to "Wuzz order - Auto approve toggle"
      ))
    }
  }

  // Reached after either branch, clearing the flag set at the start.
  cancelPackaging.value = false
}
