/*
 * Stores the arguments of one composable call so the call can be run again later with a new
 * Composer. Each constructor decides which argument goes into which of the four object slots and
 * the boolean slot. invoke reads those slots back in the order its selected composable expects, so
 * a constructor and the case it serves must agree on that layout. kind values 0 to 11 each pick a
 * composable, and any other value falls to the on-street ticket screen. Every case casts its slots
 * to the target's parameter types, so a stored value of the wrong type throws ClassCastException
 * when invoke runs.
 */
package app.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.dialog.DialogHelper;
import app.core.OtpScreenComponents;
import app.core.ParkingScreens;
import app.core.ParkingScreensKt;
import app.core.ReviewScreenKt;
import app.core.TicketScreens;
import app.core.WalletComposables;
import app.ui.LoginComposables;
import app.ui.ParkingTicketScreens;
import app.ui.VehicleSelectorKt;
import app.payment3.QiqoPaymentDetailsUiState;
import app.payment4.PaymentError;
import app.onstreet.model.OnStreetTicketReceiptUiState;
import app.parking.OnStreetPaymentError;
import app.review.SubmitReviewModel;
import app.wallet2.WalletListModel;
import parcel.viewdata.ParkingTicketReceiptUiState;
import keyinput.SelectVehicleScreenKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.insurance.ui.InsuranceDialog;

import android.os.Parcelable;

import com.selvinor.profile.EditProfileActivity;
import com.selvinor.review.ui.ParkingReviewViewModel;
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables; kind selects which composable is invoked again.
public final class ComposeContentLambda implements Function2 {

    /**
     * Chooses the branch in invoke: 0 to 11 each have a case and every other value runs the
     * default branch. The kind-specific constructors set it themselves to 6, 10, 9 or 0.
     */
    public final int kind;
    /**
     * The four object slots have no fixed meaning, because each constructor decides which argument
     * goes where; read the matching case in invoke before reusing a slot.
     */
    public final Object param0;
    public final Object param1;
    /**
     * Boolean argument of the stored call, passed by position in each case; depending on the
     * constructor it is the enabled, loading, visible or useNativeDialog value.
     */
    public final boolean flag;
    public final Object param2;
    public final Object param3;
    /**
     * Changed mask captured from the original call; invoke ORs in bit 0 and passes the result to
     * updateChangedFlags, while the final field itself stays unchanged.
     */
    public final int changedFlags;

