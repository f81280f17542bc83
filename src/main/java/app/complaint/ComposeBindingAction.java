/*
 * Packs the arguments of one of four composable screens into a two-argument callback and replays
 * them when invoked with a composer. Each constructor fixes variant: 0 calls
 * ComposeMessageContent, 1 calls TicketFeeSummary, 2 calls SelectVehicleContent, and 3 calls
 * ProfileScreen. Each constructor stores its values in the generic fields first through seventh,
 * in an order that differs per constructor, and invoke casts them back. A constructor and its case
 * must agree on which field holds which value; a mismatch compiles and only fails at run time as a
 * bad cast or swapped callback.
 */
package app.complaint;

import G0.o;
import G0.v_2;

import app.core.ComposeMessageScreen;

import app.profile.ui.AccountUiState;
import app.profile.ui.ProfileComponents;

import app.selectvehicle.SelectVehicleUiState;

import app.ui.ParkingTicketScreens;

import keyinput.SelectVehicleScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeBindingAction implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object fifth;
    public final Object third;
    public final Object sixth;
    public final Object seventh;
    public final Object fourth;
    /**
     * Changed flags from the caller. Every case sets bit 0 on this value before passing it through
     * v_2.F to the screen.
     */
    public final int changed;

    /**
     * Variant 0 puts onSubjectChange in fifth and onAttach in third. Case 0 passes them back as
     * the third and fourth screen arguments.
     */
    public ComposeBindingAction(ComplaintUiState complaintUiState, Function0 onBack, Function1 onSubjectChange, Function0 onAttach, Function1 onBodyChange, Function1 onRemove, Function0 onSubmit, int changed) {
        this.variant = 0;
        this.first = complaintUiState;
        this.second = onBack;
        this.fifth = onSubjectChange;
        this.third = onAttach;
        this.sixth = onBodyChange;
        this.seventh = onRemove;
        this.fourth = onSubmit;
        this.changed = changed;
    }

    /**
     * Variant 1 stores its six strings in first through sixth, in order, and the content in
     * seventh.
     */
    public ComposeBindingAction(String text, String text2, String text3, String text4, String text5, String text6, O0.c_2 content, int changed) {
        this.variant = 1;
        this.first = text;
        this.second = text2;
        this.third = text3;
        this.fourth = text4;
        this.fifth = text5;
        this.sixth = text6;
        this.seventh = content;
        this.changed = changed;
    }

    /**
     * Variant 2 puts the list in fourth and onBack in second. Case 2 passes fourth as the second
     * argument and second as the fourth.
     */
    public ComposeBindingAction(SelectVehicleUiState selectVehicleUiState, List list, Function1 onSelect, Function0 onBack, Function1 onSearch, Function0 onConfirm, String text, int changed) {
        this.variant = 2;
        this.first = selectVehicleUiState;
        this.fourth = list;
        this.fifth = onSelect;
        this.second = onBack;
        this.sixth = onSearch;
        this.third = onConfirm;
        this.seventh = text;
        this.changed = changed;
    }

    /**
     * Variant 3 swaps the fifth and sixth slots, with the Function1 callback in fifth and action4
     * in sixth. Case 3 restores their parameter order when calling the screen.
     */
    public ComposeBindingAction(AccountUiState accountUiState, Function0 action, Function0 action2, Function0 action3, Function0 action4, Function1 callback, Function0 action5, int changed) {
        this.variant = 3;
        this.first = accountUiState;
        this.second = action;
        this.third = action2;
        this.fourth = action3;
        this.sixth = action4;
        this.fifth = callback;
        this.seventh = action5;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                o composer = (o) obj;
                ((Integer) obj2).intValue();
                int changedFlags = v_2.F(this.changed | 1);
                ComposeMessageScreen.ComposeMessageContent((ComplaintUiState) this.first, (Function0) this.second, (Function1) this.fifth, (Function0) this.third, (Function1) this.sixth, (Function1) this.seventh, (Function0) this.fourth, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                o composer2 = (o) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = v_2.F(this.changed | 1);
                String str = (String) this.second;
                String str2 = (String) this.third;
                String str3 = (String) this.fifth;
                O0.c_2 content = (O0.c_2) this.seventh;
                ParkingTicketScreens.TicketFeeSummary((String) this.first, str, str2, (String) this.fourth, str3, (String) this.sixth, content, composer2, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                o composer3 = (o) obj;
                ((Integer) obj2).intValue();
                int changedFlags3 = v_2.F(this.changed | 1);
                Function0 onConfirm = (Function0) this.third;
                String text = (String) this.seventh;
                SelectVehicleScreenKt.SelectVehicleContent((SelectVehicleUiState) this.first, (List) this.fourth, (Function1) this.fifth, (Function0) this.second, (Function1) this.sixth, onConfirm, text, composer3, changedFlags3);
                return Unit.INSTANCE;
            // Any variant other than 0 to 2 renders the profile screen, and only the fourth
            // constructor sets a variant that lands here.
            default:
                o composer4 = (o) obj;
                ((Integer) obj2).intValue();
                int changedFlags4 = v_2.F(this.changed | 1);
                ProfileComponents.ProfileScreen((AccountUiState) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.sixth, (Function1) this.fifth, (Function0) this.seventh, composer4, changedFlags4);
                return Unit.INSTANCE;
        }
    }
}
