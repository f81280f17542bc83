/*
 * Runs dependency injection for one of several screens as soon as that screen's context becomes
 * available. The constructor stores the activity and an integer code, and onContextAvailable uses
 * the code to pick the concrete screen class, casts the stored activity to it and calls its inject
 * method. The code and the activity must agree, because a mismatch makes the cast throw
 * ClassCastException. Codes without a case, such as 1, 5 or 8, fall through the switch and do
 * nothing.
 */
package app.callback;

import app.dialog.BaseInjectActivity;

import com.selvinor.e_samsat.TelleRiaActivity;
import com.selvinor.env_config_menu.EnvConfigMenuActivity;
import com.selvinor.manage_vehicle.create.CreateVehicleActivity;
import com.selvinor.manage_vehicle.edit.EditVehicleActivity;
import com.selvinor.quick_book_receipt.declined.QuickBookPaymentDeclinedActivity;
import com.selvinor.receipt.PaymentApprovedActivity;
import com.selvinor.receipt.PaymentDeclinedActivity;
import com.selvinor.single_sign_on.GoogleLoginActivity;
import com.selvinor.single_sign_on.facebook.FacebookLoginActivity;
import com.selvinor.wallet_activation.WalletActivationActivity;
import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenActivity;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityCallback implements OnContextAvailableListener {

    /**
     * Selects the screen class in onContextAvailable. Only 0, 2, 3, 4, 6, 7, 10, 14, 16, 17 and 18
     * have any effect.
     */
    public final int kind;
    /**
     * Activity that receives the inject call. It must be an instance of the class that kind
     * selects.
     */
    public final BaseInjectActivity target;

    public ActivityCallback(final BaseInjectActivity injectActivity, final int i) {
        this.kind = i;
        this.target = injectActivity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        // Each case returns right after its inject call, so at most one screen is injected per
        // callback. For example, kind 16 casts target to PaymentApprovedActivity and injects it.
        switch (kind) {
            case 0:
                final CreateVehicleActivity createVehicleActivity = (CreateVehicleActivity) target;
                createVehicleActivity.inject();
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
            case 6:
                final GoogleLoginActivity googleLoginActivity = (GoogleLoginActivity) target;
                googleLoginActivity.inject();
                return;
            case 7:
                final FacebookLoginActivity facebookLoginActivity = (FacebookLoginActivity) target;
                facebookLoginActivity.inject();
                return;
            case 10:
                final QuickBookPaymentDeclinedActivity quickBookPaymentDeclinedActivity = (QuickBookPaymentDeclinedActivity) target;
                quickBookPaymentDeclinedActivity.inject();
                return;
            case 14:
                final TelleRiaActivity telleRiaActivity = (TelleRiaActivity) target;
                telleRiaActivity.inject();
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
        }
    }
}
