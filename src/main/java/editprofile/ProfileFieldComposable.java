/*
 * Captures the twenty-one arguments of DeleteAccountScreens.EditProfileContent plus three ints,
 * and repeats that call with the given composer on each invoke. changed1 has its low bit set
 * before G0.v_2.F is applied, while flags1 and flags2 pass through G0.v_2.F unchanged. The int
 * passed to invoke is unboxed and discarded.
 */
package editprofile;

import app.ui.DeleteAccountScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileFieldComposable implements Function2 {
    public final int changed1;
    public final String errorText;
    public final int flags1;
    public final int flags2;
    public final String hint;
    public final boolean isError;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean loading;
    public final boolean expanded;
    public final String label;
    public final Function0 onCancel;
    public final Function0 onClick;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onDone;
    public final Function0 onFocus;
    public final Function1 onSelected;
    public final Function1 onTextChanged;
    public final Function1 onValueChange;
    public final String supportingText;
    public final String testTag;
    public final String value;
    public final boolean visible;

    /**
     * Parameters are stored positionally and forwarded in the same order. Many neighbours share a
     * type (six Strings, six booleans, six Function0 and three Function1), so swapping two of them
     * still compiles but wires the wrong value or callback.
     */
    public ProfileFieldComposable(String str, String str2, String str3, String str4, boolean z, boolean z2, boolean z3, boolean z4, String str5, boolean z5, Function0 function0, String str6, boolean z6, Function0 function02, Function0 function03, Function1 function1, Function1 function12, Function1 function13, Function0 function04, Function0 function05, Function0 function06, int i, int i2, int i3) {
        this.label = str;
        this.hint = str2;
        this.value = str3;
        this.supportingText = str4;
        this.isError = z;
        this.enabled = z2;
        this.readOnly = z3;
        this.loading = z4;
        this.errorText = str5;
        this.expanded = z5;
        this.onClick = function0;
        this.testTag = str6;
        this.visible = z6;
        this.onDone = function02;
        this.onFocus = function03;
        this.onValueChange = function1;
        this.onTextChanged = function12;
        this.onSelected = function13;
        this.onCancel = function04;
        this.onConfirm = function05;
        this.onDismiss = function06;
        this.changed1 = i;
        this.flags1 = i2;
        this.flags2 = i3;
    }

    @Override
    public final Object invoke(Object $composer, Object obj) {
        ((Integer) obj).intValue();
        DeleteAccountScreens.EditProfileContent(this.label, this.hint, this.value, this.supportingText, this.isError, this.enabled, this.readOnly, this.loading, this.errorText, this.expanded, this.onClick, this.testTag, this.visible, this.onDone, this.onFocus, this.onValueChange, this.onTextChanged, this.onSelected, this.onCancel, this.onConfirm, this.onDismiss, (G0.o) $composer, G0.v_2.F(this.changed1 | 1), G0.v_2.F(this.flags1), G0.v_2.F(this.flags2));
        return Unit.INSTANCE;
    }
}
