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
        // Only exactly 200 counts as success; other 2xx codes such as 204 go to the error branch.
        if (response.raw().isSuccessful && response.raw().code == 200) {
            Success(true)
        } else {
            // A failed call's error body is parsed into the shared error shape before mapping.
            val errorResponse = retrofitUtil.parseErrorResponse(response.errorBody())
            Failure(ErrorMapper.toErrorInfo(errorResponse!!))
        }
    }
}
