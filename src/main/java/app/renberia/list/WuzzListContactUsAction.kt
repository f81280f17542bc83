/*
 * Logs the contact-us event, then calls tracker.contactUs with topUpLiveData set to true while it
 * runs.
 */
package app.renberia.list

import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.WuzzListViewModel

internal suspend fun WuzzListViewModel.wuzzListContactUsAction() {
    service.fillDeviceInfo("Wuzz order - Contact us", hashMapOf(), true)
    topUpLiveData.value = true
    when (val result = tracker.contactUs()) {
        is Success -> walletLiveData.value = result.value
        is Failure -> {
            // On failure the reason goes to zoneLiveData and an error event naming page and action
            // is logged.
            zoneLiveData.value = result.reason
            service.fillDeviceInfo(
                "Wuzz - Error", hashMapOf(
                    "page" to "Wuzz list page",
                    "errorMessage" to result.reason.toString(),
                    "eventAction" to "Wuzz order - Contact us"
                ), true
            )
        }
    }
    // Reached after both Success and Failure, so the flag drops whichever result returns.
    topUpLiveData.value = false
}
