/*
 * Serves two composable calls from one class, and which constructor ran decides the variant. The
 * constructor taking a modifier first sets variant 0 and forwards to SsoToggleRow. The one taking
 * an int first sets variant 1 and forwards to PropertyOptionSelector. invoke casts the shared
 * Object and Function fields back to the types that the matching constructor stored.
 */
package editprofile;

import app.ui.DeleteAccountScreens;

import app.core.VehicleFormComposablesKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FieldContentComposable implements Function2 {
    public final int variant;
    public final int changed1;
    public final boolean checked;
    public final int count;
    public final Function onAction;
    /**
     * Holds a Function1 in variant 1 but the second String in variant 0; options likewise holds a
     * List in variant 1 and a T0.q_2 modifier in variant 0.
     */
    public final Object onSelect;
    public final Object options;
    public final String title;

    public FieldContentComposable(int i, List list, boolean z, Function1 function1, Function1 function12, String str, int i2) {
        this.variant = 1;
        this.count = i;
        this.options = list;
        this.checked = z;
        this.onSelect = function1;
        this.onAction = function12;
        this.title = str;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Number) obj2).intValue();
                // The change value has its low bit set before G0.v_2.F is applied, for example 6
                // becomes 7. The int passed to invoke is unboxed but otherwise ignored.
                DeleteAccountScreens.SsoToggleRow((T0.q_2) this.options, this.title, this.count, this.checked, (Function0) this.onAction, (String) this.onSelect, (G0.o) obj, G0.v_2.F(this.changed1 | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                VehicleFormComposablesKt.PropertyOptionSelector(this.count, (List) this.options, this.checked, (Function1) this.onSelect, (Function1) this.onAction, this.title, (G0.o) obj, G0.v_2.F(this.changed1 | 1));
                return Unit.INSTANCE;
        }
    }

    public FieldContentComposable(T0.q_2 modifier, String str, int i, boolean z, Function0 function0, String str2, int i2) {
        this.variant = 0;
        this.options = modifier;
        this.title = str;
        this.count = i;
        this.checked = z;
        this.onAction = function0;
        this.onSelect = str2;
        this.changed1 = i2;
    }
}
