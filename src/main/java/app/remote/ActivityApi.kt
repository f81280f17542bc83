package app.remote

import app.http.ApiResponse
import app.http.annotations.GET
import app.http.annotations.Query
import com.selvinor.activity_data.dto.GetActivityResponse

interface ActivityApi {
    /**
     * Both endpoints take the page in p and the size in r, and return the same response type.
     */
    @GET("ticket/v9/activity")
    suspend fun getActivities(
        @Query("p") page: Int?,
        @Query("r") size: Int?,
    ): ApiResponse<GetActivityResponse>

    @GET("ticket/v9/activity/homepage")
    suspend fun getHomepageActivities(
        @Query("p") page: Int?,
        @Query("r") size: Int?,
    ): ApiResponse<GetActivityResponse>
}
