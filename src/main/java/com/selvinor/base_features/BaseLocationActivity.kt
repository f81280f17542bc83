/*
 * Runs the location permission and provider checks each time the activity starts, and reports each
 * outcome through overridable callbacks. onStart chooses the permissions by API level, then either
 * confirms they are held and checks whether the GPS or network provider is on, or launches a
 * permission request. A provider-change receiver is registered in onStart and removed in onStop.
 */
package com.selvinor.base_features

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import app.location.LocationUseCaseHolder
import app.core2.ApplicationComponent
import app.dialog.BaseInjectActivity
import app.dialog.LocationPermissionCallback
import location.ProviderReceiver

abstract class BaseLocationActivity : CustomActivity() {

    /**
     * Set only by inject(), which runs when the context becomes available, so reading it earlier
     * throws.
     */
    lateinit var locationTracker: LocationUseCaseHolder
    private var isInjected2 = false

    init {
        addOnContextAvailableListener { inject() }
    }

    private val providerReceiver = ProviderReceiver(this)

    // Location permission launcher for Android 10 and below
    private val legacyLocationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        LocationPermissionCallback(this, 0)
    )

    // Location permission launcher for Android 11 and above
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        LocationPermissionCallback(this, 1)
    )

    companion object {
        @JvmStatic
        fun getLocationPermissions(): Array<String> {
            val list = arrayListOf(*arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)).apply {
                // Background location is added only when SDK_INT is exactly 29; below 29 the list
                // is just coarse and fine.
                if (Build.VERSION.SDK_INT == 29) add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            return list.toTypedArray()
        }
    }

    open fun onProvidersEnabled() {}

    open fun onLocationActivated() {}

    open fun onLocationPermissionDenied() {}

    // Optional overrides
    open fun isLocationRequired(): Boolean = true

    open fun onForegroundPermissionGranted() {}

    open fun onForegroundPermissionDenied() {}

    open fun onAndroid11PermissionGranted() {}

    open fun onBackgroundPermissionGranted() {}

    open fun onBackgroundPermissionDenied() {}

    open fun onBackgroundPermissionMissing() {}

    // Abstract methods to enforce implementation
    abstract fun onLocationReady()

    abstract fun onLocationDisabled()

    abstract fun onLocationPaused()

    override fun inject() {
        // This listener and the one CustomActivity adds both reach this override, so the flag
        // makes the second call a no-op. contextHolder is set here because CustomActivity's inject
        // is not called.
        if (!isInjected2) {
            isInjected2 = true
            val c = generatedComponent() as ApplicationComponent
            contextHolder = c.createApiService()
            locationTracker = c.createRepository()
        }
    }

    fun checkLocationSettings() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location counts as off only when both the GPS and network providers are disabled; either
        // one being on takes the ready path.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        ) {
            onLocationDisabled()
        } else {
            // The ready path runs providers-enabled, ready, then activated, which is the reverse
            // of the activated/ready order in onActivityResult.
            onProvidersEnabled()
            onLocationReady()
            onLocationActivated()
        }
    }

    fun checkBackgroundLocation() {
        // The background check applies only to this exact class name. A missing background
        // permission calls onBackgroundPermissionMissing without requesting it and skips the
        // provider check.
        if (this::class.java.name == "com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity") {
            if (BaseInjectActivity.hasAllPermissions(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                )
            ) {
                onBackgroundPermissionGranted()
                checkLocationSettings()
            } else {
                onBackgroundPermissionMissing()
            }
        } else {
            checkLocationSettings()
        }
    }

    override fun onStart() {
        super.onStart()
        if (isLocationRequired()) {
            // On API 30 and up only coarse and fine are requested, and the background check
            // follows once they are held.
            if (Build.VERSION.SDK_INT >= 30) {
                if (BaseInjectActivity.hasAllPermissions(this, *arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))) {
                    onAndroid11PermissionGranted()
                    checkBackgroundLocation()
                } else {
                    locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
                }
            } else if (BaseInjectActivity.hasAllPermissions(this, *getLocationPermissions())) {
                onForegroundPermissionGranted()
                checkLocationSettings()
            } else {
                // Launching a request skips the provider check in this call.
                legacyLocationPermissionLauncher.launch(getLocationPermissions())
            }
        }
        // Registered on every start, even when location is not required, which keeps it paired
        // with the unconditional unregister in onStop.
        val filter = IntentFilter("android.location.PROVIDERS_CHANGED")
        registerReceiver(this.providerReceiver, filter)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1031 is handled here; every code still reaches super.
        if (requestCode == 1031) {
            if (resultCode == Activity.RESULT_OK) {
                onLocationActivated()
                onLocationReady()
            } else {
                onLocationPermissionDenied()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(this.providerReceiver)
        onLocationPaused()
    }
}
