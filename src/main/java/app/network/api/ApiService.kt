package app.network.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * Both calls take the full URL per request and return the JSON body as a map.
 */
interface ApiService {
    // GET on a dynamic URL, sending the given Referer header
    @GET
    suspend fun fetchWithReferer(
        @Header("referer") referer: String,
        @Url url: String
    ): Response<Map<String, Any?>>

    // GET on a dynamic URL
    @GET
    suspend fun fetchByKey(@Url url: String): Response<Map<String, Any?>>
}
