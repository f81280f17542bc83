package app.compose2;

import com.selvinor.select_coupon.scan.ScanCouponComposeActivity;
import app.onboarding.Onboarding;
import app.onboarding.OnboardingCallback;

// Variants 1 (coupon scan) and the default (onboarding) of CameraPermissionObserver.onStateChanged, kept here
// until ScanCouponComposeActivity and app.onboarding.Onboarding compile; they go back into its switch then.
            case 1:
                if (lifecycleEvent == Lifecycle.Event.ON_START) {
                    String permission2 = "android.permission.CAMERA";
                    ((ScanCouponComposeActivity) host).getClass();
                    // Same steps as variant 0 for the coupon scan activity. Keep the two in step.
                    if (BaseInjectActivity.hasAllPermissions((ScanCouponComposeActivity) host, new String[]{permission2})) {
                        ((ScanCouponComposeActivity) host).getViewModel().setPermissionRequired(false);
                        ((ScanCouponComposeActivity) host).getViewModel().startCamera();
                        return;
                    }
                    ((ActivityResultLauncher<String>) target).launch("android.permission.CAMERA");
                    return;
                }
                return;
            default:
                // host is cast before the event check, so a non-Onboarding host throws on any
                // event. Events other than ON_DESTROY do nothing.
                Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
                Onboarding onboarding = (Onboarding) host;
                if (lifecycleEvent == destroyEvent) {
                    onboarding.removeCallback((OnboardingCallback) target);
                    return;
                } else {
                    onboarding.getClass();
                    return;
                }
