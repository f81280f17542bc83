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
 * Every call casts client.errorHandler to ApiErrorHandler, so any other handler type throws
 * ClassCastException; a Failure reason must likewise be an ErrorInfo.
 */
class WalletApi(
    val client: NotificationRouter
) {

    /**
     * walletId may be null and is passed unchanged to WalletActionLambda.
     */
    suspend fun fetchTopUpInstruction(
        walletId : Int?
    ) : Any? {
        return when(val result = (client.errorHandler as ApiErrorHandler).callSafely(
            block = { WalletActionLambda(client,walletId,1)() })){
            is Success -> result
            is Failure -> (result.reason as ErrorInfo).toErrorResult()
        }
    }

    suspend fun fetchPaymentInstruction(
        orderId : String,
        paymentMethod : String
    ) : Any? {
        // PaymentRequest takes paymentMethod before orderId, the reverse of this method's
        // parameter order.
        return when(val result = (client.errorHandler as ApiErrorHandler).callSafely(
            block = { PaymentRequest(client,paymentMethod,orderId)() })){
            is Success -> result
            is Failure -> (result.reason as ErrorInfo).toErrorResult()
        }
    }

    suspend fun fetchWalletDetail(
        locationId: String
    ) : Any? {
        return when(val result = (client.errorHandler as ApiErrorHandler).callSafely(
            block = { WalletStatusLambda(client,locationId,0)() })){
            is Success -> result
            is Failure  -> (result.reason as ErrorInfo).toErrorResult()
        }
    }

    suspend fun fetchWalletList() : Any? {
        return when(val result = (client.errorHandler as ApiErrorHandler).callSafely(
            block = { WalletQueryLambda(client,0)() })){
            is Success -> result
            is Failure -> (result.reason as ErrorInfo).toErrorResult()
        }
    }


}
