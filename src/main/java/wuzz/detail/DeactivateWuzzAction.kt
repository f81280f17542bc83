/*
 * Requests deactivation with the current smart tag id, which is 0 when no state is loaded, and
 * memId, which is empty when null. A success starts a detail reload; a failure sets error and logs
 * an error event.
 */
package wuzz.detail

import androidx.lifecycle.viewModelScope
import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.detail.WuzzDetailViewModel
import app.fragment.trackEvent
import kotlinx.coroutines.launch

/**
 * Deactivates the wuzz and reloads the vehicle detail on success (or reports the error).
 */
suspend fun WuzzDetailViewModel.deactivateWuzzAction(memId: String?) {
  cancelPackaging.value = true

  when (val outcome = statusSource.fetchByKey(
    id = refreshTrigger.value?.smartTagId ?: 0,
    couponCode = memId ?: ""
  )) {
    is Success -> {
      // Launched in viewModelScope rather than called directly, so this function does not wait for
      // the reload to finish.
      viewModelScope.launch {
        viewVehicleDetailAction()
      }
    }
    is Failure -> {
      error.value = outcome.reason
      val event = hashMapOf<String, String>().apply {
        this["page"] = "Wuzz vehicle detail page"
        this["errorMessage"] = outcome.reason.toString()
        this["eventAction"] = "Wuzz order - Deactivate wuzz"
      }

      analytics.trackEvent("Wuzz - Error", event)
    }
  }

  cancelPackaging.value = false
}
