/*
 * Replays a stored composable call: each instance holds a kind, two values and a saved changed
 * mask, and invoke, given a Composer, uses the kind to pick one of twenty-five composable calls
 * and passes it the values, the Composer and the adjusted mask. Kinds 0 to 23 each have their own
 * call, and any other kind falls through to ProfileHeader. In kinds 0, 7, 13, 17 and 20, target is
 * the object whose method is called and argument is its one value. In the other kinds, target and
 * argument are the first and second parameters. Every path returns Unit.INSTANCE.
 */
package app.compose.screens;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.account2.AccountError;

import com.selvinor.faq.search.FaqArticleSearchViewModel;
import com.selvinor.manage_vehicle.ManageVehicleActivity;
import com.selvinor.manage_vehicle.edit.EditVehicleActivity;
import com.selvinor.referral.ui.ReferralActivity;
import com.selvinor.scan_barcode.ScanBarcodeActivity;
import com.selvinor.select_coupon.scan.ScanCouponComposeActivity;

import app.core.ActivityComposables;
import app.core.CouponUi;
import app.core.FaqSearchUi;
import app.core.ImageInfoCard;
import app.core.ListItemsUi;
import app.core.LocationSearchUi;
import core.MissionItemComposables;
import app.core.ParkingScreens;
import core.ProgressComposables;
import app.core.ReferralPromotionScreen;
import app.core.SemanticsTreeUtils;
import app.core.VehicleFormComposablesKt;
import app.core.VehicleInputScreens;
import app.core.VehicleListScreens;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.managevehicle.ui.ManageVehicleUiState;

import app.mission.MissionItem;

import app.missiondetails.MissionHistoryDetailsUiState;

import onstreet.search.OnStreetLocationModel;

import app.profile.ui.AccountUiState;
import app.profile.ui.ProfileComponents;

import progress.ProgressModel;

import app.rating.StarsRatingModel;

import app.screen.support.OvoTopUpItem;

import app.ui.DialogComposables;
import app.ui.ParkingTicketScreens;
import app.ui.WalletComponents;

import app.vehicle_list.VehicleListModel;

import app.wallet.onboarding.PreferredWalletModel;

public final class ComposableAction implements Function2 {
    /**
     * Chooses the call in invoke: 0 to 23 each map to one call, and any other value, negatives
     * included, goes to ProfileHeader.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    /**
     * Saved changed mask. invoke ORs in 1 before handing it to updateChangedFlags, so a stored 4
     * goes on as updateChangedFlags(5), and bit 0 is set on every mask passed.
     */
    public final int changed;

    /**
     * Parameter order is (target, changed, kind, argument), not field order: new
     * ComposableAction(item, 0, 4, onClick) builds a kind 4 MissionItemRow call with a zero mask.
     */
    public ComposableAction(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.argument = obj2;
        this.changed = i;
    }

