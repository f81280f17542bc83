/*
 * Holds the location detail UI state in a MutableStateFlow and exposes it read-only as stateFlow.
 * The state mixes display data with navigation fields: the goTo fields and gotoScanBarcode. reset
 * puts only those navigation fields back to their initial values and leaves the displayed location
 * data unchanged.
 */
package com.selvinor.location_detail

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.location.detail.LocationDetailUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.analytics.ProfileTracker

@HiltViewModel
class LocationDetailViewModel @Inject constructor(val profileTracker: ProfileTracker) : ViewModel() {


    /**
     * JvmField exposes state as a plain field without a getter, and the activity writes into it
     * directly. It starts with empty text, zeros, false and nulls, except that showAboutFacility
     * and showQBAccess start true.
     */
    @JvmField
    internal val state: MutableStateFlow<LocationDetailUiState> =
        MutableStateFlow(
            LocationDetailUiState(
                aboutLocation = "",
                imageUrls = emptyList(),
                locationName = "",
                locationAddress = "",
                fee = "",
                distance = "",
                providerImage = "",
                totalSpace = "",
                avgRating = 0,
                spaceCount = "",
                reservable = false,
                spaceAvailability = "",
                pricing = "",
                showAboutFacility = true,
                isVvipParking = false,
                latitude = 0.0,
                longitude = 0.0,
                showQBAccess = true,
                goToAldeTec = null,
                gotoScanBarcode = false,
                goToTnc = false,
                goToPhotoViewer = Pair(emptyList(), 0),
                locationId = null,
                goToAlviNor = null,
                goToGoogleMapDirectionEvent = Pair(0.0, 0.0)
            )
        )

    internal val stateFlow: StateFlow<LocationDetailUiState> = state.asStateFlow()

    /**
     * After this, a collector sees no pending navigation until a field is set again, and the
     * location data stays as it was.
     */
    fun reset() {
        state.update {
            it.copy(  goToAldeTec = null,
                gotoScanBarcode = false,
                goToTnc = false,
                goToPhotoViewer = Pair(emptyList(),0),
                goToAlviNor = null,
                goToGoogleMapDirectionEvent = Pair(0.0,0.0))
        }
    }
}
