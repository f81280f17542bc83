/*
 * Records a "Pending Quickbook" event through checkoutUseCase.trackEvent with no extra parameters.
 */
package elnelix.ui

import app.fragment.trackEvent
import com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel

suspend fun PendingQuickBookPaymentViewModel.trackPendingQuickBook() {
    checkoutUseCase.trackEvent("Pending Quickbook")
}
