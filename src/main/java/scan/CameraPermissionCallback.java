/*
 * Supplies two camera-permission callbacks for ScanCouponActivity, picked by the int given at
 * construction. Value 0 asks for the camera permission when
 * BaseInjectActivity.canRequestPermissions allows it, and otherwise opens this app's system
 * settings page; any other value finishes the activity if the permission is still not granted.
 * Both paths return Unit.INSTANCE, the value a Kotlin Function0 must produce.
 */
package scan;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.dialog.BaseInjectActivity;

import com.selvinor.select_coupon.scan.ScanCouponActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraPermissionCallback implements Function0 {
    public final ScanCouponActivity activity;
    public final int switching_field;

    public CameraPermissionCallback(ScanCouponActivity scanCouponActivity, int i) {
        this.switching_field = i;
        this.activity = scanCouponActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0: {
                int i = ScanCouponActivity.defaultValue;
                String[] permissions = {"android.permission.CAMERA"};
                if (BaseInjectActivity.canRequestPermissions(this.activity, permissions)) {
                    this.activity.cameraPermissionLauncher.a("android.permission.CAMERA");
                } else {
                    // otherwise send the user to the app's settings page
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The package URI points the settings screen at this app; if no activity
                        // can handle the intent, the exception is printed and nothing else
                        // happens.
                        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                        this.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                int i2 = ScanCouponActivity.defaultValue;
                String[] permissions = {"android.permission.CAMERA"};
                if (!BaseInjectActivity.hasAllPermissions(this.activity, permissions)) {
                    this.activity.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
