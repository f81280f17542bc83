package app.callback;

import app.dialog.BaseInjectActivity;

import com.selvinor.drabelio.CreateOnStreetTicketActivity;
import com.selvinor.create_quick_book.AldeTecActivity;
import com.selvinor.e_samsat.TelleRiaActivity;
import com.selvinor.env_config_menu.EnvConfigMenuActivity;
import com.selvinor.manage_vehicle.create.CreateVehicleActivity;
import com.selvinor.manage_vehicle.edit.EditVehicleActivity;
import com.selvinor.on_street_payment.OnStreetPaymentActivity;
import com.selvinor.on_street_receipt.declined.OnStreetTicketPaymentDeclinedActivity;
import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity;
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity;
import com.selvinor.quick_book_payment.QuickBookPaymentActivity;
import com.selvinor.quick_book_receipt.declined.QuickBookPaymentDeclinedActivity;
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity;
import com.selvinor.receipt.PaymentApprovedActivity;
import com.selvinor.receipt.PaymentDeclinedActivity;
import com.selvinor.single_sign_on.GoogleLoginActivity;
import com.selvinor.single_sign_on.facebook.FacebookLoginActivity;
import com.selvinor.wallet_activation.WalletActivationActivity;
import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenActivity;
import com.selvinor.wuzz_approval.GarnoVelActivity;

import h.p_2;
import j.b_2;

/**
 * Runs injection for one of many activity types from a single callback class. The kind number
 * decides which concrete activity type target is cast to before inject() is called.
 */
public final class ActivityCallback implements b_2 {

    public final int kind;
    public final BaseInjectActivity target;

    /**
     * kind and target must agree. If target is not the activity type that kind selects, the cast
     * in a() throws ClassCastException.
     */
    public ActivityCallback(final BaseInjectActivity injectActivity, final int i) {
        this.kind = i;
        this.target = injectActivity;
    }

    @Override
    public final void a(final p_2 task) {
        // Each case casts target to one concrete activity type and injects it. The numbers 0 to 18
        // map one to one onto activity types, so reusing a number sends injection to the wrong
        // cast.
        switch (kind) {
            case 0:
                final CreateVehicleActivity createVehicleActivity = (CreateVehicleActivity) target;
                createVehicleActivity.inject();
                return;
            case 1:
                final QuickBookParkingLockActivity quickBookParkingLockActivity = (QuickBookParkingLockActivity) target;
                quickBookParkingLockActivity.inject();
                return;
            case 2:
                final EditVehicleActivity editVehicleActivity = (EditVehicleActivity) target;
                editVehicleActivity.inject();
                return;
            case 3:
                final WalletActivationActivity walletActivationActivity = (WalletActivationActivity) target;
                walletActivationActivity.inject();
                return;
            case 4:
                final CreateCyteRenActivity createCyteRenActivity = (CreateCyteRenActivity) target;
                createCyteRenActivity.inject();
                return;
            case 5:
                final QuickBookPaymentActivity quickBookPaymentActivity = (QuickBookPaymentActivity) target;
                quickBookPaymentActivity.inject();
                return;
            case 6:
                final GoogleLoginActivity googleLoginActivity = (GoogleLoginActivity) target;
                googleLoginActivity.inject();
                return;
            case 7:
                final FacebookLoginActivity facebookLoginActivity = (FacebookLoginActivity) target;
                facebookLoginActivity.inject();
                return;
            case 8:
                final GarnoVelActivity garnoVelActivity = (GarnoVelActivity) target;
                garnoVelActivity.inject();
                return;
            case 9:
                final OnStreetPaymentActivity onStreetPaymentActivity = (OnStreetPaymentActivity) target;
                onStreetPaymentActivity.inject();
                return;
            case 10:
                final QuickBookPaymentDeclinedActivity quickBookPaymentDeclinedActivity = (QuickBookPaymentDeclinedActivity) target;
                quickBookPaymentDeclinedActivity.inject();
                return;
            case 11:
                final CreateOnStreetTicketActivity createOnStreetTicketActivity = (CreateOnStreetTicketActivity) target;
                createOnStreetTicketActivity.inject();
                return;
            case 12:
                final QuickBookReceiptActivity quickBookReceiptActivity = (QuickBookReceiptActivity) target;
                quickBookReceiptActivity.inject();
                return;
            case 13:
                final AldeTecActivity aldeTecActivity = (AldeTecActivity) target;
                aldeTecActivity.inject();
                return;
            case 14:
                final TelleRiaActivity telleRiaActivity = (TelleRiaActivity) target;
                telleRiaActivity.inject();
                return;
            case 15:
                final OnStreetTicketPaymentDeclinedActivity onStreetTicketPaymentDeclinedActivity = (OnStreetTicketPaymentDeclinedActivity) target;
                onStreetTicketPaymentDeclinedActivity.inject();
                return;
            case 16:
                final PaymentApprovedActivity paymentApprovedActivity = (PaymentApprovedActivity) target;
                paymentApprovedActivity.inject();
                return;
            case 17:
                final PaymentDeclinedActivity paymentDeclinedActivity = (PaymentDeclinedActivity) target;
                paymentDeclinedActivity.inject();
                return;
            case 18:
                final EnvConfigMenuActivity envConfigMenuActivity = (EnvConfigMenuActivity) target;
                envConfigMenuActivity.inject();
                return;
            // Any kind outside 0 to 18, including negatives, ends up here and is treated as
            // OnStreetTicketReceiptActivity. A new activity therefore needs its own case number
            // rather than relying on the default.
            default:
                final OnStreetTicketReceiptActivity  onStreetTicketReceiptActivity = (OnStreetTicketReceiptActivity) target;
                onStreetTicketReceiptActivity.inject();
                return;
        }
    }
}
