package app.peltarix

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import app.result.Failure
import app.result.Success
import mapping.toDataModel
import com.selvinor.qiqo_qrcode.QiqoViewModel
import kotlinx.coroutines.launch

internal class FetchDetailsLambda(
    private val code: String?,
    private val model: QiqoViewModel
) : suspend (CoroutineScope) -> Unit {
    constructor(code: String?, model: QiqoViewModel, continuation: Any?) : this(code, model)

    override suspend fun invoke(scope: CoroutineScope) {
        // With no code there is no fetch; only the coupon payload is posted, with both flags true.
        if (code == null) {
            model.viewModelScope.launch {
                // The stored coupon is read only when no current code is held; otherwise no coupon
                // is posted.
                val coupon = if (model.currentCode.isEmpty()) {
                    model.checkInUseCase.repository.getCoupon()
                } else {
                    null
                }
                val payload = Triple(model.retryCount, true, true)
                // A coupon with a null or empty id becomes null rather than a selected model.
                val selectedCoupon = coupon?.takeIf { !it.id.isNullOrEmpty() }
                    ?.toDataModel()
                    ?.apply { isSelected = true }
                model.selectedTicketEvent.post(payload to selectedCoupon)
            }
            return
        }

        // Normal fetch path
        when (val result = model.approvalUseCase.fetch(code)) {
            is Success -> {
                val ticket = result.value
                // These are stored before the coroutine below reads them; a missing code becomes
                // empty and a missing count becomes zero.
                model.currentCode = ticket.code.orEmpty()
                model.retryCount = ticket.retryCount ?: 0

                if (ticket.valet == true) {
                    val plate = ticket.plateNumber.orEmpty()
                    val cin = ticket.valetDetail?.checkIn.orEmpty()
                    model.checkOutEvent.post(plate to cin)
                }

                // Only the exact string "INPROCESS" counts as in process.
                val inProcess = ticket.status == "INPROCESS"
                val savedCoupon = ticket.coupon
                val checkoutFlag = ticket.checkout

                // This coroutine runs apart from this call, so the dialog and navigation posts
                // below do not wait for it.
                model.viewModelScope.launch {
                    val coupon = if (model.currentCode.isEmpty()) {
                        model.checkInUseCase.repository.getCoupon()
                    } else {
                        savedCoupon
                    }
                    val payload = Triple(model.retryCount, inProcess, checkoutFlag)
                    val selectedCoupon = coupon?.takeIf { !it.id.isNullOrEmpty() }
                        ?.toDataModel()
                        ?.apply { isSelected = true }
                    model.selectedTicketEvent.post(payload to selectedCoupon)
                }

                model.dialogEvent.post((ticket.message.orEmpty() to (ticket.messageCode ?: 0)))

                val valetValidation = ticket.valetValidation ?: false
                val redirectUrl = ticket.redirect
                model.navigationEvent.post(Triple(redirectUrl, code, valetValidation))

                // After an "AGENT" coupon, the saved QR record is cleared with nulls.
                if (savedCoupon?.type == "AGENT") {
                    model.qrRepository.save(null, null, null)
                }
            }

            is Failure -> {
                // Failures go to ticketUpdateEvent here, not messageEvent.
                model.ticketUpdateEvent.post(result.reason)
            }
        }
    }
}
