/*
 * Hosts the location detail screen. It sets the Compose content, passing the activity itself, and
 * then copies the LocationDetailRequiredData extra from the intent into the view model's state.
 * Last, it starts a tracking coroutine in the view model's scope. Display text for the screen is
 * built here from the parcel, and the view model only stores it.
 */
package com.selvinor.location_detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import common.ActivityDependency
import dagger.hilt.android.AndroidEntryPoint
import app.common.util.SdkUtils.Companion.formatLongWithCommas
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.detail.LocationDetailRequiredData
import app.location.detail.LocationDetailTrackingLambda

@AndroidEntryPoint
class LocationDetailActivity : CustomActivity() {
    val viewModel: LocationDetailViewModel by viewModels()

    @Inject
    lateinit var activityDependency: ActivityDependency

    // Injected once, with the rest of the activity's dependencies.
    override fun inject() {
        super.inject()
        // If injection left the field unset, a fresh ActivityDependency is created directly, so
        // later reads of the lateinit field do not throw.
        if (!::activityDependency.isInitialized) activityDependency = ActivityDependency()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            LocationDetailScreen(this@LocationDetailActivity)
        }

        // Android 13 (TIRAMISU) added the typed getParcelableExtra overload, and older versions
        // use the deprecated untyped call with an as? cast, which yields null when the extra is
        // missing or of another type.
        val requiredData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "LocationDetailRequiredData",
                LocationDetailRequiredData::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("LocationDetailRequiredData") as? LocationDetailRequiredData
        }

        // Without the extra, the state keeps the view model's initial values.
        if (requiredData != null) {
            // String templates turn a null into the text "null", so a null city gives
            // locationAddress "null", while the fields with ?: fall back to empty, zero or false
            // instead. The fee shows reservationFee only when reservable is true, and a false or
            // null reservable shows locationPrice; the chosen value is passed to
            // formatLongWithCommas as text.
            viewModel.state.update {
                it.copy(
                    aboutLocation = requiredData.about ?: "",
                    imageUrls = requiredData.imageUrls ?: emptyList(),
                    locationName = "${requiredData.name}",
                    locationAddress = "${requiredData.city}",
                    fee = formatLongWithCommas("${if (requiredData.reservable == true) requiredData.reservationFee else requiredData.locationPrice}"),
                    distance = "${requiredData.distance}",
                    providerImage = "${requiredData.providerImage}",
                    totalSpace = "${requiredData.totalSpace}",
                    avgRating = requiredData.averageRating ?: 0,
                    spaceAvailability = "${requiredData.spaceAvailability}",
                    reservable = requiredData.reservable ?: false,
                    spaceCount = "${requiredData.spaceCount}",
                    pricing = requiredData.pricingText ?: "",
                    isVvipParking = requiredData.vvipParking ?: false,
                    latitude = requiredData.latitude ?: 0.0,
                    longitude = requiredData.longitude ?: 0.0,
                    locationId = requiredData.locationId
                )
            }
        }
        // The tracking lambda receives the view model and runs in viewModelScope, so it is
        // cancelled when the view model is cleared rather than when this activity is destroyed.
        viewModel.viewModelScope.launch {
            LocationDetailTrackingLambda(viewModel)(this)
        }
    }

    companion object {
        // Read by the screen's actions before each one runs; it carries no options.
        const val FLAG_DEFAULT = 0
    }
}
