/*
 * Fetches a Qiqo ticket's check-in details and turns the backend's untyped map into a
 * QiqoTicketDto. fetch maps a usable body through toDto and passes any failure to
 * ErrorResultMapper, so callers get either the DTO or the error to show. toDto only casts and
 * renames keys.
 */
package membership

import app.core.ErrorResultMapper
import app.core2.ProviderHelpers
import app.insurance.Insurance
import app.result.Failure
import app.result.Result2
import app.result.Success
import auth2.ApiErrorHandler
import qrcode.QrCodeRepository

/**
 * Fetches a Qiqo ticket's check-in details ([fetch]); [repository] keeps the coupon picked on this
 * device for tickets that have none yet.
 */
class GetMembershipUseCase(val repository: QrCodeRepository, private val api: QiqoMembershipApi) {

    /** Success of the ticket's [QiqoTicketDto], or Failure of the error to show. */
    suspend fun fetch(ticketUuid: String): Result2 {
        val result = ApiErrorHandler().callSafely {
            val response = api.getQiqoTicket(ticketUuid)
            val body = response.body()
            // A successful status with an empty body still counts as a failure, built from the
            // error body.
            if (response.isSuccessful && body != null) Success(toDto(body))
            else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
        // Failures are rewritten into the error to show; a Success passes through unchanged.
        return if (result is Failure) ErrorResultMapper.toErrorResult(result.reason) else result
    }

    private fun toDto(body: Map<String, Any?>): QiqoTicketDto {
        // Each nested object is read only when present; a missing key leaves its DTO field null.
        val valet = body["valetDetail"] as Map<*, *>?
        val coupon = body["coupon"] as Map<*, *>?
        val insurance = body["insurance"] as Map<*, *>?
        return QiqoTicketDto(
            code = body["uuid"] as String?,
            retryCount = (body["locationId"] as Number?)?.toInt(),
            valet = body["valet"] as Boolean?,
            plateNumber = body["plateNumber"] as String?,
            valetDetail = valet?.let { QiqoValetDetailDto(it["checkIn"] as String?) },
            status = body["status"] as String?,
            coupon = coupon?.let {
                // A numeric id is stored as its integer text (12.0 becomes "12"); any other value
                // keeps its own toString.
                QiqoCouponDto(it["id"]?.let { id -> (id as? Number)?.toInt()?.toString() ?: id.toString() },
                    it["code"] as String?, it["name"] as String?, it["url"] as String?, it["type"] as String?)
            },
            checkout = body["checkout"] as Boolean? ?: false,
            message = body["message"] as String?,
            messageCode = (body["messageCode"] as Number?)?.toInt(),
            valetValidation = body["canUpdateInsurance"] as Boolean?,
            redirect = insurance?.let {
                Insurance(name = it["name"] as String?, type = it["insuranceType"] as String?,
                    benefits = it["benefitDetails"] as String?, image = it["iconUrl"] as String?,
                    fee = (it["fee"] as Number?)?.toInt())
            },
        )
    }
}
