package app.actions;

import G0.o;
import G0.v_2;

import app.core.ButtonBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonBarContent implements Function2 {
    public final boolean primaryEnabled;
    public final boolean loading;
    public final Function0 onPrimary;
    public final O0.c_2 content;
    public final Function0 onSecondary;
    public final Function0 onDismiss;
    public final boolean visible;
    public final int changed;

    public ButtonBarContent(boolean primaryEnabled, boolean loading, Function0 onPrimary, O0.c_2 content, Function0 onSecondary, Function0 onDismiss, boolean visible, int changed) {
        this.primaryEnabled = primaryEnabled;
        this.loading = loading;
        this.onPrimary = onPrimary;
        this.content = content;
        this.onSecondary = onSecondary;
        this.onDismiss = onDismiss;
        this.visible = visible;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o composer = (o) p1;
        int flags = v_2.F(this.changed | 1);
        ButtonBarKt.ReceiptScreen(this.primaryEnabled, this.loading, this.onPrimary, this.content, this.onSecondary, this.onDismiss, this.visible, composer, flags);
        return Unit.INSTANCE;
    }
}
