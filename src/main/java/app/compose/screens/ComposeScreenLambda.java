/*
 * Replays one of two twelve-value composables with two change masks. Kind 0 calls ReferralScreen
 * and is set up through the first constructor; kind 1 calls ParkingTicketCard and is set up
 * through the String constructor. Each constructor fixes kind itself, so a caller picks the call
 * only by which constructor it uses. invoke casts the stored slots back to the types the chosen
 * call needs and passes the Composer after them.
 */
package app.compose.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.core.ReferralScreen;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import list.ItemList;

import app.ui.ParkingUiKt;

/**
 * Fields are untyped slots; their names follow the order of the String constructor, not of the
 * referral one.
 */
public final class ComposeScreenLambda implements Function2 {
    /**
     * Primary mask; invoke ORs in 1 before updateChangedFlags, so 16 goes on as
     * updateChangedFlags(17).
     */
    public final int changedFlags;
    /**
     * Second mask, passed through updateChangedFlags without setting bit 0.
     */
    public final int defaultChanged;
    /**
     * Last slot: a Function0 in kind 0 and a ComposableLambda in kind 1.
     */
    public final Function content;
    public final Object first;
    public final Object tenth;
    public final Object eleventh;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final int kind;

    /**
     * Stores the parameters out of field order: the 1st to 3rd go to first to third, the 4th to
     * 7th to sixth to ninth, the 8th to fourth, the 9th to tenth, the 10th to fifth, the 11th to
     * eleventh and the 12th to content. invoke reads them back with the same mapping, so
     * ReferralScreen gets them in constructor order.
     */
    public ComposeScreenLambda(ReferralUiState referralUiState, ItemList itemList, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function12, Function0 function05, Function1 function13, Function0 function06, Function0 function07, int i, int i2) {
        this.kind = 0;
        this.first = referralUiState;
        this.second = itemList;
        this.third = function1;
        this.sixth = function0;
        this.seventh = function02;
        this.eighth = function03;
        this.ninth = function04;
        this.fourth = function12;
        this.tenth = function05;
        this.fifth = function13;
        this.eleventh = function06;
        this.content = (Function) function07;
        this.changedFlags = i;
        this.defaultChanged = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 takes the ParkingTicketCard branch; the two constructors only ever
        // set kind to 0 or 1.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultChanged);
                ReferralScreen.ReferralScreen((ReferralUiState) this.first, (ItemList) this.second, (Function1) this.third, (Function0) this.sixth, (Function0) this.seventh, (Function0) this.eighth, (Function0) this.ninth, (Function1) this.fourth, (Function0) this.tenth, (Function1) this.fifth, (Function0) this.eleventh, (Function0) this.content, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.defaultChanged);
                // In kind 1 every slot holds a String in plain order, and content must be an
                // ComposableLambda.
                ParkingUiKt.ParkingTicketCard((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, (String) this.seventh, (String) this.eighth, (String) this.ninth, (String) this.tenth, (String) this.eleventh, (ComposableLambda) this.content, composer2, updateChangedFlags3, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }

    public ComposeScreenLambda(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, ComposableLambda composableLambda, int i, int i2) {
        this.kind = 1;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.fifth = str5;
        this.sixth = str6;
        this.seventh = str7;
        this.eighth = str8;
        this.ninth = str9;
        this.tenth = str10;
        this.eleventh = str11;
        this.content = composableLambda;
        this.changedFlags = i;
        this.defaultChanged = i2;
    }
}
