/*
 * Sends the requested auto-pay flag for wuzzUuid through ticketSource, with cancelPackaging held
 * true during the call. On success the returned Wuzz becomes refreshTrigger's state and the
 * vehicle is logged from it; on failure refresh() is called, the reason is published to error, and
 * an error event is logged.
 */
package wuzz.detail

import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.detail.WuzzDetailViewModel
import app.order.Wuzz
import app.fragment.trackEvent

/**
 * Uploads the auto-pay setting and updates the state from the response.
 * After a success, emits the stored ticket uuid once if an expired auto-pay was requested.
 */
suspend fun WuzzDetailViewModel.autoPayToggleAction(enable: Boolean) {
  cancelPackaging.value = true

  when (val outcome = ticketSource.setEnabled(wuzzUuid, enable)) {
    is Success -> {
      refreshTrigger.value = WuzzDetailViewModel.mapToState(this, outcome.value as Wuzz)

      refreshTrigger.value?.let {
        val event = hashMapOf<String, String>().apply {
          this["vehicleType"] = it.vehicleType ?: ""
          this["vehicleNumber"] = it.vehiclePlateNumber ?: ""
        }

        analytics.trackEvent("Wuzz order - Auto pay toggle", event)
      }
    }
    is Failure -> {
      refresh()
      error.value = outcome.reason

      val event = hashMapOf<String, String>().apply {
        this["page"] = "Wuzz vehicle detail page"
        this["errorMessage"] = outcome.reason.toString()
        this["eventAction"] = "Wuzz order - Auto pay toggle"
      }

      analytics.trackEvent("Wuzz - Error", event)
      // Clears the flag and returns early, so the turnOnEvtaZoAutoPay hand-off below runs only
      // after a success.
      cancelPackaging.value = false
      return
    }
  }

  // One-shot: ticketUuid is emitted once, then the flag resets, so later successful toggles emit
  // nothing.
  if (turnOnEvtaZoAutoPay) {
    priceChanged.value = ticketUuid
    turnOnEvtaZoAutoPay = false
  }

  cancelPackaging.value = false
}
