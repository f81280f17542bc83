package qrcode

import app.core.ErrorResultMapper
import app.core2.ProviderHelpers
import app.insurance.Insurance
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ticket.service.SyncTicketApi
import auth2.ApiErrorHandler
import com.selvinor.parking_ticket_data.dto.SetQiqoInsuranceRequest
import config.ConfigStore
import membership.QiqoCouponDto

/**
 * The Qiqo screen's ticket settings: the coupon last picked for the check-out code, kept in the
 * app's settings [store], and the ticket's insurance, set at the backend.
 */
class QrCodeRepository(private val store: ConfigStore, private val api: SyncTicketApi) {

    /** Keeps the picked coupon; nulls forget it. */
    suspend fun save(code: String?, name: String?, url: String?) {
        store.putString(COUPON_CODE, code)
        store.putString(COUPON_NAME, name)
        store.putString(COUPON_URL, url)
    }

    /** The coupon last picked, or null when none is kept. */
    suspend fun getCoupon(): QiqoCouponDto? {
        val code = store.getString(COUPON_CODE, null) ?: return null
        return QiqoCouponDto(code, code, store.getString(COUPON_NAME, null), store.getString(COUPON_URL, null), null)
    }

    /**
     * Covers the Qiqo ticket [ticketUuid] by the insurance [insuranceType]: Success(Pair(the
     * insurance, whether it may still be changed)), or Failure of the error to show.
     */
    suspend fun execute(ticketUuid: String, insuranceType: String): Result2 {
        val result = ApiErrorHandler().callSafely {
            val response = api.setQiqoInsurance(ticketUuid, SetQiqoInsuranceRequest(insuranceType))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val dto = body.insurance
                Success(Pair(
                    Insurance(name = dto?.name, type = dto?.insuranceType, benefits = dto?.benefitDetails, image = dto?.iconUrl, fee = dto?.fee),
                    body.canUpdateInsurance
                ))
            } else {
                Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }
        }
        return if (result is Failure) ErrorResultMapper.toErrorResult(result.reason) else result
    }

    private companion object {
        const val COUPON_CODE = "QIQO_COUPON_CODE"
        const val COUPON_NAME = "QIQO_COUPON_NAME"
        const val COUPON_URL = "QIQO_COUPON_URL"
    }
}
