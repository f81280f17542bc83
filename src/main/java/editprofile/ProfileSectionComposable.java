/*
 * Stores the eleven arguments of DeleteAccountScreens.EditPersonalInfoFields plus two ints, and
 * repeats that call with the given composer on each invoke. changed1 has its low bit set, and
 * flags goes through G0.v_2.F as is.
 */
package editprofile;

import app.ui.DeleteAccountScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileSectionComposable implements Function2 {
    public final int changed1;
    public final boolean enabled;
    public final int flags;
    public final String hint;
    public final boolean isError;
    public final boolean readOnly;
    public final Function1 onChange;
    public final Function0 onClick;
    public final Function1 onEdit;
    public final Function1 onRemove;
    public final String subtitle;
    public final String title;
    public final String value;

    /**
     * The three Function1 parameters are stored in the order onEdit, onRemove, onChange and
     * forwarded the same way, so reordering them compiles but swaps their behaviour.
     */
    public ProfileSectionComposable(String str, String str2, String str3, String str4, boolean z, boolean z2, boolean z3, Function1 function1, Function1 function12, Function1 function13, Function0 function0, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.value = str3;
        this.hint = str4;
        this.enabled = z;
        this.isError = z2;
        this.readOnly = z3;
        this.onEdit = function1;
        this.onRemove = function12;
        this.onChange = function13;
        this.onClick = function0;
        this.changed1 = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object $composer, Object obj) {
        ((Integer) obj).intValue();
        DeleteAccountScreens.EditPersonalInfoFields(this.title, this.subtitle, this.value, this.hint, this.enabled, this.isError, this.readOnly, this.onEdit, this.onRemove, this.onChange, this.onClick, (G0.o) $composer, G0.v_2.F(this.changed1 | 1), G0.v_2.F(this.flags));
        return Unit.INSTANCE;
    }
}
