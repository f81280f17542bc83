package onstreet

/**
 * Every path shares the sync-ticket on-street prefix. Ticket calls take a ticket id, while
 * pay-pending and cancel take an activity id.
 */
interface OnStreetTicketApi {

    @kg.o("sync-ticket/v1/sync-tickets/mobile/on-street")
    suspend fun createOnStreetTicket(
        @kg.a_2 createOnStreetTicketRequest: com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
    ): ig.S_2<com.selvinor.on_street_data.dto.OnStreetTicketPaymentResponse>

    @kg.f_2("sync-ticket/v1/sync-tickets/mobile/on-street/{id}")
    suspend fun getOnStreetTicketDetails(
        @kg.s_2("id") ticketId: String
    ): ig.S_2<com.selvinor.on_street_data.dto.GetOnStreetTicketDetailsResponse>

    /**
     * This call is keyed by a uuid, not by the {id} placeholder the other ticket calls use.
     */
    @kg.f_2("sync-ticket/v1/sync-tickets/mobile/on-street/receipt/{uuid}")
    suspend fun getOnStreetReceipt(
        @kg.s_2("uuid") transactionId: String
    ): ig.S_2<com.selvinor.on_street_data.dto.OnStreetHistoryDto>

    @kg.o("sync-ticket/v1/sync-tickets/mobile/on-street/{id}/extend")
    suspend fun extendOnStreetTicket(
        @kg.s_2("id") ticketId: String,
        @kg.a_2 payExtendOnStreetTicketRequest: com.selvinor.on_street_data.dto.PayExtendOnStreetTicketRequest
    ): ig.S_2<com.selvinor.on_street_data.dto.OnStreetTicketPaymentResponse>

    @kg.o("sync-ticket/v1/sync-tickets/mobile/on-street/fee-calculation")
    suspend fun calculateOnStreetPrice(
        @kg.a_2 calculateOnStreetPriceRequest: com.selvinor.on_street_data.dto.CalculateOnStreetPriceRequest
    ): ig.S_2<com.selvinor.on_street_data.dto.CalculateOnStreetPriceResponse>

    @kg.o("sync-ticket/v1/sync-tickets/mobile/on-street/activity/{id}/pay-pending")
    suspend fun payPendingOnStreetTicket(
        @kg.s_2("id") activityId: String,
        @kg.a_2 payPendingOnStreetTicketRequest: com.selvinor.on_street_data.dto.PayPendingOnStreetTicketRequest
    ): ig.S_2<com.selvinor.on_street_data.dto.OnStreetTicketPaymentResponse>

    /**
     * This returns Unit, so callers can judge the outcome only from the wrapper, never from a
     * payload.
     */
    @kg.o("sync-ticket/v1/sync-tickets/mobile/on-street/{id}/end-session")
    suspend fun endOnStreetSession(
        @kg.s_2("id") ticketId: String
    ): ig.S_2<Unit>

    @kg.o("sync-ticket/v1/sync-tickets/mobile/on-street/activity/{id}/cancel")
    suspend fun cancelOnStreetActivity(
        @kg.s_2("id") activityId: String
    ): ig.S_2<Unit>

}
