/*
 * Restart lambda for an info card. It captures two texts, a text style, optional width and height,
 * an enabled flag, two labels and two click callbacks. When invoked, it passes them all to
 * CardComposablesKt.infoCard along with the composer.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import screens.CardComposablesKt;
import text.TextStyling;

public final class FormContent implements Function2 {
    public final String title;
    public final String second;
    public final TextStyling style;
    /**
     * Boxed Integer lets width and height be null and be forwarded that way.
     */
    public final Integer width;
    public final Integer height;
    public final boolean enabled;
    public final String label;
    public final String secondLabel;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int flags;

    public FormContent(String title, String second, TextStyling style, Integer width, Integer height, boolean enabled, String label, String secondLabel,
            Function0 onClick, Function0 onLongClick, int flags) {
        this.title = title;
        this.second = second;
        this.style = style;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.label = label;
        this.secondLabel = secondLabel;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only flags is altered, with bit 0 set, so 16 becomes 17; the incoming changed value is
        // type-checked and dropped.
        CardComposablesKt.infoCard(this.title, this.second, this.style, this.width, this.height, this.enabled, this.label, this.secondLabel, this.onClick, this.onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
