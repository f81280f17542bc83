/*
 * Captures the arguments of one ActivityList.Content call so the call can be replayed later as a
 * two-argument function that receives a Composer and an Integer. invoke forwards the stored fields
 * in a fixed order and inserts the composer and a changed mask rebuilt from the stored one.
 */
package app.compose.content2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.db.statements.ActivityList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final Modifier modifier;
    public final boolean isSelected;
    public final String title;
    public final boolean isEnabled;
    public final Integer iconRes;
    public final int flags;
    public final Function0 onClick;
    /**
     * Changed mask from the original call. invoke sets bit 0 before passing it through
     * updateChangedFlags, so 4 becomes 5 and 5 stays 5 before the update.
     */
    public final int changed;
    public final int defaultFlags;

    public ComposableInvoker(Modifier modifier, boolean isSelected, String title,
                             boolean isEnabled, Integer iconRes, int flags,
                             Function0 onClick, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.isSelected = isSelected;
        this.title = title;
        this.isEnabled = isEnabled;
        this.iconRes = iconRes;
        this.flags = flags;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer, or the cast and check throw. The value
        // of obj2 is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // Bit 0 is forced on whatever changed holds, and only this rebuilt value reaches Content.
        // The stored changed field itself is never modified.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        boolean selected = isSelected;
        boolean enabled = isEnabled;
        Function0 callback = onClick;
        int defaults = defaultFlags;

        // The order must match ActivityList.Content's parameters. The composer goes after
        // callback, and the rebuilt mask precedes defaults, so swapping any two ints here would
        // pass the wrong mask.
        ActivityList.Content(
            modifier,    // 0
            selected,    // 1
            title,       // 2
            enabled,     // 3
            iconRes,     // 4
            flags,       // 5
            callback,    // 6
            composer,    // 7
            updatedFlags,// 8
            defaults     // 9
        );

        return Unit.INSTANCE;
    }
}
