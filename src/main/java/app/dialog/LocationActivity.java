/*
 * Base activity that drives fused location updates through the BaseLocationActivity hooks. Updates
 * start on the main looper when location is ready and stop when it is paused. A disabled location
 * setting triggers a settings check. Start and stop share the single callback object, so removal
 * cancels exactly what was requested.
 */
package app.dialog;

import android.os.Looper;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.selvinor.base_features.BaseLocationActivity;
import common.TaskCallback;

public abstract class LocationActivity extends BaseLocationActivity {
    public final LocationRequest locationRequest;
    public final LocationCallbackImpl locationCallback;

    public LocationActivity() {
        // Kind 3 makes the context-available callback call inject on this activity.
        addOnContextAvailableListener(new ActivityCallback(this, 3));
        // High-accuracy request with a 30 second interval.
        this.locationRequest = new LocationRequest.Builder(100, 30000L).build();
        this.locationCallback = new LocationCallbackImpl(this);
    }

    @Override
    public final void onLocationPaused() {
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(this.locationCallback);
    }

    @Override
    public final void onLocationReady() {
        LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(this.locationRequest, this.locationCallback, Looper.getMainLooper());
    }

    @Override
    public final void onLocationDisabled() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(this.locationRequest);
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        // The check result is handled on the main thread by TaskCallback kind 12.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new TaskCallback(this, 12));
    }
}
