/*
 * Declares the Retrofit endpoints for notification data: the priority inbox (general or for one
 * ticket), promotions, the inbox and transaction lists. Every call is a suspend function that
 * returns a Response, so callers check isSuccessful and body() themselves.
 */
package notification

import com.selvinor.in_app_notification_data.dto.GetPromotionsResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

internal interface NotificationApi {


    /**
     * Retrofit fills {ticketUuid} from the annotated argument, URL-encoding it.
     */
    @GET("configuration/v2/notifications/mobile/priority-inbox/ticket-uuid/{ticketUuid}")
    suspend fun getPriorityInboxByTicket(
        @Path("ticketUuid") ticketUuid: String
    ): Response<Map<String, Any?>>

    @GET("configuration/v2/notifications/mobile/priority-inbox")
    suspend fun getPriorityInbox(): Response<Map<String, Any?>>

    @GET("configuration/v1/notifications/mobile")
    suspend fun getPromotions(): Response<GetPromotionsResponse>

    /**
     * The body is a nullable list of untyped elements that callers turn back into JSON.
     */
    @GET("configuration/v2/notifications/mobile/inbox")
    suspend fun getInboxNotifications(): Response<List<Any?>?>

    @GET("configuration/v2/notifications/mobile/transaction")
    suspend fun getTransactionNotifications(): Response<List<Any?>?>
}
