/*
 * Composable content for a custom activity, in two layers selected by flag. Flag 1 wraps a new
 * flag-0 instance in AppTheme. Flag 0 observes the activity's message LiveData as Compose state
 * and shows its current value as banner text. Each layer skips itself when Compose reports no
 * change and the composer allows skipping.
 */
package app.dialog;

import app.startup.Button2;
import com.selvinor.base_features.CustomActivity;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LiveData;
import androidx.compose.runtime.Composer;

public final class ActivityScreen implements Function2 {
    public final int flag;
    public final CustomActivity activity;

    public ActivityScreen(CustomActivity customActivity, int flag) {
        this.flag = flag;
        this.activity = customActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.flag) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Low two bits equal to 2 mean the parameters are unchanged; only then, and only
                // while the composer is skipping, is the body bypassed.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    LiveData liveValue = this.activity.getMessageQueue();
                    // The LiveData's current value seeds the state, so the first frame shows it
                    // before any update arrives.
                    BannerText.INSTANCE.text(String.valueOf(LiveDataAdapterKt.observeAsState(liveValue, liveValue.getValue(), composer, 0).getValue()), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    Button2.INSTANCE.AppTheme(false, (Function2) ComposableLambdaKt.composableLambda(composer2, -17054517, true, new ActivityScreen(this.activity, 0)), composer2, 48, 1);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
