/*
 * Sends wuzzUuid through paymentSource.sendRequest, with the same flow as the auto approve toggle.
 * A Success maps the returned Wuzz into refreshTrigger. A Failure refreshes, sets error and logs
 * an auto pay toggle error event.
 */
package wuzz.detail

import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.detail.WuzzDetailViewModel
import app.order.Wuzz

suspend fun WuzzDetailViewModel.AutoPayToggleAction2() {
    cancelPackaging.value = true
    when (val result = paymentSource.sendRequest(wuzzUuid)) {
        is Success -> {
            refreshTrigger.value = WuzzDetailViewModel.mapToState(this@AutoPayToggleAction2, result.value as Wuzz)
        }
        is Failure -> {
            refresh()
            error.value = result.reason
            analytics.fillDeviceInfo(
                "Wuzz - Error",
                hashMapOf(
                    "page" to "Wuzz vehicle detail page",
                    "errorMessage" to result.reason.toString(),
                    "eventAction" to "Wuzz order - Auto pay toggle"
                ),
                true
            )
        }
    }
    // This reset runs after either branch, so the flag ends false once the request completes.
    cancelPackaging.value = false
}
