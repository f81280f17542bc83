/*
 * Replays either LoyaltyComponents.EmptyState (variant 0) or ProfileComponents.ProfileMenuItem
 * (variant 1) with stored arguments when invoked with a composer.
 */
package app.loyalty;

import app.core.LoyaltyComponents;

import app.profile.ui.ProfileComponents;

import T0.q_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoyaltyItemContent implements Function2 {
    public final int variant;
    public final int first;
    public final Function callback;
    /**
     * Its meaning depends on variant: changed flags for variant 0, the second int argument for
     * variant 1.
     */
    public final int second;
    /**
     * For variant 0, the defaults word, passed as stored. For variant 1, the changed flags.
     */
    public final int third;
    /**
     * A q_2 modifier for variant 0, or a String for variant 1.
     */
    public final Object subject;

    public LoyaltyItemContent(int first, int second, String text, Function1 callback, int changed) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.subject = text;
        this.callback = callback;
        this.third = changed;
    }

    public LoyaltyItemContent(q_2 modifier, int first, Function0 callback, int changed, int defaults) {
        this.variant = 0;
        this.subject = modifier;
        this.first = first;
        // Stored as the shared Function type so both constructors can use one field. Case 0 casts
        // it back to Function0.
        this.callback = (Function) callback;
        this.second = changed;
        this.third = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                G0.o composer = (G0.o) obj;
                ((Integer) obj2).getClass();
                // Only the changed word gets bit 0; the defaults word is passed as stored.
                int flags = this.second | 1;
                Function0 function0 = (Function0) this.callback;
                int defaults = this.third;
                LoyaltyComponents.EmptyState((q_2) this.subject, this.first, function0, composer, G0.v_2.F(flags), defaults);
                return Unit.INSTANCE;
            default:
                G0.o composer2 = (G0.o) obj;
                ((Integer) obj2).intValue();
                int changedFlags = G0.v_2.F(this.third | 1);
                ProfileComponents.ProfileMenuItem(this.first, this.second, (String) this.subject, (Function1) this.callback, composer2, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
