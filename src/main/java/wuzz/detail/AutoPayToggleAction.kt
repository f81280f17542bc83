package wuzz.detail

import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.detail.WuzzDetailViewModel

/**
 * Uploads the auto-pay setting and updates the state from the response.
 * After a success, emits the stored ticket uuid once if an expired auto-pay was requested.
 */
suspend fun WuzzDetailViewModel.autoPayToggleAction(enable: Boolean) {
  cancelLiveData.value = true

  when (val outcome = ticketSource.setAutoPay(wuzzUuid, enable)) {
    is Success -> {
      refreshTrigger.value = mapToState(outcome.value)

      refreshTrigger.value?.let {
        val event = hashMapOf<String, String>().apply {
          this["vehicleType"] = it.vehicleType ?: ""
          this["vehicleNumber"] = it.vehiclePlateNumber ?: ""
        }

        analytics.trackEvent("Wuzz order - Auto pay toggle", event, shouldSendToMoengage = true)
      }
    }
    is Failure -> {
      refresh()
      memberLiveData.value = outcome.reason

      val event = hashMapOf<String, String>().apply {
        this["page"] = "Wuzz vehicle detail page"
        this["errorMessage"] = outcome.reason.toString()
        this["eventAction"] = "Wuzz order - Auto pay toggle"
      }

      analytics.trackEvent("Wuzz - Error", event, shouldSendToMoengage = true)
      cancelLiveData.value = false
      // Returns early, so this branch clears cancelLiveData itself. turnOnExpiredAutoPay stays set
      // for a later success.
      return
    }
  }

  // Reached only after a success. The flag is cleared so the ticket uuid is emitted once per
  // request.
  if (turnOnExpiredAutoPay) {
    priceLiveData.value = ticketUuid
    turnOnExpiredAutoPay = false
  }

  cancelLiveData.value = false
}
