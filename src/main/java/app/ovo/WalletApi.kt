/*
 * Groups wallet calls over one client: a wallet action by id, payment instructions, wallet detail,
 * OVO top-up data and the wallet list. Each method builds a request object from walletdata,
 * invokes it inside a new ApiErrorHandler.callSafely, and maps the outcome. A Success is returned
 * unchanged as the wrapper, and a Failure becomes toErrorResult of its ErrorInfo. Callers receive
 * Any? and must test which shape came back. Apart from client, no state is held between calls, so
 * the methods can run in any order.
 */
package app.ovo

import app.core.toErrorResult
import app.db.statements.NotificationRouter
import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import auth2.ApiErrorHandler
import walletdata.PaymentRequest
import walletdata.WalletActionLambda
import walletdata.WalletQueryLambda
import walletdata.WalletStatusLambda

/**
 * Every call runs through ApiErrorHandler.callSafely; a Failure reason must be an ErrorInfo, or the
 * cast throws ClassCastException.
 */
class WalletApi(
    val client: NotificationRouter
) {

    /**
     * Deletes the wallet; walletId may be null and is passed unchanged to WalletActionLambda.
     */
    suspend fun fetchTopUpInstruction(
        walletId : Int?
    ) : Any? {
        // WalletActionLambda receives walletId as given, including null, with 0 as its last
        // argument.
        return when(val result = ApiErrorHandler().callSafely(
            block = { WalletActionLambda(client,walletId,0)() })){
            is Success -> result
            is Failure -> (result.reason as ErrorInfo).toErrorResult()
        }
    }

    suspend fun fetchPaymentInstruction(
        orderId : String,
        paymentMethod : String
    ) : Any? {
        // PaymentRequest takes paymentMethod before orderId, the reverse of this method's
        // parameters.
        return when(val result = ApiErrorHandler().callSafely(
            block = { PaymentRequest(client,paymentMethod,orderId)() })){
            is Success -> result
            is Failure -> (result.reason as ErrorInfo).toErrorResult()
        }
    }

    suspend fun fetchWalletDetail(
        locationId: String
    ) : Any? {
        // PaymentApi.fetchTransactionDetail uses the same WalletStatusLambda, but with 2 instead
        // of 0.
        return when(val result = ApiErrorHandler().callSafely(
            block = { WalletStatusLambda(client,locationId,0)() })){
            is Success -> result
            is Failure  -> (result.reason as ErrorInfo).toErrorResult()
        }
    }

    /**
     * The OVO top-up instructions with the wallet balance, as a TopUpOvoInstruction.
     */
    suspend fun fetchTopUpOvo() : Any? {
        // This call differs from fetchWalletList only in the last argument to WalletQueryLambda: 2
        // here, 0 there.
        return when(val result = ApiErrorHandler().callSafely(
            block = { WalletQueryLambda(client,2)() })){
            is Success -> result
            is Failure -> (result.reason as ErrorInfo).toErrorResult()
        }
    }

    suspend fun fetchWalletList() : Any? {
        // The Success branch returns the wrapper itself, not an unwrapped list, so callers read
        // the payload from it.
        return when(val result = ApiErrorHandler().callSafely(
            block = { WalletQueryLambda(client,0)() })){
            is Success -> result
            is Failure -> (result.reason as ErrorInfo).toErrorResult()
        }
    }


}
