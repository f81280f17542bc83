/*
 * A function object that replays a Button2.Theme call. It stores three booleans, a c_2 content
 * value, and the changed and defaults ints. On invoke it hands them to Theme with the given
 * composer.
 */
package app.theme;

import G0.o;
import G0.v_2;

import O0.c_2;

import app.startup.Button2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeContentLambda implements Function2 {
    public final boolean leadingFlag;
    public final boolean middleFlag;
    public final boolean trailingFlag;
    public final c_2 content;
    public final int changed;
    public final int defaults;

    public ThemeContentLambda(boolean leadingFlag, boolean middleFlag, boolean trailingFlag, c_2 content, int changed, int defaults) {
        this.leadingFlag = leadingFlag;
        this.middleFlag = middleFlag;
        this.trailingFlag = trailingFlag;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        o composer = (o) composerArg;
        ((Integer) flagsArg).getClass();
        // changed gets bit 0 set before v_2.F, while defaults is forwarded unchanged.
        int updatedFlags = v_2.F(this.changed | 1);
        c_2 content = this.content;
        int defaults = this.defaults;
        Button2.Theme(this.leadingFlag, this.middleFlag, this.trailingFlag, content, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
