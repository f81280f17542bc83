package wuzz.detail

import androidx.lifecycle.viewModelScope
import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.detail.WuzzDetailViewModel
import app.order.Wuzz
import app.fragment.trackEvent
import kotlinx.coroutines.launch

/**
 * Loads the latest vehicle details. While an expired auto-pay is pending and the
 * vehicle doesn't have it yet, emits a parking event; for an active smart tag,
 * loads the options.
 */
suspend fun WuzzDetailViewModel.viewVehicleDetailAction(
  turnOnExpiredAutoPay: Boolean = false
) {
  // Launched follow-ups may still run after this flag returns to false.
  cancelPackaging.value = true

  when (val r = vehicleSource.sendRequest(wuzzUuid)) {
    is Success -> {
      refreshTrigger.value = WuzzDetailViewModel.mapToState(this, r.value as Wuzz)

      // This is the parameter, which shadows the property of the same name checked below.
      if (turnOnExpiredAutoPay) {
        viewModelScope.launch {
          ViewVehicleDetailAction2()
        }
      }

      // Reads the view model's property, not the parameter. A null state counts as not eligible.
      if (this.turnOnEvtaZoAutoPay) {
        val isEligibleForAutoPay =
          refreshTrigger.value?.isExpiredMembershipAutoPay == true

        if (!isEligibleForAutoPay) {
          packageCompleted.value = Any()
        }
      }

      // Exact, case-sensitive match. Any other status skips loading the options.
      if (refreshTrigger.value?.smartTagStatus == "ACTIVE") {
        viewModelScope.launch {
          loadWuzzOptionsAction()
        }
      }
    }
    is Failure -> {
      error.value = r.reason

      val event = hashMapOf<String, String>()

      event["page"] = "Wuzz vehicle detail page"
      event["errorMessage"] = r.reason.toString()
      event["eventAction"] = "Wuzz order - View vehicle detail"

      analytics.trackEvent("Wuzz - Error", event)
    }
  }

  cancelPackaging.value = false
}
