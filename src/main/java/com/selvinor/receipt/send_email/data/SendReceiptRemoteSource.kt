/*
 * Declares the POST call that asks the ticket service to email a receipt, with the ticket uuid in
 * the path.
 */
package com.selvinor.receipt.send_email.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SendReceiptRemoteSource {
    @POST("sync-ticket/v1/sync-tickets/mobile/{uuid}/send-email")
    suspend fun sendReceiptEmail(@Body request: SendReceiptRequest, @Path("uuid") uuid: String): Response<Unit>
}
