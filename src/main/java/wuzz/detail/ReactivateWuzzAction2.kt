/*
 * Forwards the current smartTagId through refundSource. On Success it launches
 * viewVehicleDetailAction(false). On Failure it stores the reason in error and logs a reactivate
 * error event.
 */
package wuzz.detail

import androidx.lifecycle.viewModelScope
import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.detail.WuzzDetailViewModel
import kotlinx.coroutines.launch

suspend fun WuzzDetailViewModel.ReactivateWuzzAction2() {
    cancelPackaging.value = true
    // When refreshTrigger has no value or no smartTagId, 0 is forwarded instead.
    when (val result = refundSource.forwardCode(refreshTrigger.value?.smartTagId ?: 0)) {
        is Success -> {
            // launch returns at once, so cancelPackaging is reset below without waiting for the
            // detail action to finish.
            viewModelScope.launch {
                viewVehicleDetailAction(false)
            }
        }
        is Failure -> {
            error.value = result.reason
            analytics.fillDeviceInfo(
                "Wuzz - Error",
                hashMapOf(
                    "page" to "Wuzz vehicle detail page",
                    "errorMessage" to result.reason.toString(),
                    "eventAction" to "Wuzz order - Reactivate wuzz"
                ),
                true
            )
        }
    }
    cancelPackaging.value = false
}
