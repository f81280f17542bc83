/*
 * Loads an estimated parking total for a ticket into an EstTotalViewModel. showError is true while
 * the work runs and is set false on every exit. On success the repository's amounts are copied
 * into an EstTotalModel in estTotal, with totalAmount also in showSuccess; on failure both are
 * cleared.
 */
package estimate

import app.result.Failure
import app.result.Success
import com.selvinor.common_parking_ticket.est_total.EstTotalViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadEstTotal(
    model: EstTotalViewModel,
    ticketId: String?,
    entryTime: String,
    exitTime: String,
    vehicleType: String,
    startDate: String,
    endDate: String
) {
    model.showError.value = true

    // With no ticket, no request is made and estTotal and showSuccess keep whatever they held
    // before.
    if (ticketId == null) {
        model.showError.value = false
        return
    }

    val result = model.repository.getEstTotal(
        ticketId,
        entryTime,
        exitTime,
        vehicleType,
        startDate,
        endDate
    )

    when (result) {
        is Success -> {
            val totalAmount = result.value.totalAmount
            // The fields are mapped by position: totalAmount to estFee, fee to parkingFee,
            // appliedDiscountAmount to couponFee and insurance.fee to insuranceFee.
            val estTotalModel = EstTotalModel(
                totalAmount,
                result.value.fee,
                result.value.appliedDiscountAmount,
                result.value.insurance.fee,
                result.value.platformFee,
                result.value.actualPlatformFee,
                result.value.isUseCouponMembership
            )
            model.showSuccess.value = totalAmount
            model.estTotal.value = estTotalModel
        }
        is Failure -> {
            // Clearing both means an earlier successful estimate does not stay on show after a
            // failed reload.
            model.estTotal.value = null
            model.showSuccess.value = null
        }
    }

    model.showError.value = false
}
