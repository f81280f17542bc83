/*
 * Sends a receipt email through SendReceiptRemoteSource and turns the HTTP response into a
 * Result2, all inside retrofitUtil.callSafely. A 2xx response yields Success(true). Any other
 * status has its error body parsed, and ErrorMapper maps the result into a Failure.
 */
package com.selvinor.receipt.send_email.data

import app.core.ErrorMapper
import auth2.ApiErrorHandler
import app.result.Result2
import app.result.Failure
import app.result.Success
import session.SendReceiptRepository

class SendReceiptRepositoryImpl(
    private val sendReceiptRemoteSource: SendReceiptRemoteSource,
    private val retrofitUtil: ApiErrorHandler
) : SendReceiptRepository {
    override suspend fun sendReceipt(uuid: String, email: String): Result2 = retrofitUtil.callSafely {
        val response = sendReceiptRemoteSource.sendReceiptEmail(SendReceiptRequest(email), uuid)
        // Any 2xx code, including 204, counts as success.
        if (response.raw().isSuccessful) {
            Success(true)
        } else {
            val errorResponse = retrofitUtil.parseErrorResponse(response.errorBody())
            Failure(ErrorMapper.toErrorInfo(errorResponse!!))
        }
    }
}