    /**
     * Only the first argument is read, as the Composer; the second is ignored. The types stored in
     * target and argument must match the casts of their kind, or the cast throws
     * ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            // Kind 0: target is the ReferralActivity whose renderError receives argument as the
            // AccountError.
            case 0:
                final int i = ReferralActivity.initialState;
                ((ReferralActivity) this.target).renderError((AccountError) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 1, 3, 4, 6, 9, 11, 12 and 22 share one shape: target is the state or model to
            // show, and argument is a Function1 passed as the second parameter.
            case 1:
                int i2 = this.changed;
                ReferralPromotionScreen.ReferralContent((ReferralUiState) this.target, (Function1) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            // Kind 2: argument must be an ArrayList, so another List type fails the cast; target
            // is a String.
            case 2:
                int i3 = this.changed;
                CouponUi.showCouponPager((String) this.target, (ArrayList) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
            case 3:
                int i8 = this.changed;
                FaqSearchUi.showFaqSearch((FaqArticleSearchViewModel) this.target, (Function1) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i8 | 1));
                return Unit.INSTANCE;
            case 4:
                int i9 = this.changed;
                MissionItemComposables.MissionItemRow((MissionItem) this.target, (Function1) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i9 | 1));
                return Unit.INSTANCE;
            // Kinds 5, 8, 15, 18, 19, 23 and the default pass argument as a Function0 instead.
            case 5:
                int i10 = this.changed;
                SemanticsTreeUtils.ScreenWithBackButton((MissionHistoryDetailsUiState) this.target, (Function0) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1));
                return Unit.INSTANCE;
            case 6:
                int i11 = this.changed;
                ActivityComposables.ReviewStars((StarsRatingModel) this.target, (Function1) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i11 | 1));
                return Unit.INSTANCE;
            // Kinds 7 and 13 call a method on the activity in target, with argument as an Integer;
            // a null argument passes the cast and reaches the method as null.
            case 7:
                final int i12 = ScanBarcodeActivity.defaultMode;
                ((ScanBarcodeActivity) this.target).ShowErrorMessage((Integer) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                int i13 = this.changed;
                ProgressComposables.ProgressCard((ProgressModel) this.target, (Function0) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i13 | 1));
                return Unit.INSTANCE;
            case 9:
                int i14 = this.changed;
                VehicleListScreens.VehicleListItems((VehicleListModel) this.target, (Function1) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i14 | 1));
                return Unit.INSTANCE;
            // Kind 10: both values are cast to Integer, so either may be null here.
            case 10:
                int i15 = this.changed;
                ImageInfoCard.showImageInfo((Integer) this.target, (Integer) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i15 | 1));
                return Unit.INSTANCE;
            case 11:
                int i16 = this.changed;
                ListItemsUi.ClickableItem((OvoTopUpItem) this.target, (Function1) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i16 | 1));
                return Unit.INSTANCE;
            case 12:
                int i17 = this.changed;
                WalletComponents.WalletItem((PreferredWalletModel) this.target, (Function1) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i17 | 1));
                return Unit.INSTANCE;
            case 13:
                final int i18 = ScanCouponComposeActivity.defaultValue;
                ((ScanCouponComposeActivity) this.target).ErrorMessage((Integer) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 14: both values are Strings; kind 21 also takes a String argument, but with a
            // List target.
            case 14:
                int i19 = this.changed;
                ParkingTicketScreens.ContactInfoRows((String) this.target, (String) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i19 | 1));
                return Unit.INSTANCE;
            case 15:
                int i20 = this.changed;
                DialogComposables.showQrScanOverlay((String) this.target, (Function0) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i20 | 1));
                return Unit.INSTANCE;
            // Kind 16: argument is a two-argument Function2, unlike the Function0 or Function1 of
            // the other callback kinds.
            case 16:
                int i21 = this.changed;
                VehicleInputScreens.AddVehicleSection((String) this.target, (Function2) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i21 | 1));
                return Unit.INSTANCE;
            // Kinds 17 and 20 both pass argument as a ManageVehicleUiState to a Content method, on
            // a ManageVehicleActivity target and an EditVehicleActivity target respectively.
            case 17:
                final int i22 = ManageVehicleActivity.DEFAULT_CODE2;
                ((ManageVehicleActivity) this.target).Content((ManageVehicleUiState) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                int i23 = this.changed;
                VehicleFormComposablesKt.ContactUsRow((Modifier) this.target, (Function0) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i23 | 1));
                return Unit.INSTANCE;
            // Kind 19 accepts any List as target, unlike kind 2, which needs an ArrayList.
            case 19:
                int i24 = this.changed;
                VehicleFormComposablesKt.ViolationList((List) this.target, (Function0) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i24 | 1));
                return Unit.INSTANCE;
            case 20:
                final int i25 = EditVehicleActivity.DEFAULT_CODE3;
                ((EditVehicleActivity) this.target).Content((ManageVehicleUiState) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                int i26 = this.changed;
                ParkingScreens.renderPaymentHistory((List) this.target, (String) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i26 | 1));
                return Unit.INSTANCE;
            case 22:
                int i27 = this.changed;
                LocationSearchUi.StreetLocationItem((OnStreetLocationModel) this.target, (Function1) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i27 | 1));
                return Unit.INSTANCE;
            // Kind 23: target is a kotlin.Pair, and its element types are not checked here.
            case 23:
                int i28 = this.changed;
                ProfileComponents.VerifyLabel((Pair) this.target, (Function0) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i28 | 1));
                return Unit.INSTANCE;
            // Default: any kind outside 0 to 23 lands here and needs an AccountUiState target.
            default:
                int i29 = this.changed;
                ProfileComponents.ProfileHeader((AccountUiState) this.target, (Function0) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(i29 | 1));
                return Unit.INSTANCE;
        }
    }
}
