package wuzz.detail

import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.detail.WuzzDetailViewModel

suspend fun WuzzDetailViewModel.AutoPayToggleAction2() {
    // The flag stays true while the request is in flight and is set back to false after either
    // result.
    cancelLiveData.value = true
    when (val result = paymentSource.updateAutoPay(wuzzUuid)) {
        is Success -> {
            // The new state is built straight from the returned data, with no second fetch.
            refreshTrigger.value = WuzzDetailViewModel.mapToState(this@AutoPayToggleAction2, result.data)
        }
        is Failure -> {
            // A failure returns no data, so the state is reloaded before the reason is exposed.
            refresh()
            memberLiveData.value = result.reason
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
    cancelLiveData.value = false
}
