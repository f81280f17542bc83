package app.dialog;

import android.os.Looper;
import android.os.WorkSource;
import com.google.android.gms.location.LocationRequest;
import com.selvinor.base_features.BaseLocationActivity;
import common.SettingsRequestBuilder;
import common.TaskCallback;
import location.LocationClients;
import tasks.MainExecutors;
import tasks.TaskResult;
import util.FragmentUtils;

/**
 * Base activity that requests location updates when ready and removes them when paused. The same
 * request object is also used for the settings check.
 */
public abstract class LocationActivity extends BaseLocationActivity {
    public final LocationRequest locationRequest;
    public final LocationCallbackImpl locationCallback;

    public LocationActivity() {
        // Kind 3 makes ActivityCallback call this activity's inject() once a context is available.
        addOnContextAvailableListener(new ActivityCallback(this, 3));
        FragmentUtils.checkPriority(100);
        // High-accuracy request with a 30 second interval.
        this.locationRequest = new LocationRequest(100, 30000L, Math.min(30000L, 30000L), Math.max(0L, 30000L), Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0F, true, 30000L, 0, 0, false, new WorkSource((WorkSource) null), null);
        this.locationCallback = new LocationCallbackImpl(this);
    }

    @Override
    public final void onLocationPaused() {
        LocationClients.getLocationClient(this).removeUpdates(this.locationCallback);
    }

    @Override
    public final void onLocationReady() {
        // Updates are delivered on the main looper, so the callback runs on the UI thread.
        LocationClients.getLocationClient(this).requestUpdates(this.locationRequest, this.locationCallback, Looper.getMainLooper());
    }

    @Override
    public final void onLocationDisabled() {
        SettingsRequestBuilder builder = new SettingsRequestBuilder(3);
        builder.addRequest(this.locationRequest);
        builder.setAlwaysShow();
        TaskResult task = LocationClients.getSettingsClient(this).checkSettings(builder.build());
        // The settings-check result is handled on the main executor by TaskCallback kind 12.
        task.addListener(MainExecutors.MAIN, new TaskCallback(this, 12));
    }
}
