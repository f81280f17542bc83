package membership

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The Qiqo calls of a ticket checked in through Qiqo: its check-in details (the approval fetch of
 * [GetMembershipUseCase]) and its check-out, which gives the code the exit gate reads.
 */
interface QiqoMembershipApi {

    /** The ticket's check-in details: location, status, valet, coupon, insurance and the banner message. */
    @GET("sync-ticket/v1/sync-tickets/mobile/qiqo/{ticketUuid}")
    suspend fun getQiqoTicket(@Path("ticketUuid") ticketUuid: String): Response<Map<String, Any?>>

    /**
     * Sets how the ticket is paid at the exit (paymentMethod, couponCode, couponUuid, usePoints) and
     * answers the check-out code ("qrCode") that the exit gate reads.
     */
    @POST("sync-ticket/v1/sync-tickets/mobile/qiqo/{ticketUuid}/check-out")
    suspend fun checkOut(
        @Path("ticketUuid") ticketUuid: String,
        @Body request: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Map<String, Any?>>
}
