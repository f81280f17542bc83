/*
 * Declares Retrofit endpoints for place details and place autocomplete, which take the API key as
 * a query parameter named "key".
 */
package app.location

import com.selvinor.location_data.dto.GetListOfPlaceResponse
import com.selvinor.location_data.dto.GetPlaceDetailsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PlaceApi {

    /**
     * The fields value limits which parts of the details come back; getPlaceCoordinates asks only
     * for "geometry".
     */
    @GET("place/details/json")
    suspend fun getPlaceDetails(
        @Query("placeid") placeId: String,
        @Query("fields") fields: String,
        @Query("key") apiKey: String
    ): Response<GetPlaceDetailsResponse>

    /**
     * The components value filters the predictions.
     */
    @GET("place/autocomplete/json")
    suspend fun getPlaceAutocomplete(
        @Query("input") input: String,
        @Query("components") components: String,
        @Query("key") apiKey: String
    ): Response<GetListOfPlaceResponse>
}
