/*
 * Loads a ticket for a scanned code and spreads its fields over the view model's observable
 * values. A null code skips the fetch and only publishes coupon selection state, with both flags
 * set to true. A successful fetch first stores the ticket code and retry count on the model. It
 * then publishes valet, coupon, message and validation results. A failure publishes only its
 * reason.
 */
package app.peltarix

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import app.result.Failure
import app.result.Success
import mapping.toDataModel
import membership.QiqoTicketDto
import com.selvinor.qiqo_qrcode.QiqoViewModel
import kotlinx.coroutines.launch

internal class FetchDetailsLambda(
    private val code: String?,
    private val model: QiqoViewModel
) : suspend (CoroutineScope) -> Unit {
    constructor(code: String?, model: QiqoViewModel, continuation: Any?) : this(code, model)

    override suspend fun invoke(scope: CoroutineScope) {
        if (code == null) {
            // The coupon lookup runs in the view model's own scope, so it is not tied to the
            // caller's scope and may still be running after this method returns.
            model.viewModelScope.launch {
                val coupon = if (model.ticketUUID.isEmpty()) {
                    model.getMembershipUseCase.repository.getCoupon()
                } else {
                    null
                }
                val payload = Triple(model.retryCount, true, true)
                // A coupon with a null or empty id gives null here instead of a selected model.
                val selectedCoupon = coupon?.takeIf { !it.id.isNullOrEmpty() }
                    ?.toDataModel()
                    ?.apply { isSelected = true }
                model.selectedTicketResult.value = payload to selectedCoupon
            }
            return
        }

        // Normal fetch path
        when (val result = model.getMembershipUseCase.fetch(code)) {
            is Success -> {
                val ticket = result.value as QiqoTicketDto
                // Set before the launch below because that block reads ticketUUID: a ticket whose
                // code is null or empty makes it load the repository coupon instead of the
                // ticket's own.
                model.ticketUUID = ticket.code.orEmpty()
                // A missing retry count is stored as 0.
                model.retryCount = ticket.retryCount ?: 0

                if (ticket.valet == true) {
                    val plate = ticket.plateNumber.orEmpty()
                    val cin = ticket.valetDetail?.checkIn.orEmpty()
                    model.qiqoMembershipResult.value = plate to cin
                }

                val inProcess = ticket.status == "INPROCESS"
                val savedCoupon = ticket.coupon
                val checkoutFlag = ticket.checkout

                // This block may run after the assignments below, so observers can see the message
                // and validation values before the coupon selection.
                model.viewModelScope.launch {
                    val coupon = if (model.ticketUUID.isEmpty()) {
                        model.getMembershipUseCase.repository.getCoupon()
                    } else {
                        savedCoupon
                    }
                    val payload = Triple(model.retryCount, inProcess, checkoutFlag)
                    val selectedCoupon = coupon?.takeIf { !it.id.isNullOrEmpty() }
                        ?.toDataModel()
                        ?.apply { isSelected = true }
                    model.selectedTicketResult.value = payload to selectedCoupon
                }

                // A missing message becomes the empty string and a missing message code becomes 0.
                model.qiqoGetDataResponseResult.value = ticket.message.orEmpty() to (ticket.messageCode ?: 0)

                val valetValidation = ticket.valetValidation ?: false
                val redirectUrl = ticket.redirect
                model.qiqoValidateData.value = Triple(redirectUrl, code, valetValidation)

                // An AGENT coupon makes the repository save null for code, name and URL.
                if (savedCoupon?.type == "AGENT") {
                    model.qiqoRepository.save(null, null, null)
                }
            }

            is Failure -> {
                // Failures go to the error dialog that closes the screen here, not the plain one.
                model.isLoadingVehicle.value = result.reason
            }
        }
    }
}
