/*
 * Actions a web-view activity runs from its dialogs and permission flow, chosen by flag. Two of
 * them open the system app-details settings page, one for the WebView package and one for this
 * app. Others finish the activity, request the camera permission, or cancel a pending file chooser
 * by sending null to the file callback. Once the permission path sets waitingForPermission, flag 2
 * no longer cancels the chooser a second time.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import com.selvinor.base_features.CustomWebViewActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewAction implements Function0<Unit> {
    public final int flag;
    public final CustomWebViewActivity activity;

    public WebViewAction(CustomWebViewActivity customWebViewActivity, int flag) {
        this.flag = flag;
        this.activity = customWebViewActivity;
    }

    @Override
    public final Unit invoke() {
        switch (this.flag) {
            case 0:
                CustomWebViewActivity customWebViewActivity = this.activity;
                customWebViewActivity.getClass();
                // A missing settings screen is only logged; the activity finishes afterwards
                // either way.
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", "com.google.android.webview", null));
                    customWebViewActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                customWebViewActivity.finish();
                return Unit.INSTANCE;
            // Same settings intent for this app's own package, but the activity stays open.
            case 1:
                CustomWebViewActivity customWebViewActivity2 = this.activity;
                customWebViewActivity2.getClass();
                try {
                    Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.fromParts("package", customWebViewActivity2.getPackageName(), null));
                    customWebViewActivity2.startActivity(intent2);
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                }
                return Unit.INSTANCE;
            case 2:
                // Once the permission path has set waitingForPermission, this branch leaves the
                // file callback alone.
                if (!this.activity.getWaitingForPermission()) {
                    ValueCallback valueCallback = this.activity.getFileCallback();
                    if (valueCallback != null) {
                        // Null reports the chooser as cancelled.
                        valueCallback.onReceiveValue(null);
                    }
                }
                return Unit.INSTANCE;
            case 3:
                this.activity.finish();
                return Unit.INSTANCE;
            case 4:
                // The permission result is delivered to the callback registered with the
                // activity's launcher, not returned here.
                this.activity.getPermissionLauncher().launch(this.activity.getCameraPermission());
                return Unit.INSTANCE;
            default:
                // A null or false permission result marks the chooser handled and cancels it
                // with null. A true value does nothing here.
                if (this.activity.getPermissionResult() != null) {
                    if (!this.activity.getPermissionResult().booleanValue()) {
                        this.activity.setWaitingForPermission(true);
                        ValueCallback valueCallback2 = this.activity.getFileCallback();
                        if (valueCallback2 != null) {
                            valueCallback2.onReceiveValue(null);
                        }
                    }
                } else {
                    this.activity.setWaitingForPermission(true);
                    ValueCallback valueCallback3 = this.activity.getFileCallback();
                    if (valueCallback3 != null) {
                        valueCallback3.onReceiveValue(null);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
