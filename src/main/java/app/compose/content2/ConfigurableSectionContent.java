/*
 * Holds ten values captured at construction and, when invoked with a Composer, hands them to
 * TextActionKt.TextAction along with that composer. Only changed is altered on the way: bit 0 is
 * set and the result is passed through updateChangedFlags, while changed2 is forwarded as it is.
 */
package app.compose.content2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import app.core.TextActionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays TextAction with the captured arguments. The argument order must follow TextAction's
 * parameters.
 */
public final class ConfigurableSectionContent implements Function2 {
    public final Modifier modifier;
    public final TextStyle config;
    public final boolean isVisible;
    public final String label;
    public final Integer count;
    public final int size;
    public final boolean isEnabled;
    public final Function0 onClick;
    /**
     * First mask. It is forwarded only after bit 0 is set and updateChangedFlags is applied.
     */
    public final int changed;
    /**
     * Second mask, passed unchanged as TextAction's last argument.
     */
    public final int changed2;

    public ConfigurableSectionContent(Modifier modifier,
                                      TextStyle config,
                                      boolean isVisible,
                                      String label,
                                      Integer count,
                                      int size,
                                      boolean isEnabled,
                                      Function0 onClick,
                                      int changed,
                                      int changed2) {
        this.modifier = modifier;
        this.config = config;
        this.isVisible = isVisible;
        this.label = label;
        this.count = count;
        this.size = size;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer. The value of obj2 is otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // OR with 1 always sets bit 0: changed 6 gives 7, and changed 7 stays 7.
        int currentFlags = changed | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(currentFlags);
        Function0 onClickRef = onClick;
        int changedMask = changed2;

        // The composer sits between onClickRef and the two masks. Moving it or swapping the masks
        // would pass the wrong values.
        TextActionKt.TextAction(
            modifier,
            config,
            isVisible,
            label,
            count,
            size,
            isEnabled,
            onClickRef,
            composer,
            updatedFlags,
            changedMask
        );

        return Unit.INSTANCE;
    }
}
