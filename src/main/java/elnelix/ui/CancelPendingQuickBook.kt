/*
 * Cancels the pending quick-book stored in resultLiveData through repository.cancel, keeping
 * showDialogEvent true while it runs and false afterwards. A Success fires snackbarEvent with a
 * fresh Any, and a Failure hands its reason to closeEvent.
 */
package elnelix.ui

import app.fragment.trackEvent
import app.result.Failure
import app.result.Success
import com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel

suspend fun PendingQuickBookPaymentViewModel.cancelPendingQuickBook() {
    val dialogEvent = showDialogEvent
    checkoutUseCase.trackEvent("Cancel Pending Quickbook")
    dialogEvent.value = true
    val requiredData = resultLiveData.value as PendingQuickBookPaymentRequiredData?
    if (requiredData == null) {
        dialogEvent.value = false
        return
    }

    val response = repository.cancel(requiredData.activityUuid)
    when (response) {
        is Success -> {
            snackbarEvent.value = Any()
        }
        is Failure -> {
            closeEvent.value = response.reason
        }
    }

    dialogEvent.value = false
}
