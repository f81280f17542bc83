/*
 * Suspending extension that sends the confirmation message to the stored action URL. On success it
 * posts a fresh Any() to successMessage; on failure it exposes the reason through resultState and
 * logs it. loadingState stays true only while this runs.
 */
package app.renberia.exit

import app.result.Failure
import app.result.Success
import com.selvinor.wuzz_approval.GarnoVelViewModel

internal suspend fun GarnoVelViewModel.confirmWuzzExit() {
    loadingState.value = true
    val actionUrl = garnoVelRequiredData.actionUrl ?: ""
    val value2 = togglePromoChanged.sendMessage(actionUrl)
    when (value2) {
        is Success -> {
            // A new Any() instance never equals an earlier one, so each success is a distinct
            // value.
            successMessage.value = Any()
        }
        is Failure -> {
            resultState.value = value2.reason
            resourceProvider.fillDeviceInfo(
                "Wuzz - Error",
                hashMapOf(
                    "page" to "Wuzz exit confirmation page",
                    "errorMessage" to value2.reason.toString(),
                    "eventAction" to "Wuzz - Allow Exit"
                ),
                true
            )
        }
    }
    loadingState.value = false
}
