/*
 * Holds the map screen's state in LiveData fields and fills it from a nearby-location fetch.
 * loadLocations first picks coordinates and fetches locations there through nearbyRepository. It
 * then maps each result to a ParkingLocationModel with a computed spacePercentage and posts the
 * list with the coordinates to resultsState. toggleFilter sets or flips filterEnabled and
 * recomputes emptyState. Both methods assign LiveData.value, which must happen on the main thread.
 */
package com.selvinor.location_map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.threeten.bp.LocalDateTime
import com.google.android.gms.maps.model.LatLngBounds
import dagger.hilt.android.lifecycle.HiltViewModel
import parking.EndTimeRounder
import app.location2.PageFetcher
import app.location2.ParkingLocation
import app.parking4.QuarterHourRounder
import javax.inject.Inject
import location.LocationProvider
import app.locationmap.LocationMapSearchData
import app.locationmap.ParkingLocationModel
import preferences.FilterPreferences
import app.analytics.ProfileTracker
import kotlin.math.roundToInt

@HiltViewModel
class LocationMapViewModel @Inject constructor(
  val dispatcher: LocationProvider,
  val localCache: QuarterHourRounder,
  val dataMapper: EndTimeRounder,
  val locationProvider: LocationProvider,
  private val nearbyRepository: PageFetcher,
  val filterPreferences: FilterPreferences,
  val userSession: ProfileTracker
): ViewModel(){

  var cachedLocations: LocationMapSearchData? = null

  val loadingState = MutableLiveData<Pair<LocalDateTime, LocalDateTime>>()

  val locationsResult = MutableLiveData<String?>()

  val selectedState = MutableLiveData<Pair<String,String>>()

  val selectedLocations = MutableLiveData<Pair<String,String>?>()

  val filterEnabled = MutableLiveData<Boolean?>()

  /**
   * The first value is the filter flag and the second is whether the last results were empty.
   */
  val emptyState = MutableLiveData<Pair<Boolean,Boolean>>()
  val errorState = MutableLiveData<location.detail.LocationDetailRequiredData>()
  val mapBoundsState = MutableLiveData<Any>()

  /**
   * Pairs the mapped locations with the coordinates they were fetched for.
   */
  val resultsState = MutableLiveData<Pair<List<ParkingLocationModel>,Pair<String,String>>>()

  init {
    LocalDateTime.now()
    LocalDateTime.now()
  }


  fun toggleFilter(enabled: Boolean? = null) {
    // With no argument the flag is inverted, and a flag that was never set stays null, because
    // ?.not() on null gives null.
    filterEnabled.value = enabled ?: filterEnabled.value?.not()
    // When there are no results yet, the second value is false.
    emptyState.value = Pair(
      filterEnabled.value ?: false,
      (resultsState.value?.first?.isEmpty() ?: false)
    )
  }



  /**
   * The method writes LiveData both before and after the fetch, so it must run in a coroutine on
   * the main thread.
   */
  suspend fun loadLocations(selectedLocation: Pair<String,String>? = null) {
    val isFilteredFetched = filterEnabled.value ?: false
    // During the fetch, emptyState reports not empty, which clears an earlier empty result.
    emptyState.value = Pair(isFilteredFetched, false)
    // Without given coordinates, use the last known ones unless both are blank, else the default position
    val cachedMapCooridnate = selectedLocation
      ?: locationProvider.repository.getCoordinates().takeUnless { it.first.isBlank() && it.second.isBlank() }
      ?: Pair("-3.713951", "110.5846084")
    // Only the first element of the pair returned by fetchPair is used.
    val data = nearbyRepository.fetchPair(
      latitude = cachedMapCooridnate.first,
      longitude =  cachedMapCooridnate.second

    ).first
    if(data.isNotEmpty()){
      val locations = data
      val list = locations.map {
        // Available spaces are the part before "/"
        val availText = it.spaceCount.toString().substringBefore("/")
        // spaceCount is read as text, so "12/40" gives "12", an empty part gives 0, and text that
        // is not a number throws NumberFormatException from toInt.
        val availSpace = if (availText.isEmpty()) 0 else availText.toInt()
        // spacePercentage is available spaces over totalSpace times 100, rounded to nearest, so 12
        // of 40 gives 30. A totalSpace of 0 or null gives 0 instead of a division by zero.
        val capacity = it.totalSpace ?: 0
        ParkingLocationModel(
          id = it.id,
          name = it.name,
          averageRating = it.averageRating,
          about = it.about,
          city = it.city,
          distance = it.distance,
          locationPrice = it.locationPrice,
          imageUrls = it.imageUrls,
          address = it.address,
          locationType = it.locationType,
          latitude = it.latitude,
          contactInformation = it.contactInformation,
          reservationFee = it.reservationFee,
          parkingProviderIconImgUrl = it.parkingProviderIconImgUrl,
          longitude = it.longitude,
          parkingRules = it.parkingRules,
          insuranceTitle = it.insuranceTitle,
          insuranceUrl = it.insuranceUrl,
          pricingText = it.pricingText,
          vvipParking = it.vvipParking,
          locationAvailabilityLevelStatus = it.locationAvailabilityLevelStatus,
          spaceAvailability = it.spaceAvailability,
          spaceCount = it.spaceCount,
          reservable = it.reservable,
          spacePercentage = if (capacity == 0) 0 else (availSpace.toFloat().div(capacity)
            .times(100.0)).roundToInt(),
          totalSpace = it.totalSpace
        )
      }

      // selectedLocations changes only when locations were found, and an empty result leaves it at
      // its earlier value.
      resultsState.value = Pair(list,cachedMapCooridnate)
      selectedLocations.value = cachedMapCooridnate
    } else {
      resultsState.value = Pair(emptyList(),cachedMapCooridnate)
    }



    // The flag is read again after the fetch, so it can differ from isFilteredFetched if
    // toggleFilter ran during the load.
    emptyState.value = Pair(filterEnabled.value ?: false, data.isEmpty())


  }


}
