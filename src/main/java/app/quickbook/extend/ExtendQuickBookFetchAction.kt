/*
 * Fetches the price of extending a quick-book booking and feeds the result into the view model's
 * LiveData fields. invoke first posts toastEvent with true and builds the extension window, which
 * runs from the stored check-out time to that time plus extensionEndTime seconds. It then asks
 * quickBookRepository for an EXTEND quote using the selected payment method and the mapped coupon.
 * A failure reason goes to closeEvent and a price goes to loadingLiveData, after which toastEvent
 * is posted again with false.
 */
package app.quickbook.extend

import app.parking4.QuickBookPriceCalculated
import app.payment.ParkingDisplayInfo
import app.result.Failure
import app.result.Success
import app.ui.ArticleMapper
import com.selvinor.zaldevio.extend.ExtendQuickBookViewModel
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ExtendQuickBookFetchAction(private val viewModel: ExtendQuickBookViewModel) {

    suspend fun invoke() {
        with(viewModel) {
            toastEvent.value = Triple(true, extensionEndTime, extendQuickBookRequiredData)
            // Instant.parse needs an ISO-8601 instant; any other text throws
            // DateTimeParseException, and then nothing below runs, including the closing
            // toastEvent post. The time is shown in the device's zone.
            val checkOutDateTime = ZonedDateTime.ofInstant(Instant.parse(extendQuickBookRequiredData.checkOutTime), ZoneId.systemDefault()).toLocalDateTime()
            // extensionEndTime counts seconds: 1800 ends the window 30 minutes after check-out.
            val extendedDateTime = ZonedDateTime.ofInstant(Instant.parse(extendQuickBookRequiredData.checkOutTime), ZoneId.systemDefault()).toLocalDateTime().plusSeconds(extensionEndTime)
            val paymentMethod = selectedExtension?.paymentMethod ?: ""
            val coupon = extensionQuote?.let { ArticleMapper.toDomainModel(it) }
            when (val quotePriceResult = quickBookRepository.calculatePrice("EXTEND", extendQuickBookRequiredData.locationSlotId, checkOutDateTime, extendedDateTime, extendQuickBookRequiredData.ticketUuid, paymentMethod, coupon, false)) {
                is Failure -> {
                    closeEvent.value = quotePriceResult.reason
                }
                is Success -> {
                    // The cast throws ClassCastException if the repository returns any other type.
                    // Each null fee below is shown as 0.
                    val quickBookPriceCalculated = quotePriceResult.value as QuickBookPriceCalculated
                    this.loadingLiveData.value =
                        ParkingDisplayInfo(
                            quickBookPriceCalculated.quickbookFee ?: 0,
                            quickBookPriceCalculated.subTotalFee ?: 0,
                            quickBookPriceCalculated.convenienceFee ?: 0,
                            quickBookPriceCalculated.platformFee ?: 0,
                            quickBookPriceCalculated.extensionFee ?: 0,
                            quickBookPriceCalculated.appliedDiscountAmount ?: 0,
                            quickBookPriceCalculated.penaltyFee ?: 0,
                            quickBookPriceCalculated.totalFee ?: 0,
                            quickBookPriceCalculated.actualPlatformFee ?: 0,
                        )
                }
            }
            // Runs after both branches, so the true posted at the start is always followed by
            // false unless an exception escapes first.
            toastEvent.value = Triple(false, extensionEndTime, extendQuickBookRequiredData)
        }
    }
}
