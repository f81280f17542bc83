package wuzz.detail

import androidx.lifecycle.viewModelScope
import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.detail.WuzzDetailViewModel
import app.fragment.trackEvent
import kotlinx.coroutines.launch

/**
 * Activates the wuzz and reloads the vehicle detail on success.
 */
suspend fun WuzzDetailViewModel.activateWuzzAction() {
  // Stays true for the whole call. Both branches fall through to the reset at the end.
  cancelPackaging.value = true

  // Activate for the current smart tag, then reload the details
  when (val outcome = extendSource.forwardCode(
    refreshTrigger.value?.smartTagId ?: 0
  )) {
    is Success -> {
      // The reload is launched, not awaited, so cancelLiveData becomes false before the new
      // details arrive.
      viewModelScope.launch {
        viewVehicleDetailAction()
      }
    }
    is Failure -> {
      error.value = outcome.reason
      val event = hashMapOf<String, String>()

      event["page"] = "Wuzz vehicle detail page"
      event["errorMessage"] = outcome.reason.toString()
      event["eventAction"] = "Wuzz order - Activate wuzz"

      analytics.trackEvent("Wuzz - Error", event)
    }
  }

  cancelPackaging.value = false
}
