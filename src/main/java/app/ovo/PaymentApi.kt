package app.ovo

import app.core.toErrorResult
import app.db.statements.NotificationRouter
import app.db.statements.mapSuccess
import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import auth2.ApiErrorHandler
import walletdata.PaymentStatusRequest
import walletdata.TransactionDetailLambda

/**
 * Same contract as WalletApi: errorHandler must be an ApiErrorHandler and a Failure reason an
 * ErrorInfo, or the casts throw.
 */
class PaymentApi(
    val client: NotificationRouter
) {

    /**
     * PaymentStatusRequest receives paymentMethod before orderId, opposite to the parameter order
     * here.
     */
    suspend fun fetchPaymentStatus(
        orderId : String,
        paymentMethod : String
    ) : Any? {
        return when(
            val result = (client.errorHandler as ApiErrorHandler).callSafely(
                request = PaymentStatusRequest(
                    client,
                    paymentMethod,
                    orderId
                )
            )
        ){
            is Success -> result.mapSuccess()
            is Failure -> (result.reason as ErrorInfo).toErrorResult()
        }
    }

    suspend fun fetchTransactionDetail(
        locationId: String
    ) : Any? {
        return when(
            val result = (client.errorHandler as ApiErrorHandler).callSafely(
                request = TransactionDetailLambda(
                    client,locationId))){
            is Success -> result.mapSuccess()
            is Failure -> (result.reason as ErrorInfo).toErrorResult()
        }
    }

}
