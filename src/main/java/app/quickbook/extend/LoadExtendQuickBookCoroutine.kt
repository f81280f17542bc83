/*
 * Submits a quick-book extension for the view model's ticket and reports the outcome through its
 * live values. It first logs an Extend Quickbook event and sets snackbarEvent to true. It then
 * sends the ticket, the selected extension, the quote, the loading amount and a start and end
 * time, where the end is the checkout time plus extensionEndTime seconds.
 */
package app.quickbook.extend

import onstreet.toDomainModel
import app.fragment.trackEvent
import app.result.Failure
import app.result.Success
import onstreet.toWallet
import com.selvinor.zaldevio.extend.ExtendQuickBookViewModel
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class LoadExtendQuickBookCoroutine(
    private val viewModel: ExtendQuickBookViewModel
) {
    suspend operator fun invoke() {
        // A missing wallet name or coupon code is tracked as "-", and the insurance type is always
        // "-".
        val param = hashMapOf<String, Any>(
            "walletName" to (viewModel.selectedExtension?.paymentMethodName ?: "-"),
            "insuranceType" to "-",
            "couponCode" to (viewModel.extensionQuote?.couponCode ?: "-"),
            "IsOverstay" to if (viewModel.extendQuickBookRequiredData.isOverStayed) "yes" else "no"
        )
        viewModel.extendUseCase.trackEvent("Extend Quickbook", param)
        viewModel.snackbarEvent.value = true
        val data = viewModel.loadingLiveData.value

        // The checkout time is parsed as an instant and converted to the device zone, so an
        // extensionEndTime of 3600 ends one hour after it.
        when (
            val result = viewModel.ticketRepository.sendPairedRequest(
                viewModel.extendQuickBookRequiredData.ticketUuid ?: "",
                viewModel.selectedExtension?.let { it.toWallet() },
                viewModel.extensionQuote?.let { it.toDomainModel() },
                data?.amount ?: 0,
                viewModel.isSubmitting,
                Instant.parse(viewModel.extendQuickBookRequiredData.checkOutTime)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime(),
                Instant.parse(viewModel.extendQuickBookRequiredData.checkOutTime)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
                    .plusSeconds(viewModel.extensionEndTime)
            )
        ) {
            is Success -> viewModel.retryEvent.value = result.value
            is Failure -> {
                // On failure the snackbar flag is cleared and the reason is published, while
                // success only sets retryEvent.
                viewModel.snackbarEvent.value = false
                viewModel.refreshEvent.value = result.reason
            }
        }
    }
}
