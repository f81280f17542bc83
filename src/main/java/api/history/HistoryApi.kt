/*
 * Declares Retrofit suspend calls that fetch paged activity history and request a history PDF,
 * returning raw responses.
 */
package api.history

import com.selvinor.history_data.dto.DownloadHistoryRequest
import com.selvinor.history_data.dto.GetHistoryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HistoryApi {

    /**
     * Passing null for page or rows makes Retrofit leave that query parameter out of the URL.
     */
    @GET("ticket/v9/activity/history")
    suspend fun getHistory(
        @Query("p") page: Int?,
        @Query("r") rows: Int?,
    ): Response<GetHistoryResponse>

    @POST("ticket/v1/activity/mobile/history/download-pdf")
    suspend fun downloadHistoryPdf(
        @Body request: DownloadHistoryRequest
    ): Response<Unit>
}
