/*
 * Composable content lambda that calls one of three screen composables with arguments captured at
 * construction. The first constructor fixes mode 2 and stores a UserActivityModel plus three
 * Function1 callbacks for ActivityItem. The second takes a caller-chosen mode with three strings
 * and a Function0 for ActionButton or SecondaryActionButton. invoke takes the composer from p1 and
 * ignores p2.
 */
package app.compose3;

import G0.v_2;

import app.core.ActivityComposables;
import app.core.TransactionsScreensKt;

import T0.q_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.useractivity.UserActivityModel;

public final class ScreenContentLambda implements Function2 {
    public final int mode;
    public final q_2 modifier;
    public final int index;
    /**
     * Holds a UserActivityModel in mode 2 and a String otherwise; invoke casts it to match the
     * mode.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * A Function1 when set by the first constructor, a Function0 when set by the second.
     */
    public final Function callback;
    /**
     * Changed-flag bits from the enclosing call; invoke ORs in bit 0 before passing them through
     * v_2.F, so 4 becomes 5.
     */
    public final int changed;
    public final int defaults;

    public ScreenContentLambda(q_2 modifier, int index, UserActivityModel item, Function1 second, Function1 third, Function1 callback, int changed, int defaults) {
        mode = 2;
        this.modifier = modifier;
        this.index = index;
        first = item;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Mode should be 0 or 1 here: any other value sends invoke to the default branch, which casts
     * the first String to UserActivityModel and throws ClassCastException.
     */
    public ScreenContentLambda(q_2 modifier, String first, String second, int index, String third, Function0 callback, int changed, int defaults, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.index = index;
        this.third = third;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                G0.o composer = (G0.o) p1;
                int changedFlags = v_2.F(changed | 1);
                String firstText = (String) first;
                String secondText = (String) second;
                String thirdText = (String) third;
                Function0 onClick = (Function0) callback;
                int defaultFlags = defaults;

                TransactionsScreensKt.ActionButton(modifier, firstText, secondText, index, thirdText, onClick, composer, changedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                G0.o composer = (G0.o) p1;
                int changedFlags = v_2.F(changed | 1);
                String firstText = (String) first;
                String secondText = (String) second;
                String thirdText = (String) third;
                Function0 onClick = (Function0) callback;
                int defaultFlags = defaults;

                TransactionsScreensKt.SecondaryActionButton(modifier, firstText, secondText, index, thirdText, onClick, composer, changedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                G0.o composer = (G0.o) p1;
                int changedFlags = v_2.F(changed | 1);
                UserActivityModel item = (UserActivityModel) first;
                Function1 onClick = (Function1) callback;
                int defaultFlags = defaults;

                // second and third go through as the two Function1 arguments ahead of the click
                // callback, in the order the first constructor stored them.
                ActivityComposables.ActivityItem(modifier, index, item, (Function1) second, (Function1) third, onClick, composer, changedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
