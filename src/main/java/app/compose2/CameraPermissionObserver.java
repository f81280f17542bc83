/*
 * Watches a lifecycle owner and, when it starts, checks the camera permission for a
 * ScanBarcodeActivity. If the permission is granted, it resets the activity's view model and shows
 * loading; otherwise it asks the stored launcher to request the permission. The host and target
 * are kept as plain Objects and cast according to the variant. Only variant 0 is handled, and
 * every other variant ignores all events.
 */
package app.compose2;

import com.selvinor.scan_barcode.ScanBarcodeActivity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.BaseInjectActivity;

public final class CameraPermissionObserver implements LifecycleEventObserver {
    public final Object host;
    public final Object target;
    public final int variant;

    public CameraPermissionObserver(int variant, Object host, Object target) {
        this.variant = variant;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        Object target = this.target;
        Object host = this.host;
        switch (this.variant) {
            case 0:
                // This runs on every ON_START, so the check repeats each time the owner starts
                // again, not only on first launch.
                if (lifecycleEvent == Lifecycle.Event.ON_START) {
                    String permission = "android.permission.CAMERA";
                    ((ScanBarcodeActivity) host).getClass();
                    // hasAllPermissions gets a one-element array, so only the camera permission
                    // decides which branch runs.
                    if (BaseInjectActivity.hasAllPermissions((ScanBarcodeActivity) host, new String[]{permission})) {
                        ((ScanBarcodeActivity) host).getViewModel().setSuccess(false);
                        ((ScanBarcodeActivity) host).getViewModel().showLoading();
                        return;
                    } else {
                        ((ActivityResultLauncher<String>) target).launch("android.permission.CAMERA");
                        return;
                    }
                }
                return;
        }
    }
}
