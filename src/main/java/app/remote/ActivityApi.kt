/*
 * Declares Retrofit endpoints for the full and homepage activity lists; both send page and size as
 * query parameters p and r, omitted when null.
 */
package app.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import com.selvinor.activity_data.dto.GetActivityResponse

interface ActivityApi {
    @GET("ticket/v9/activity")
    suspend fun getActivities(
        @Query("p") page: Int?,
        @Query("r") size: Int?,
    ): Response<GetActivityResponse>

    @GET("ticket/v9/activity/homepage")
    suspend fun getHomepageActivities(
        @Query("p") page: Int?,
        @Query("r") size: Int?,
    ): Response<GetActivityResponse>
}
