package app.dialog;

import appcompat.AppDelegate;
import appcompat.CompatActivity;
import com.selvinor.base_features.BaseLocationActivity;
import com.selvinor.base_features.CustomActivity;
import com.selvinor.main_screen.MainScreenActivity;
import com.selvinor.on_boarding.OnBoardingActivity;
import com.selvinor.splash_screen.SplashScreenActivity;
import host.ContextOwner;
import listener.ContextListener;

/**
 * One listener class serves several activities. The kind value picks which target's inject() runs,
 * so kind and the runtime class of target must agree or the cast throws.
 */
public final class ActivityCallback implements ContextListener {
    public final int kind;
    public final CompatActivity target;

    public ActivityCallback(CompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onTaskComplete(ContextOwner contextOwner) {
        // Any kind outside 0 to 6 falls to the default branch and casts to SplashScreenActivity.
        switch (this.kind) {
            case 0:
                ((ComposableChild) this.target).inject();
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
                // Kind 5 runs delegate setup first, then consumes the saved "androidx:appcompat"
                // state, and calls start last.
                CompatActivity activity = this.target;
                AppDelegate delegate = activity.getDelegate();
                delegate.setup();
                activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.start();
                break;
            case 6:
                ((OnBoardingActivity) this.target).inject();
                break;
            default:
                ((SplashScreenActivity) this.target).inject();
                break;
        }
    }
}
