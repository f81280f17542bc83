package membership

import app.core2.ProviderHelpers
import auth2.ApiErrorHandler
import cache.CacheStore
import result.Either
import session.SessionRepository

/**
 * Checks a Qiqo ticket out: the backend takes how it is to be paid at the exit (the payment method
 * kept in [cacheStore], the coupon, the points choice kept in [sessionRepository]) and answers the
 * code that the exit gate reads.
 */
class DirectoryRepository(
    private val api: QiqoMembershipApi,
    private val cacheStore: CacheStore,
    private val sessionRepository: SessionRepository,
) {

    /**
     * Success of the check-out code; Failure of [CheckOutError] when the ticket can't be checked
     * out, of [ScanError] when the payment method is no linked wallet, or of the error otherwise.
     */
    suspend fun postQiqoCheckOut(ticketUuid: String, couponCode: String?, couponUuid: String?): Either {
        val request = mapOf(
            "paymentMethod" to cacheStore.paymentMethod(), "couponCode" to couponCode,
            "couponUuid" to couponUuid, "usePoints" to sessionRepository.flag()
        )
        val result = ApiErrorHandler().callSafely {
            val response = api.checkOut(ticketUuid, request)
            val body = response.body()
            if (response.isSuccessful && body != null) app.result.Success(body["qrCode"] as String?)
            else app.result.Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
        return when (result) {
            is app.result.Success -> Either.Success(result.value)
            else -> {
                val reason = (result as app.result.Failure).reason
                Either.Failure(when ((reason as? app.error.ErrorInfo)?.title) {
                    "QiqoCheckOutException" -> CheckOutError
                    "WalletNotLinkedException" -> ScanError
                    else -> reason
                })
            }
        }
    }
}
