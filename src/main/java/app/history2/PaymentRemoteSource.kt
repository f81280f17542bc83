/*
 * Runs ticket payment, ticket lookup and wallet-notice requests against the parking ticket API,
 * each inside the ApiErrorHandler's callSafely so that a thrown error comes back as a Failure.
 * Most methods then branch on the result. A Success goes through ResultUnwrapper.unwrap, and a
 * Failure has its reason turned into a domain error, with the mapping chosen per method. The
 * constructor's kind only steers fetchDetails.
 */
package app.history2

import app.core.ErrorResultMapper
import app.coupon.Coupon
import app.error.ErrorInfo
import app.db.statements.ResultUnwrapper
import app.ovo.Wallet
import app.parking3.PaymentErrorException
import app.parking3.TicketFeeHasBeenUpdatedException
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ticket.service.ParkingPaymentTask
import app.ticket.service.ParkingTicketInvalidateTask
import app.ticket.service.SyncTicketApi
import app.ticket.service.TicketApiSuspendLambda
import app.ui.mapError
import app.ui.toFailure
import api.ApiHolder
import auth2.ApiErrorHandler
import java.util.UUID

/**
 * Every method casts api.responseHandler to ApiErrorHandler, and most also cast api.api to
 * SyncTicketApi, so a holder with other types fails with ClassCastException on the first such
 * call.
 */
class PaymentRemoteSource(private val api: ApiHolder, private val kind: Int) {

    suspend fun submitPayment(price: Int?, ticketId: String, reservationToken: Int?, wallet: Wallet?, coupon: Coupon?, isEnabled: Boolean?): Result2 {
        // A fresh random UUID is made on every call and handed to the payment task along with the
        // token and price, so two calls never share one.
        val uuid = UUID.randomUUID().toString()
        return when (val result = (api.responseHandler as ApiErrorHandler).callSafely {
            ParkingPaymentTask(reservationToken, price, uuid, null, null).payTicket(api, wallet, coupon, ticketId, isEnabled)
        }) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> {
                // The cast assumes that a Failure from callSafely carries an ErrorInfo, so any
                // other reason throws here instead of yielding a Failure.
                val errorInfo = result.reason as ErrorInfo
                // This is an exact, case-sensitive title match. The title
                // "TicketFeeHasBeenUpdatedException" keeps the server message as it is, and any
                // other title goes through mapError and is wrapped in PaymentErrorException.
                val exception = if (errorInfo.title == "TicketFeeHasBeenUpdatedException") {
                    TicketFeeHasBeenUpdatedException(errorInfo.message)
                } else {
                    PaymentErrorException(mapError(errorInfo))
                }
                Failure(exception)
            }
        }
    }

    suspend fun fetchDetails(ticketId: String?): Result2 {
        // Kind 0 reads the receipt, kind 2 the ticket itself, any other kind scans the code.
        return when (kind) {
            // Kind 0 passes the id untouched apart from null, so it may carry surrounding spaces.
            0 -> when (val result = (api.responseHandler as ApiErrorHandler).callSafely {
                ParkingTicketInvalidateTask((api.api as SyncTicketApi), ticketId ?: "").fetchHistory()
            }) {
                is Success -> ResultUnwrapper.unwrap(result)
                is Failure -> ErrorResultMapper.toErrorResult(result.reason)
            }
            // Kinds other than 0 trim the id first, so "  AB12 " becomes "AB12" and null becomes
            // an empty string. On failure they cast the reason to ErrorInfo and build the result
            // with toFailure rather than ErrorResultMapper.
            2 -> {
                val trimmedId = (ticketId ?: "").trim()
                when (val result = (api.responseHandler as ApiErrorHandler).callSafely {
                    ParkingTicketInvalidateTask((api.api as SyncTicketApi), trimmedId).fetchTicket()
                }) {
                    is Success -> ResultUnwrapper.unwrap(result)
                    is Failure -> (result.reason as ErrorInfo).toFailure()
                }
            }
            else -> {
                val trimmedId = (ticketId ?: "").trim()
                when (val result = (api.responseHandler as ApiErrorHandler).callSafely {
                    ParkingTicketInvalidateTask((api.api as SyncTicketApi), trimmedId).scanTicket()
                }) {
                    is Success -> ResultUnwrapper.unwrap(result)
                    is Failure -> (result.reason as ErrorInfo).toFailure()
                }
            }
        }
    }

    /**
     * The kind parameter shadows the class's kind, so this method ignores the constructor value
     * and passes 0 unless a caller gives another. A failure becomes a bare Failure of mapError's
     * result, without the PaymentErrorException wrapper that submitPayment uses.
     */
    suspend fun submitUpdate(ticketId: String, wallet: Wallet?, coupon: Coupon?, callback: Boolean?, stringId: String, kind: Int = 0): Result2 {
        val uuid = UUID.randomUUID().toString()
        return when (val result = (api.responseHandler as ApiErrorHandler).callSafely(
            TicketApiSuspendLambda(api, wallet, coupon, uuid, callback, stringId, ticketId, kind)
        )) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> Failure(mapError(result.reason as ErrorInfo))
        }
    }

    /** The ticket's wallet notice (app.parking3.WalletInfo), e.g. that paying it asks for the wallet PIN. */
    suspend fun fetchWalletInfo(ticketId: String): Result2 = (api.responseHandler as ApiErrorHandler).callSafely {
        // The callSafely result is returned as it is, with no ResultUnwrapper step and no error
        // mapping.
        ParkingTicketInvalidateTask((api.api as SyncTicketApi), ticketId).fetchWalletInfo()
    }

    /** The member asked not to be shown the wallet-PIN notice again. */
    suspend fun dismissPinNotice(): Result2 = (api.responseHandler as ApiErrorHandler).callSafely {
        val response = (api.api as SyncTicketApi).dismissRequiredPinPaymentSheet()
        // An unsuccessful response is not thrown but returned as a Failure built from its error
        // body.
        if (response.isSuccessful) Success(true) else Failure(app.core2.ProviderHelpers.toErrorResult(response.errorBody()))
    }
}
