package com.selvinor.location_map

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.location.adapter.LocationAdapter
import app.location.search.LocationSearchFragment
import app.locationmap.LocationMapUpdateHandler
import app.locationmap.ObserverFunctionAdapter
import app.locationmap.ParkingLocationModel
import app.locationmap.initialize
import app.ui.LocationMapLauncher
import app.ui.counter.SelectionAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.selvinor.R
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import selectbooking.ui.SelectBookingTimeFragment

/**
 * The parking finder the home's Find Parking menu opens: the parking around the position the app saved last
 * (or around a place picked in the location search), as pins on the map with a card strip, or as a list. A
 * member choosing one opens its detail; a guest is asked to sign up first. Its view model's states reach the
 * views through [LocationMapUpdateHandler], chosen by action.
 */
@AndroidEntryPoint
class LocationMapActivity : CustomActivity() {

    private val locationMapViewModel: LocationMapViewModel by viewModels()

    private lateinit var viewBinding: LocationMapBinding

    /** The map, once its fragment has it ready; markers and camera moves wait for it. */
    var googleMap: GoogleMap? = null

    /** The parking markers on the map, by their index in the card strip. */
    val markersByTag = HashMap<Int, Marker>()

    /** The index of the card (and marker) selected, null before the first list. */
    var selectedPosition: Int? = null

    /** The pin of the place the list stands around. */
    private var defaultPin: Marker? = null

    /** The list mode's rows (parking rows, a tap chooses the row's parking); the handlers refill its items with every result. */
    val locationListAdapter = SelectionAdapter(ArrayList(), LocationMapUpdateHandler(this, 5))

    /** The booking time picker, once it was shown. */
    var selectBookingTimeFragment: SelectBookingTimeFragment? = null

    /** How the finder is opened; the handlers read it before they open another screen. */
    val locationMapNavigation = LocationMapLauncher

    fun getViewModel(): LocationMapViewModel = locationMapViewModel

    fun getViewBinding(): LocationMapBinding = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = LocationMapBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.rvListModeParkingLocation.adapter = locationListAdapter

        viewBinding.tvSearchLocation.setOnClickListener { LocationMapUpdateHandler(this, 11).invoke(null) }
        viewBinding.llSwitchMode.setOnClickListener { locationMapViewModel.toggleFilter() }
        viewBinding.fabCurrentLoc.setOnClickListener { LocationMapUpdateHandler(this, 12).invoke(null) }

        val model = locationMapViewModel
        // The position the parking is looked up around (the initializer reads it): its pin, and the card strip,
        // which snaps card by card; the card it settles on is selected.
        model.selectedState.observe(this, ObserverFunctionAdapter(1, LocationMapUpdateHandler(this, 1)))
        model.filterEnabled.observe(this, ObserverFunctionAdapter(0, LocationMapUpdateHandler(this, 0)))
        model.resultsState.observe(this, ObserverFunctionAdapter(2, LocationMapUpdateHandler(this, 2)))
        model.emptyState.observe(this, ObserverFunctionAdapter(16, LocationMapUpdateHandler(this, 16)))
        model.selectedLocations.observe(this, ObserverFunctionAdapter(4, LocationMapUpdateHandler(this, 4)))
        model.locationsResult.observe(this, ObserverFunctionAdapter(15, LocationMapUpdateHandler(this, 15)))
        // The booking time card: the default check-in and check-out, then the times chosen on it.
        model.loadingState.observe(this, ObserverFunctionAdapter(3, LocationMapUpdateHandler(this, 3)))
        // A member's chosen parking opens its detail; a guest's choice asks for an account. Each is cleared once
        // acted on, so that a recreated screen does not open it again.
        observeOnce(model.errorState, 14)
        observeOnce(model.mapBoundsState, 13)

        val mapFragment = supportFragmentManager.findFragmentById(viewBinding.frMapView.id) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                supportFragmentManager.beginTransaction().replace(viewBinding.frMapView.id, it).commitNow()
            }
        mapFragment.getMapAsync { map -> onMapReady(map) }

        // The first-commit map-ready callback started the initializer once the map was up; it starts here, as a
        // map may never come (no Play services).
        if (savedInstanceState == null) {
            model.viewModelScope.launch { model.initialize() }
        }
    }

    private fun <T> observeOnce(state: MutableLiveData<T>, action: Int) {
        state.observe(this) { value ->
            value ?: return@observe
            state.value = null
            LocationMapUpdateHandler(this, action).invoke(value)
        }
    }

    /** The map is up: it takes the app's style, a tapped pin selects its card, and the current result is drawn on it. */
    private fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))
        // A parking pin's title is its card's index (addParkingMarker); the place's own pin has none.
        map.setOnMarkerClickListener { marker ->
            val title = marker.title.orEmpty()
            if (title.isNotEmpty()) selectLocation(title.toInt())
            true
        }
        locationMapViewModel.resultsState.value?.let { LocationMapUpdateHandler(this, 2).invoke(it) }
    }

    /** Opens the location search; the place picked there becomes the centre of the map (action 7). */
    fun showLocationDialog() {
        val search = LocationSearchFragment()
        search.onLocationSelected = LocationMapUpdateHandler(this, 7)
        search.show(supportFragmentManager, "LocationSearchFragment")
    }

    /** Selects the card at [index] of the strip: it is outlined, scrolled to, and its pin raised and centred. */
    fun selectLocation(index: Int) {
        val adapter = viewBinding.rvMapModeParkingLocation.adapter as? LocationAdapter ?: return
        val location = adapter.mData.getOrNull(index) ?: return
        val previous = selectedPosition
        if (previous == index && location.isSelected) return
        if (previous != null) {
            adapter.mData.getOrNull(previous)?.isSelected = false
            markersByTag[previous]?.zIndex = 10.0f
            adapter.notifyItemChanged(previous)
        }
        location.isSelected = true
        selectedPosition = index
        adapter.selectedPosition = index
        adapter.notifyItemChanged(index)
        locationListAdapter.notifyDataSetChanged()
        viewBinding.rvMapModeParkingLocation.scrollToPosition(index)
        markersByTag[index]?.zIndex = 12.0f
        val position = positionOf(location) ?: return
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(position))
    }

    /** Pins the place the list stands around ([location] = latitude, longitude as text) and centres the map on it. */
    fun showDefaultPin(location: Pair<*, *>) {
        val map = googleMap ?: return
        val latitude = (location.first as? String)?.toDoubleOrNull() ?: return
        val longitude = (location.second as? String)?.toDoubleOrNull() ?: return
        val position = LatLng(latitude, longitude)
        defaultPin?.remove()
        defaultPin = map.addMarker(MarkerOptions().position(position))
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14.0f))
    }

    /** Pins the parking at [index] of the card strip (its title), drawn at [zIndex]. */
    fun addParkingMarker(index: Int, location: ParkingLocationModel, zIndex: Float) {
        val map = googleMap ?: return
        val position = positionOf(location) ?: return
        val marker = map.addMarker(MarkerOptions().position(position).title(index.toString()).zIndex(zIndex)) ?: return
        marker.tag = index
        markersByTag[index] = marker
    }

    private fun positionOf(location: ParkingLocationModel): LatLng? {
        val latitude = location.latitude ?: return null
        val longitude = location.longitude ?: return null
        return LatLng(latitude, longitude)
    }
}