    /**
     * The layout is uiState to param0, content to param1, enabled to flag, actions to param2 and
     * onClick to param3, which kind 7 and the default branch read back in that order; kind 2 reads
     * the same slots but passes flag after param2.
     */
    public ComposeContentLambda(Parcelable uiState, ComposableLambda content, boolean enabled, Function2 actions, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.param0 = uiState;
        this.param1 = content;
        this.flag = enabled;
        this.param2 = actions;
        this.param3 = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Always kind 6. The activity goes in param2 because invoke calls showTextDialog on it, and
     * message, onYesClick and onNoClick go to param0, param3 and param1, the order that case reads
     * them.
     */
    public ComposeContentLambda(EditProfileActivity activity, boolean useNativeDialog, String message, Function0 onYesClick, Function0 onNoClick, int changedFlags) {
        this.kind = 6;
        this.param2 = activity;
        this.flag = useNativeDialog;
        this.param0 = message;
        this.param3 = onYesClick;
        this.param1 = onNoClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Always kind 10. onDismiss sits in param3 and the two Function1 callbacks sit in param1 and
     * param2, so SelectVehicleRoute receives all five values in constructor order.
     */
    public ComposeContentLambda(SelectVehicleViewModelCompose viewModelCompose, Function0 onDismiss, boolean isLoading, Function1 onSelect, Function1 onDelete, int changedFlags) {
        this.kind = 10;
        this.param0 = viewModelCompose;
        this.param3 = onDismiss;
        this.flag = isLoading;
        this.param1 = onSelect;
        this.param2 = onDelete;
        this.changedFlags = changedFlags;
    }

    /**
     * second is stored in param3, not param1. Cases 3, 4 and 11 read param0, param3, param1,
     * param2 and then flag, so the arguments arrive in the order they were passed here; for kind
     * 11 the four strings reach DurationDetails as first, second, third, fourth.
     */
    public ComposeContentLambda(Object first, Object second, Object third, Object fourth, boolean enabled, int changedFlags, int kind) {
        this.kind = kind;
        this.param0 = first;
        this.param3 = second;
        this.param1 = third;
        this.param2 = fourth;
        this.flag = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Straight layout of param0, param1, param2, flag, param3, which case 8 reads in that order
     * for VehicleRow.
     */
    public ComposeContentLambda(Object first, Object second, Object third, boolean enabled, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.param0 = first;
        this.param1 = second;
        this.param2 = third;
        this.flag = enabled;
        this.param3 = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * owner goes in param0 and becomes the receiver in cases 1 and 5, which then call
     * UiStateContent or showDialog with visible, error, content and onDismiss in constructor
     * order.
     */
    public ComposeContentLambda(Object owner, boolean visible, Object error, Function2 content, Function0 onDismiss, int changedFlags, int kind) {
        this.kind = kind;
        this.param0 = owner;
        this.flag = visible;
        this.param1 = error;
        this.param2 = content;
        this.param3 = onDismiss;
        this.changedFlags = changedFlags;
    }

    /**
     * Always kind 9. phoneError goes in param3 and countryFlag in param1, and case 9 reads param0,
     * param3, param1, so phoneNumberField gets phone, phoneError, countryFlag in that order.
     */
    public ComposeContentLambda(String phone, String phoneError, String countryFlag, boolean loading, Function1 onPhoneChange, int changedFlags) {
        this.kind = 9;
        this.param0 = phone;
        this.param3 = phoneError;
        this.param1 = countryFlag;
        this.flag = loading;
        this.param2 = onPhoneChange;
        this.changedFlags = changedFlags;
    }

    /**
     * Always kind 0. visible goes to flag and the three callbacks go to param3, param1 and param2,
     * which case 0 passes to ResendOptions as onResendClick, onDismiss, notNowClick.
     */
    public ComposeContentLambda(boolean visible, String message, Function0 onResendClick, Function0 onDismiss, Function0 notNowClick, int changedFlags) {
        this.kind = 0;
        this.flag = visible;
        this.param0 = message;
        this.param3 = onResendClick;
        this.param1 = onDismiss;
        this.param2 = notNowClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Receives the Composer and an Integer. The Integer is only cast, so a non-Integer throws
     * ClassCastException; its value is ignored because the saved changedFlags drives the repeated
     * call.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                // Bit 0 is ORed into the saved mask before updateChangedFlags rewrites it; every
                // case repeats this step.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OtpScreenComponents.INSTANCE.ResendOptions(this.flag, (String) this.param0, (Function0) this.param3, (Function0) this.param1, (Function0) this.param2, composer, updatedFlags);
                return Unit.INSTANCE;

            case 1:
                ((DialogHelper) this.param0).UiStateContent(this.flag, (PaymentError) this.param1, (Function2) this.param2, (Function0) this.param3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 2:
                TicketScreens.TicketScreen((ParkingTicketReceiptUiState) this.param0, (ComposableLambda) this.param1, (Function2) this.param2, this.flag, (Function0) this.param3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 3:
                ReviewScreenKt.ReviewDialog((SubmitReviewModel) this.param0, (Function0) this.param3, (Function1) this.param1, (ParkingReviewViewModel) this.param2, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 4:
                WalletComposables.WalletItemActions((WalletListModel) this.param0, (Function1) this.param3, (Function1) this.param1, (Function1) this.param2, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 5:
                ((InsuranceDialog) this.param0).showDialog(this.flag, (OnStreetPaymentError) this.param1, (Function2) this.param2, (Function0) this.param3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 6:
                int defaultFlags = EditProfileActivity.DEFAULT_FLAGS;
                ((EditProfileActivity) this.param2).showTextDialog(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, (String) this.param0, (Function0) this.param3, (Function0) this.param1, this.flag);
                return Unit.INSTANCE;

            case 7:
                ParkingTicketScreens.PaymentDetailsContent((QiqoPaymentDetailsUiState) this.param0, (ComposableLambda) this.param1, this.flag, (Function2) this.param2, (Function0) this.param3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 8:
                VehicleSelectorKt.VehicleRow((String) this.param0, (String) this.param1, (String) this.param2, this.flag, (Function0) this.param3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 9:
                LoginComposables.phoneNumberField((String) this.param0, (String) this.param3, (String) this.param1, this.flag, (Function1) this.param2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 10:
                SelectVehicleScreenKt.SelectVehicleRoute((SelectVehicleViewModelCompose) this.param0, (Function0) this.param3, this.flag, (Function1) this.param1, (Function1) this.param2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            case 11:
                ParkingScreensKt.DurationDetails((String) this.param0, (String) this.param3, (String) this.param1, (String) this.param2, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            // Reached for every kind outside 0 to 11; param0 must then hold an
            // OnStreetTicketReceiptUiState, or the cast throws.
            default:
                ParkingScreens.renderTicketScreen((OnStreetTicketReceiptUiState) this.param0, (ComposableLambda) this.param1, this.flag, (Function2) this.param2, (Function0) this.param3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
