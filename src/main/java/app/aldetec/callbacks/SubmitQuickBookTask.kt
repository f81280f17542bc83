/*
 * Recalculates the quick-book price for the pending dialog, coupon and window, and stores the fee
 * breakdown in displayInfo, which the order task later reads for its total. dialogEvents carries
 * true with the dialog name while the request runs, and false afterwards whichever way it ends.
 */
package app.aldetec.callbacks

import app.parking4.QuickBookPriceCalculated
import app.payment.ParkingDisplayInfo
import app.ui.ArticleMapper
import com.selvinor.create_quick_book.AldeTecViewModel

class SubmitQuickBookTask(private val model: AldeTecViewModel) {
    suspend fun run() {
        model.dialogEvents.value = Pair(
            true,
            model.pendingDialog?.name.orEmpty()
        )
        // A missing dialog id is sent as 0 and a missing payment method as a blank string.
        when (val pqValue = model.priceRepository.calculatePrice(
            "CREATE",
            model.pendingDialog?.id ?: 0,
            model.startLocation,
            model.endLocation,
            null,
            model.pendingRequest?.paymentMethod.orEmpty(),
            model.pendingResult?.let { couponModel ->
                couponModel
                    .let { ArticleMapper.toDomainModel(it) }
            },
            false,
        )) {
            is app.result.Success -> {
                // The calculated fees, typed for the reads below.
                val pqValue = lazyOf(pqValue.value as QuickBookPriceCalculated)
                // Each fee the calculation leaves null is stored as 0.
                model.displayInfo.value = ParkingDisplayInfo(
                    pqValue.value.quickbookFee ?: 0,
                    pqValue.value.subTotalFee ?: 0,
                    pqValue.value.convenienceFee ?: 0,
                    pqValue.value.platformFee ?: 0,
                    pqValue.value.extensionFee ?: 0,
                    pqValue.value.appliedDiscountAmount ?: 0,
                    pqValue.value.penaltyFee ?: 0,
                    pqValue.value.totalFee ?: 0,
                    pqValue.value.actualPlatformFee ?: 0,
                )
            }
            is app.result.Failure -> {
                // On failure, displayInfo keeps its previous value and the reason goes to
                // shareEvents.
                model.shareEvents.value = pqValue.reason
            }
        }
        model.dialogEvents.value = Pair(
            false,
            model.pendingDialog?.name.orEmpty()
        )
    }

}
