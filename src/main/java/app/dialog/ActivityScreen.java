package app.dialog;

import app.startup.Button2;
import com.selvinor.base_features.CustomActivity;
import app.db.statements.ActivityList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableLambdaFactory;
import lifecycle.LiveValue;
import androidx.compose.runtime.Composer;
import widgets.StringResources;

/**
 * Value 0 in flag shows observedValue as text. Any other value wraps a new flag-0 instance in
 * Button2.show, so the button's content is that text.
 */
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
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer is skipping. For example, 6 (binary 110) has low bits 2 and may skip; 5
                // never skips.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    LiveValue liveValue = this.activity.observedValue;
                    // String.valueOf turns a null value into the text "null".
                    StringResources.text(String.valueOf(ActivityList.observe(liveValue, liveValue.current(), composer, 0).getValue()), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    Button2.show(false, false, false, ComposableLambdaFactory.create(-17054517, new ActivityScreen(this.activity, 0), composer2), composer2, 3072, 7);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
