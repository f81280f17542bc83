/*
 * Declares the Retrofit endpoints for smart-tag membership, exit-gate images and approval
 * submissions. Each is a suspend call returning a Retrofit Response, so callers inspect
 * isSuccessful, body and errorBody themselves rather than catching HTTP errors. Paths are relative
 * and resolve against the base URL of the Retrofit instance that builds this interface, except for
 * the two approval calls, which take a caller-supplied URL.
 */
package app.waiting

import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentResponse
import com.selvinor.wuzz_data.dto.CheckWuzzWaitingActivationResponse
import com.selvinor.wuzz_data.dto.GetWuzzDetailResponse
import com.selvinor.wuzz_data.dto.GetWuzzExitGatePhotosResponse
import com.selvinor.wuzz_data.dto.GarnoVelMembershipResponse
import com.selvinor.wuzz_data.dto.GarnoVelRequest
import com.selvinor.wuzz_data.dto.WuzzDeactivateRequest
import com.selvinor.wuzz_data.dto.WuzzDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface WuzzApi {

    /**
     * Paging goes in the query string as p and r, so page 2 with pageSize 20 requests
     * membership/v2/smart-tags/mobile?p=2&r=20.
     */
    @GET("membership/v2/smart-tags/mobile")
    suspend fun getSmartTags(
        @Query("p") page: Int,
        @Query("r") pageSize: Int
    ): Response<List<WuzzDto>>

    @GET("membership/v1/smart-tag-activities/deactivate-reason")
    suspend fun getDeactivateReasons(): Response<List<String>>

    /**
     * The Int parameter named uuid fills the {id} segment, so id 15 posts to
     * membership/v1/smart-tag-activities/mobile/15/activate; activation uses the
     * smart-tag-activities path while reactivate and deactivate use smart-tags.
     */
    @POST("membership/v1/smart-tag-activities/mobile/{id}/activate")
    suspend fun activateSmartTag(@Path("id") uuid: Int): Response<Unit>

    @POST("membership/v1/smart-tags/mobile/{id}/reactivate")
    suspend fun reactivateSmartTag(@Path("id") uuid: Int): Response<Unit>

    @POST("membership/v1/smart-tags/mobile/{id}/deactivate")
    suspend fun deactivateSmartTag(
        @Path("id") uuid: Int,
        @Body reason: WuzzDeactivateRequest
    ): Response<Unit>

    @GET("membership/v2/smart-tags/mobile/{uuid}")
    suspend fun getWuzzDetail(
        @Path("uuid") smartTagUuid: String
    ): Response<GetWuzzDetailResponse>

    @GET("sync-ticket/v1/sync-tickets/mobile/{ticketUuid}/smart-tag-exit-images")
    suspend fun getExitGatePhotos(
        @Path("ticketUuid") ticketUuid: String
    ): Response<GetWuzzExitGatePhotosResponse>

    @POST("membership/v2/smart-tags/mobile/{uuid}/tnc-auto-approve/accept")
    suspend fun acceptTncAutoApprove(
        @Path("uuid") smartTagUuid: String
    ): Response<GetWuzzDetailResponse>

    @POST("membership/v2/smart-tags/mobile/{uuid}/tnc-auto-pay-selvinor/accept")
    suspend fun acceptTncAutoPaySelvinor(
        @Path("uuid") smartTagUuid: String
    ): Response<GetWuzzDetailResponse>

    /**
     * action is inserted as a path segment rather than sent as a body, so its text decides the
     * endpoint; updateAutoPaySelvinor below follows the same shape.
     */
    @POST("membership/v2/smart-tags/mobile/{uuid}/auto-approve/{action}")
    suspend fun updateAutoApprove(
        @Path("uuid") smartTagUuid: String,
        @Path("action") action: String,
    ): Response<GetWuzzDetailResponse>

    @POST("membership/v2/smart-tags/mobile/{uuid}/auto-pay-selvinor/{action}")
    suspend fun updateAutoPaySelvinor(
        @Path("uuid") smartTagUuid: String,
        @Path("action") action: String,
    ): Response<GetWuzzDetailResponse>

    // The full endpoint URL is supplied by the caller
    @POST
    suspend fun submitMembershipApproval(
        @Url url: String,
        @Body request: GarnoVelRequest,
    ): Response<GarnoVelMembershipResponse>

    /**
     * Takes the same request type as submitMembershipApproval, but the response is read as a
     * ParkingTicketPaymentResponse.
     */
    @POST
    suspend fun submitTicketApproval(
        @Url url: String,
        @Body request: GarnoVelRequest,
    ): Response<ParkingTicketPaymentResponse>

    @POST("membership/v1/smart-tags/mobile/check-waiting-activation")
    suspend fun checkWaitingActivation(): Response<CheckWuzzWaitingActivationResponse>
}
