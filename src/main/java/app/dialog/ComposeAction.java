/*
 * Restart lambda that redraws either a dialog toggle section or a login language card. Each
 * constructor fixes the kind and fills the shared fields, and invoke passes them back to the
 * matching composable together with the composer.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.LoginComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The flags field is fixed by the constructor. Value 0 calls toggleSection on the
 * ComposeDialogBuilder held in defaults; value 1 calls LoginComposablesKt.languageCard with the String
 * held in defaults.
 */
public final class ComposeAction implements Function2 {
    public final Function0 callback;
    public final Object defaults;
    public final boolean flag;
    public final int flags;
    public final int size;
    public final int options;

    /**
     * For this kind, size holds the changed mask and options a separate trailing int passed
     * through unchanged.
     */
    public ComposeAction(ComposeDialogBuilder composeDialogBuilder, boolean flag, Function0 callback, int size, int options) {
        this.flags = 0;
        this.defaults = composeDialogBuilder;
        this.flag = flag;
        this.callback = callback;
        this.size = size;
        this.options = options;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed value is only type-checked; the stored mask with bit 0 set is used
        // instead, so 2 becomes 3.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.flags) {
            case 0:
                ((ComposeDialogBuilder) this.defaults).toggleSection(this.flag, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.size | 1), this.options);
                return Unit.INSTANCE;
            default:
                LoginComposablesKt.languageCard((String) this.defaults, this.size, this.flag, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.options | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * For this kind the roles swap: size is a plain argument and options holds the changed mask.
     */
    public ComposeAction(String text, int size, boolean flag, Function0 callback, int options) {
        this.flags = 1;
        this.defaults = text;
        this.size = size;
        this.flag = flag;
        this.callback = callback;
        this.options = options;
    }
}
