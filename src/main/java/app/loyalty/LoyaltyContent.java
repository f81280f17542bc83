/*
 * Holds the arguments of either the loyalty screen (variant 0) or the user activity screen
 * (variant 1). When invoked with a composer, it replays them into LoyaltyComponents.LoyaltyScreen
 * or ActivityComposables.ActivityScreen. The eleven slots are shared between both shapes, so
 * third, fourth, seventh and eleventh are typed loosely as Object or Function and cast back in
 * invoke.
 */
package app.loyalty;

import Y2.b_2;

import app.core.ActivityComposables;
import app.core.LoyaltyComponents;

import app.useractivity.UserActivityUiState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoyaltyContent implements Function2 {
    public final int variant;
    public final b_2 first;
    public final b_2 second;
    public final Object third;
    public final Object fourth;
    public final Function0 fifth;
    public final Function0 sixth;
    public final Function seventh;
    public final Function1 eighth;
    public final Function1 ninth;
    public final Function1 tenth;
    public final Function eleventh;
    /**
     * First changed word. Bit 0 is set on it before it goes through v_2.F.
     */
    public final int changed;
    /**
     * Second changed word, passed through v_2.F without setting bit 0.
     */
    public final int changed2;

    /**
     * Variant 1 puts the state in third, callback4 in fourth, content (a Function2) in seventh and
     * callback5 in eleventh. The default case reads them back at the matching screen positions.
     */
    public LoyaltyContent(b_2 items, b_2 items2, UserActivityUiState userActivityUiState, Function1 callback, Function1 callback2, Function1 callback3, Function1 callback4, Function0 action, Function2 content, Function1 callback5, Function0 action2, int changed, int changed2) {
        this.variant = 1;
        this.first = items;
        this.second = items2;
        this.third = userActivityUiState;
        this.eighth = callback;
        this.ninth = callback2;
        this.tenth = callback3;
        this.fourth = callback4;
        this.fifth = action;
        this.seventh = content;
        this.eleventh = callback5;
        this.sixth = action2;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * Variant 0 puts the third item source in third and the state in fourth, the reverse of
     * variant 1's slot order.
     */
    public LoyaltyContent(b_2 items, b_2 items2, b_2 items3, LoyaltyUiState loyaltyUiState, Function0 action, Function0 action2, Function0 action3, Function1 callback, Function1 callback2, Function1 callback3, Function0 action4, int changed, int changed2) {
        this.variant = 0;
        this.first = items;
        this.second = items2;
        this.third = items3;
        this.fourth = loyaltyUiState;
        this.fifth = action;
        this.sixth = action2;
        this.seventh = action3;
        this.eighth = callback;
        this.ninth = callback2;
        this.tenth = callback3;
        this.eleventh = action4;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                G0.o composer = (G0.o) obj;
                ((Integer) obj2).intValue();
                int changedFlags = G0.v_2.F(this.changed | 1);
                int changedFlags2 = G0.v_2.F(this.changed2);
                // Arguments follow the constructor order directly, first through eleventh, then
                // the composer and the two derived flag words.
                LoyaltyComponents.LoyaltyScreen(this.first, this.second, (b_2) this.third, (LoyaltyUiState) this.fourth, this.fifth, this.sixth, (Function0) this.seventh, this.eighth, this.ninth, this.tenth, (Function0) this.eleventh, composer, changedFlags, changedFlags2);
                return Unit.INSTANCE;
            default:
                G0.o composer2 = (G0.o) obj;
                ((Integer) obj2).intValue();
                int changedFlags3 = G0.v_2.F(this.changed | 1);
                int changedFlags4 = G0.v_2.F(this.changed2);
                // The slots are reordered here: fourth comes after tenth, then fifth, seventh as
                // Function2, eleventh as Function1, and sixth last.
                ActivityComposables.ActivityScreen(this.first, this.second, (UserActivityUiState) this.third, this.eighth, this.ninth, this.tenth, (Function1) this.fourth, this.fifth, (Function2) this.seventh, (Function1) this.eleventh, this.sixth, composer2, changedFlags3, changedFlags4);
                return Unit.INSTANCE;
        }
    }
}
