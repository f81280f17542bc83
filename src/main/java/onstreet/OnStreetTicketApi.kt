/*
 * Declares the Retrofit endpoints for on-street tickets; Retrofit turns each suspend method into
 * one HTTP call whose Response carries the status, body and error body. The paths are relative, so
 * they resolve against the Retrofit instance's base URL. Ticket operations put a ticket id in
 * {id}, pay-pending and cancel put an activity id under activity/{id}, and the receipt takes a
 * transaction id as {uuid}. Callers reach these methods by casting ApiHolder.service to this
 * interface.
 */
package onstreet

interface OnStreetTicketApi {

    /**
     * Create, extend and pay-pending all answer with OnStreetTicketPaymentResponse, so one
     * response mapping serves all three.
     */
    @retrofit2.http.POST("sync-ticket/v1/sync-tickets/mobile/on-street")
    suspend fun createOnStreetTicket(
        @retrofit2.http.Body createOnStreetTicketRequest: com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
    ): retrofit2.Response<com.selvinor.on_street_data.dto.OnStreetTicketPaymentResponse>

    @retrofit2.http.GET("sync-ticket/v1/sync-tickets/mobile/on-street/{id}")
    suspend fun getOnStreetTicketDetails(
        @retrofit2.http.Path("id") ticketId: String
    ): retrofit2.Response<com.selvinor.on_street_data.dto.GetOnStreetTicketDetailsResponse>

    @retrofit2.http.GET("sync-ticket/v1/sync-tickets/mobile/on-street/receipt/{uuid}")
    suspend fun getOnStreetReceipt(
        @retrofit2.http.Path("uuid") transactionId: String
    ): retrofit2.Response<com.selvinor.on_street_data.dto.OnStreetHistoryDto>

    /**
     * The ticket is named only by the path, and the body carries the extension terms.
     */
    @retrofit2.http.POST("sync-ticket/v1/sync-tickets/mobile/on-street/{id}/extend")
    suspend fun extendOnStreetTicket(
        @retrofit2.http.Path("id") ticketId: String,
        @retrofit2.http.Body payExtendOnStreetTicketRequest: com.selvinor.on_street_data.dto.PayExtendOnStreetTicketRequest
    ): retrofit2.Response<com.selvinor.on_street_data.dto.OnStreetTicketPaymentResponse>

    @retrofit2.http.POST("sync-ticket/v1/sync-tickets/mobile/on-street/fee-calculation")
    suspend fun calculateOnStreetPrice(
        @retrofit2.http.Body calculateOnStreetPriceRequest: com.selvinor.on_street_data.dto.CalculateOnStreetPriceRequest
    ): retrofit2.Response<com.selvinor.on_street_data.dto.CalculateOnStreetPriceResponse>

    @retrofit2.http.POST("sync-ticket/v1/sync-tickets/mobile/on-street/activity/{id}/pay-pending")
    suspend fun payPendingOnStreetTicket(
        @retrofit2.http.Path("id") activityId: String,
        @retrofit2.http.Body payPendingOnStreetTicketRequest: com.selvinor.on_street_data.dto.PayPendingOnStreetTicketRequest
    ): retrofit2.Response<com.selvinor.on_street_data.dto.OnStreetTicketPaymentResponse>

    /**
     * Response<Unit> discards any body, so callers can judge only the status code.
     */
    @retrofit2.http.POST("sync-ticket/v1/sync-tickets/mobile/on-street/{id}/end-session")
    suspend fun endOnStreetSession(
        @retrofit2.http.Path("id") ticketId: String
    ): retrofit2.Response<Unit>

    /**
     * The id here is an activity id, not a ticket id.
     */
    @retrofit2.http.POST("sync-ticket/v1/sync-tickets/mobile/on-street/activity/{id}/cancel")
    suspend fun cancelOnStreetActivity(
        @retrofit2.http.Path("id") activityId: String
    ): retrofit2.Response<Unit>

}
