package com.selvinor.location_map

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.locationmap.LocationMapSearchData
import app.locationmap.ParkingLocationModel
import app.locationmap.emit
import app.locationmap.selectLocation
import app.location.search.LocationSearchFragment
import app.ui.LocationDetailIntents
import com.selvinor.R
import com.selvinor.base_features.CustomActivity
import com.selvinor.force_sign_up.ForceSignUpActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The parking finder the home's Find Parking menu opens: the parking around the position the app saved
 * last (or around a place picked in the location search), nearest first. A member tapping one opens its
 * detail; a guest is asked to sign up first. The map itself is not drawn here: the list is the map's
 * list mode.
 */
@AndroidEntryPoint
class LocationMapActivity : CustomActivity() {

    private val locationMapViewModel: LocationMapViewModel by viewModels()

    /** The parking listed, as the view model last found it; null until the first answer. */
    private val locations = mutableStateOf<List<ParkingLocationModel>?>(null)

    /** The name of the place the list stands around, once one was picked in the search. */
    private val place = mutableStateOf<String?>(null)

    fun getViewModel(): LocationMapViewModel = locationMapViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { LocationMapContent() }

        locationMapViewModel.resultsState.observe(this) { locations.value = it.first }
        locationMapViewModel.locationsResult.observe(this) { place.value = it }
        // A member's chosen parking, to open; a guest's choice asks for an account instead. Each is cleared once
        // acted on, so that a recreated screen does not open it again.
        locationMapViewModel.errorState.observe(this) { chosen ->
            chosen ?: return@observe
            locationMapViewModel.errorState.value = null
            LocationDetailIntents.openLocationDetail(this, chosen)
        }
        locationMapViewModel.mapBoundsState.observe(this) { chosen ->
            chosen ?: return@observe
            locationMapViewModel.mapBoundsState.value = null
            startActivity(Intent(this, ForceSignUpActivity::class.java))
        }

        if (savedInstanceState == null) {
            locationMapViewModel.viewModelScope.launch { locationMapViewModel.loadLocations() }
        }
    }

    /** Opens the location search; the place picked there becomes the centre of the list. */
    fun showLocationDialog() {
        val search = LocationSearchFragment()
        search.onLocationSelected = { (name, position) ->
            @Suppress("UNCHECKED_CAST")
            val coordinates = position as Pair<String, String>
            val searchData = LocationMapSearchData(name as String?, coordinates)
            locationMapViewModel.viewModelScope.launch { locationMapViewModel.selectLocation(searchData) }
        }
        search.show(supportFragmentManager, "LocationSearchFragment")
    }

    /** The parking at [index] of the list was chosen. */
    fun selectLocation(index: Int) {
        val location = locations.value?.getOrNull(index) ?: return
        locationMapViewModel.viewModelScope.launch { locationMapViewModel.emit(location) }
    }

    @Composable
    private fun LocationMapContent() {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.home_menu_location),
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.weight(1f).padding(top = 8.dp)
                )
                TextButton(onClick = { showLocationDialog() }, modifier = Modifier.testTag("locationMapSearch")) {
                    Text(stringResource(R.string.search))
                }
            }
            place.value?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
            val found = locations.value
            if (found != null && found.isEmpty()) {
                Text(text = stringResource(R.string.home_nearby_empty), modifier = Modifier.padding(top = 16.dp))
            }
            LazyColumn {
                itemsIndexed(found.orEmpty()) { index, location -> LocationCard(index, location) }
            }
        }
    }

    @Composable
    private fun LocationCard(index: Int, location: ParkingLocationModel) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp)
                .clickable { selectLocation(index) }
                .testTag("locationMapItem" + location.id)
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(text = location.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
                Text(text = location.address ?: location.city.orEmpty(), style = MaterialTheme.typography.bodySmall)
                location.distance?.let {
                    Text(text = "%.1f %s".format(it, stringResource(R.string.location_card_distance_unit)), style = MaterialTheme.typography.bodySmall)
                }
                location.spaceAvailability?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
}
