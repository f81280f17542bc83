/*
 * Wraps two remote lookups on the shared client: payment status for an order, and transaction
 * detail for a location. Each method builds a request object around client, invokes it inside a
 * fresh callSafely, and then maps the outcome. A Success is returned as the wrapper itself. A
 * Failure is returned as its ErrorInfo converted by toErrorResult. Results are typed Any?, so
 * callers must check which shape they got.
 */
package app.ovo

import app.core.toErrorResult
import app.db.statements.NotificationRouter
import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import auth2.ApiErrorHandler
import walletdata.PaymentStatusRequest
import walletdata.WalletStatusLambda

/**
 * Same contract as WalletApi: calls run through ApiErrorHandler.callSafely and a Failure reason an
 * ErrorInfo, or the casts throw.
 */
class PaymentApi(
    val client: NotificationRouter
) {

    suspend fun fetchPaymentStatus(
        orderId : String,
        paymentMethod : String
    ) : Any? {
        // PaymentStatusRequest takes paymentMethod before orderId, the reverse of this method's
        // parameter order.
        return when(
            val result = ApiErrorHandler().callSafely(
                block = { PaymentStatusRequest(
                    client,
                    paymentMethod,
                    orderId
                )() }
            )
        ){
            is Success -> result
            is Failure -> (result.reason as ErrorInfo).toErrorResult()
        }
    }

    suspend fun fetchTransactionDetail(
        locationId: String
    ) : Any? {
        // This is the same request type as WalletApi.fetchWalletDetail, but it passes 2 as the
        // last argument where that method passes 0.
        return when(
            val result = ApiErrorHandler().callSafely(
                block = { WalletStatusLambda(
                    client,locationId,2)() })){
            is Success -> result
            is Failure -> (result.reason as ErrorInfo).toErrorResult()
        }
    }

}
