/*
 * A no-argument callback for QuickBookParkingLockActivity that requests location permissions
 * again. When shouldShowRationaleForAll reports true for activity, it launches the request through
 * one of host's launchers; otherwise it opens the app's settings screen. Kind 0 uses the list from
 * getLocationPermissions2 with permissionLauncher. Every other kind uses the coarse and fine
 * location permissions with locationPermissionLauncher. Both branches return Unit.INSTANCE.
 */
package app.permission;

import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity;

import app.dialog.BaseInjectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequest2 implements Function0 {

    public final int kind;
    public final QuickBookParkingLockActivity activity;
    /**
     * Activity whose launchers and openAppSettings are used. The rationale check uses activity
     * instead.
     */
    public final QuickBookParkingLockActivity host;

    public PermissionRequest2(final QuickBookParkingLockActivity quickBookParkingLockActivity, final QuickBookParkingLockActivity quickBookParkingLockActivity2, final int i) {
        this.kind = i;
        this.activity =  quickBookParkingLockActivity;
        this.host = quickBookParkingLockActivity2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int i = QuickBookParkingLockActivity.NO_FLAGS;
                final boolean shouldShowRationaleForAll = BaseInjectActivity.shouldShowRationaleForAll(activity, QuickBookParkingLockActivity.getLocationPermissions2());

                // When the rationale check is false, the request is not launched again and the
                // user is sent to the settings screen.
                if (shouldShowRationaleForAll) {
                    host.permissionLauncher.a(QuickBookParkingLockActivity.getLocationPermissions2());
                } else {
                    host.openAppSettings();
                }
                return Unit.INSTANCE;
            }
            default: {
                int i = QuickBookParkingLockActivity.NO_FLAGS;
                final boolean shouldShowRationaleForAll = BaseInjectActivity.shouldShowRationaleForAll(activity,
                        new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});

                if (shouldShowRationaleForAll) {
                    host.locationPermissionLauncher.a(
                            new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
                } else {
                    host.openAppSettings();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
