package app.history2

import network.ApiHolder
import app.core.ErrorResultMapper
import app.coupon.Coupon
import app.db.statements.ResultUnwrapper
import app.location.ParkingRequestLambda
import app.ovo.Wallet
import app.result.Failure
import app.result.Result2
import app.result.Success
import onstreet.toDomainError
import onstreet.OnStreetTicketCreator
import onstreet.OnStreetTicketFetcher
import onstreet.PayPendingOnStreetTicketCoroutine
import java.util.UUID

class TicketRemoteSource(private val kind: Int, private val client: ApiHolder) {

    /**
     * Each argument is forwarded to OnStreetTicketCreator, with the wallet split into three plain
     * values.
     */
    suspend fun submitTicket(zoneCode: Int, licensePlate: Int, streetCode: String, duration: Int, wallet: Wallet?, coupon: Coupon?, useCredit: Int, enableCable: Boolean): Result2 {
        // A null wallet sends paymentMethod "", walletId "" and walletType 0 rather than failing.
        val paymentMethod = wallet?.paymentMethod ?: ""
        val walletId = wallet?.identifier ?: ""
        val walletType = wallet?.id ?: 0
        // A new random UUID is made per call, so each submission sends a distinct one.
        val uuid = UUID.randomUUID().toString()
        // Arguments are positional, and zoneCode, licensePlate and duration are all Int, so
        // reordering them still compiles but sends wrong values.
        return when (val result = client.errorHandler.callSafely(
            OnStreetTicketCreator(
                client,
                zoneCode,
                licensePlate,
                streetCode,
                duration,
                paymentMethod,
                walletId,
                walletType,
                coupon,
                useCredit,
                uuid,
                enableCable,
            )
        )) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> toDomainError(result.reason)
        }
    }

    suspend fun sendRequest(tariffId: String, tariffCode: Int, startTime: Int, phoneNumber: String, apiToken: String, plateNumber: String, sessionToken: String, coupon: Coupon?): Result2 {
        return when (val result = client.errorHandler.callSafely(
            ParkingRequestLambda(
                client,
                tariffId,
                tariffCode,
                startTime,
                phoneNumber,
                apiToken,
                plateNumber,
                sessionToken,
                coupon,
            )
        )) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }
    }

    /** Ends the on-street session [ticketId] now (OnStreetTicketFetcher.endSession): Success(true) once ended. */
    suspend fun endSession(ticketId: String): Result2 =
        when (val result = client.errorHandler.callSafely({ OnStreetTicketFetcher(client, ticketId).endSession() as Result2 })) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }

    /** Cancels the unpaid on-street activity [activityId] (OnStreetTicketFetcher.cancelActivity): Success(true) once cancelled. */
    suspend fun cancelActivity(activityId: String): Result2 =
        when (val result = client.errorHandler.callSafely({ OnStreetTicketFetcher(client, activityId).cancelActivity() as Result2 })) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }

    suspend fun fetchInfo(ticketId: String): Result2 {
        // The last fetcher argument selects which ticket request is made.
        return when (kind) {
            // Kind 0 fetches the receipt, and any other kind, such as 1, fetches the details. Both
            // lambdas cast the fetcher's return to Result2, which throws if it returns another
            // type.
            0 -> when (val result = client.errorHandler.callSafely(
                { OnStreetTicketFetcher(client, ticketId).getReceipt() as Result2 }
            )) {
                is Success -> ResultUnwrapper.unwrap(result)
                is Failure -> ErrorResultMapper.toErrorResult(result.reason)
            }
            else -> when (val result = client.errorHandler.callSafely(
                { OnStreetTicketFetcher(client, ticketId).getDetails() as Result2 }
            )) {
                is Success -> ResultUnwrapper.unwrap(result)
                is Failure -> ErrorResultMapper.toErrorResult(result.reason)
            }
        }
    }

    suspend fun submitReservation(ticketId: String, wallet: Wallet?, coupon: Coupon?, useCredit: Int, enableCable: Boolean): Result2 {
        val paymentMethod = wallet?.paymentMethod ?: ""
        val walletId = wallet?.identifier ?: ""
        val walletType = wallet?.id ?: 0
        val uuid = UUID.randomUUID().toString()
        // As with submitTicket, the creation arguments are positional, so their order must match
        // the PayPendingOnStreetTicketCoroutine constructor exactly.
        return when (val result = client.errorHandler.callSafely(
            PayPendingOnStreetTicketCoroutine(
                client,
                ticketId,
                paymentMethod,
                walletId,
                walletType,
                coupon,
                useCredit,
                uuid,
                enableCable,
            )
        )) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> toDomainError(result.reason)
        }
    }
}
