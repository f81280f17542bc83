/*
 * Declares the Retrofit service for the loyalty backend: missions, mission history, points
 * history, referrals and rewards. Every method is a suspend call that returns the raw Retrofit
 * Response, so callers must check the status and read the body themselves. The POST calls type
 * that body as Unit. The paged calls send page and size as the p and r query parameters.
 */
package app.loyalty.api

import com.selvinor.loyalty_data.dto.GetLoyaltyPointsHistoryResponse
import com.selvinor.loyalty_data.dto.GetMissionDetailsResponse
import com.selvinor.loyalty_data.dto.GetMissionHistoryDetailsResponse
import com.selvinor.loyalty_data.dto.GetMissionListHistoryResponse
import com.selvinor.loyalty_data.dto.GetMissionListResponse
import com.selvinor.loyalty_data.dto.GetRewardDetailsResponse
import com.selvinor.loyalty_data.dto.GetRewardListResponse
import com.selvinor.loyalty_data.dto.InviteReferralRequest
import com.selvinor.loyalty_data.dto.ReferralHistoryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LoyaltyApi {
    /**
     * Retrofit leaves out any query parameter whose value is null, so a null page, size or
     * loyaltyType is simply not sent.
     */
    @GET("loyalty/v1/loyalties/mobile")
    suspend fun getMissionList(
        @Query("p") page: Int?,
        @Query("r") size: Int?,
        @Query("loyaltyType") type: String?,
    ): Response<GetMissionListResponse>

    /**
     * The id may not be null when the call runs: Retrofit throws while building the request
     * instead of sending it.
     */
    @GET("loyalty/v1/loyalties/mobile/{id}")
    suspend fun getMissionDetails(
        @Path("id") id: Int?,
    ): Response<GetMissionDetailsResponse>

    /**
     * Unlike the other paged calls, page is non-null here, so p is always sent.
     */
    @GET("loyalty/v1/referrals/mobile/history")
    suspend fun getReferralHistory(
        @Query("p") page: Int,
        @Query("r") size: Int?,
    ): Response<ReferralHistoryResponse>

    /**
     * This call sits under the auth path rather than the loyalty one and sends the code as the
     * request body.
     */
    @POST("auth/v2/accounts/mobile/referrals/redeem-code")
    suspend fun redeemReferralCode(
        @Body request: InviteReferralRequest.RequestCode,
    ): Response<Unit>

    @GET("loyalty/v1/loyalty-activities/mobile")
    suspend fun getMissionHistoryList(
        @Query("p") page: Int?,
        @Query("r") size: Int?,
    ): Response<GetMissionListHistoryResponse>

    @GET("loyalty/v1/loyalty-activities/mobile/{id}")
    suspend fun getMissionHistoryDetails(
        @Path("id") id: Int?,
    ): Response<GetMissionHistoryDetailsResponse>

    @GET("loyalty/v1/loyalties/mobile/history")
    suspend fun getLoyaltyPointsHistory(
        @Query("p") page: Int?,
        @Query("r") size: Int?,
    ): Response<GetLoyaltyPointsHistoryResponse>

    @POST("loyalty/v1/loyalties/mobile/claim-verified-account")
    suspend fun claimVerifiedAccount(): Response<Unit>

    @GET("loyalty/v1/rewards/mobile")
    suspend fun getRewardList(
        @Query("p") page: Int?,
        @Query("r") size: Int?,
        @Query("rewardCategory") category: String?,
    ): Response<GetRewardListResponse>

    @GET("loyalty/v1/rewards/mobile/{id}")
    suspend fun getRewardDetails(
        @Path("id") id: Int?,
    ): Response<GetRewardDetailsResponse>

    @POST("loyalty/v1/rewards/mobile/{id}/redeem")
    suspend fun redeemReward(
        @Path("id") id: Int?,
    ): Response<Unit>
}
