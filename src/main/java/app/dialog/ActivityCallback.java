/*
 * Runs one setup step when an activity's context becomes available, with kind choosing the step.
 * Most kinds cast target to a specific activity type and call its inject method. Kind 5 instead
 * initialises the AppCompat delegate. The listener is registered through
 * addOnContextAvailableListener, as LocationActivity does with kind 3, so the step runs once the
 * context is attached.
 */
package app.dialog;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import com.selvinor.base_features.BaseLocationActivity;
import com.selvinor.base_features.CustomActivity;
import com.selvinor.main_screen.MainScreenActivity;
import com.selvinor.on_boarding.OnBoardingActivity;
import com.selvinor.splash_screen.SplashScreenActivity;

public final class ActivityCallback implements OnContextAvailableListener {
    public final int kind;
    public final AppCompatActivity target;

    public ActivityCallback(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The target must be an instance of the type cast for its kind, or a ClassCastException is
        // thrown here.
        switch (this.kind) {
            case 0:
                ((BaseInjectActivity) this.target).inject();
                break;
            case 1:
                ((BaseLocationActivity) this.target).inject();
                break;
            case 2:
                ((CustomActivity) this.target).inject();
                break;
            case 3:
                ((LocationActivity) this.target).inject();
                break;
            case 4:
                ((MainScreenActivity) this.target).inject();
                break;
            case 5:
                // Kind 5 installs the delegate's view factory first, then creates the delegate from
                // the saved "androidx:appcompat" state.
                AppCompatActivity activity = this.target;
                AppCompatDelegate delegate = activity.getDelegate();
                delegate.installViewFactory();
                delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                break;
            case 6:
                ((OnBoardingActivity) this.target).inject();
                break;
            // Any kind outside 0 to 6 falls here, so an unexpected value is treated as a splash
            // screen activity.
            default:
                ((SplashScreenActivity) this.target).inject();
                break;
        }
    }
}
