/*
 * Zero-argument factory whose result depends on kind. Kind 0 builds an ActivityState for a
 * CustomActivity, 1 runs a StatusDialog's onAction if set, 2 returns a list's size, and any other
 * kind returns the token preferences data store for a Context.
 */
package app.dialog;

import android.content.Context;
import com.selvinor.base_features.CustomActivity;
import app.db.statements.ActivityList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
    public final int kind;
    public final Object source;

    public ValueProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object source = this.source;
        switch (this.kind) {
            case 0:
                int stable = CustomActivity.stable;
                return new ActivityState((CustomActivity) source);
            case 1:
                Function0 onAction = ((StatusDialog) source).onAction;
                if (onAction != null) {
                    onAction.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                // The int size is boxed to Integer; an empty list gives 0.
                return ((List) source).size();
            default:
                return ActivityList.dataStore((Context) source, "TOKEN_PREFERENCES_DATA_STORE");
        }
    }
}
