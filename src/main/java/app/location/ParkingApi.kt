/*
 * Declares Retrofit GET endpoints of the location and review backend, with each path resolved
 * against the base URL of whatever Retrofit instance creates it. Every method is a suspend call
 * returning Response, so the caller checks the status and body itself. Coordinates and times are
 * sent as strings. Retrofit leaves out a query parameter whose value is null, so the nullable
 * locationId, p, r and rating parameters become optional filters.
 */
package app.location

import com.selvinor.location_data.dto.GetAlviNorResponse
import com.selvinor.location_data.dto.GetOnStreetLocationResponse
import com.selvinor.location_data.dto.GetParkingLocationResponse
import com.selvinor.location_data.dto.GetQuickBookLocationResponse
import com.selvinor.location_data.dto.GetQuickBookSlotResponse
import com.selvinor.location_data.dto.LocationScanResponse
import com.selvinor.location_data.dto.NearbyLocationDto
import com.selvinor.location_data.dto.NearbyQuickBookEvDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ParkingApi {

    /**
     * Returns a bare list rather than a wrapper response, like getQuickBookEvLocations.
     */
    @GET("location/v2/locations/mobile/suggested-locations")
    suspend fun getSuggestedLocations(
        @Query("lat") lat: String,
        @Query("lng") lng: String
    ): Response<List<NearbyLocationDto>>

    @GET("location/v3/locations/mobile")
    suspend fun getParkingLocations(
        @Query("lat") lat: String,
        @Query("lng") lng: String
    ): Response<GetParkingLocationResponse>

    /**
     * Takes a check-in and check-out window as well as a position.
     */
    @GET("location/v3/location-slots/mobile/quickbook-ev")
    suspend fun getQuickBookEvLocations(
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("checkinTime") checkinTime: String,
        @Query("checkoutTime") checkoutTime: String
    ): Response<List<NearbyQuickBookEvDto>>

    /**
     * Takes both locationId and locationName; only the id and the p and r values can be left out
     * by passing null.
     */
    @GET("location/v1/locations/mobile/location-lpr")
    suspend fun getLocationLpr(
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("locationId") locationId: Int?,
        @Query("locationName") locationName: String,
        @Query("p") pParam: Int?,
        @Query("r") rParam: Int?
    ): Response<LocationScanResponse>

    @GET("location/v3/locations/mobile/location-quickbook")
    suspend fun getQuickBookLocations(
        @Query("locationId") locationId: Int?,
        @Query("locationName") locationName: String,
        @Query("checkinTime") checkinTime: String,
        @Query("checkoutTime") checkoutTime: String,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("p") pParam: Int?,
        @Query("r") rParam: Int?
    ): Response<GetQuickBookLocationResponse>

    /**
     * Here p and r are non-null, so they are sent on every request, while a null locationId is
     * dropped.
     */
    @GET("location/v1/location-slots/mobile/quickbook")
    suspend fun getQuickBookSlots(
        @Query("locationId") locationId: Int?,
        @Query("checkinTime") checkinTime: String,
        @Query("checkoutTime") checkoutTime: String,
        @Query("p") pParam: Int,
        @Query("r") rParam: Int
    ): Response<GetQuickBookSlotResponse>

    /**
     * Looks up on-street parking by name, with an optional id, and by coordinates.
     */
    @GET("location/v2/locations/mobile/on-street")
    suspend fun getOnStreetLocation(
        @Query("locationName") locationName: String,
        @Query("locationId") locationId: Int?,
        @Query("lat") lat: String,
        @Query("lng") lng: String
    ): Response<GetOnStreetLocationResponse>

    /**
     * Served under the customer path, not the location path; s and d carry the sort field and
     * direction, and a null rating omits that filter.
     */
    @GET("customer/v2/reviews/mobile")
    suspend fun getLocationReviews(
        @Query("p") pParam: Int,
        @Query("s") sort: String,
        @Query("d") direction: String,
        @Query("r") rParam: Int,
        @Query("locationId") locationId: Int,
        @Query("rating") rating: Int?
    ): Response<GetAlviNorResponse>

}
