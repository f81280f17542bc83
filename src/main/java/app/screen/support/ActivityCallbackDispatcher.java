/*
 * Implements b_2's method a by calling inject() on the stored activity, choosing the cast by the
 * index captured at construction. Indexes 0 to 28 each map to one activity class, and any other
 * index, including negative ones, is treated as VerifySingleSignOnActivity. The activity is held
 * as CustomActivity and cast per case, so the index must match the activity's real class or a
 * ClassCastException is thrown when a runs. The p_2 argument is never read.
 */
package app.screen.support;

import com.selvinor.base_features.CustomActivity;
import com.selvinor.change_languages.ChangeLanguagesActivity;
import com.selvinor.continue_on_street.ZenbeRixActivity;
import com.selvinor.zaldevio.ElneLixActivity;
import com.selvinor.loan.LoanActivity;
import com.selvinor.loan.agreement.LoanAgreementActivity;
import com.selvinor.location_detail.LocationDetailActivity;
import com.selvinor.location_detail.review.AlviNorActivity;
import com.selvinor.login.LoginActivity;
import com.selvinor.manage_vehicle.ManageVehicleActivity;
import com.selvinor.ppob_menu.PpobMenuActivity;
import com.selvinor.preferred_wallet.PreferredWalletActivity;
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity;
import com.selvinor.profile.EditProfileActivity;
import com.selvinor.qiqo_qrcode.QiqoActivity;
import com.selvinor.qiqo_receipt.payment.declined.QiqoPaymentDeclinedActivity;
import com.selvinor.qiqo_receipt.receipt.QiqoReceiptActivity;
import com.selvinor.select_coupon.SelectCouponsActivity;
import com.selvinor.select_coupon.SelectCouponsComposeActivity;
import com.selvinor.select_coupon.details.CouponDetailsActivity;
import com.selvinor.select_coupon.scan.ScanCouponActivity;
import com.selvinor.select_coupon.scan.ScanCouponComposeActivity;
import com.selvinor.user_wallet.topup.ovo.TopUpOvoActivity;
import com.selvinor.user_wuzz.WuzzListActivity;
import com.selvinor.user_wuzz.detail.WuzzDetailActivity;
import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetActivity;
import com.selvinor.user_wuzz.history.WuzzHistoryActivity;
import com.selvinor.user_wuzz.how_to_activate.WuzzHowToActivateActivity;
import com.selvinor.user_wuzz.payment.WuzzPaymentActivity;
import com.selvinor.user_wuzz.register.WuzzRegisterActivity;
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity;

import h.p_2;

import j.b_2;

public final class ActivityCallbackDispatcher implements b_2 {
    /**
     * Chooses which cast a applies. For example, 4 casts to ChangeLanguagesActivity, while 29 or
     * 100 fall to the default case.
     */
    public final int index;
    /**
     * Held as the common base type. Its concrete class is checked only by the cast in a, not when
     * the object is built.
     */
    public final CustomActivity activity;

    /**
     * The activity comes first and the index second, and the pairing is not validated here.
     */
    public ActivityCallbackDispatcher(CustomActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void a(p_2 task) {
        // Each case casts, calls inject() once and breaks, so exactly one inject() runs per call
        // to a. Adding an activity means adding a case with a new index.
        switch (index) {
            case 0: {
                ((TopUpOvoActivity) activity).inject();
                break;
            }
            // Indexes 1 and 2 target different classes. A dispatcher built with index 1 for a
            // SelectCouponsComposeActivity therefore fails the cast.
            case 1: {
                ((SelectCouponsActivity) activity).inject();
                break;
            }
            case 2: {
                ((SelectCouponsComposeActivity) activity).inject();
                break;
            }
            case 3: {
                ((WuzzListActivity) activity).inject();
                break;
            }
            case 4: {
                ((ChangeLanguagesActivity) activity).inject();
                break;
            }
            case 5: {
                ((PpobMenuActivity) activity).inject();
                break;
            }
            case 6: {
                ((LoanActivity) activity).inject();
                break;
            }
            case 7: {
                ((PreferredWalletActivity) activity).inject();
                break;
            }
            case 8: {
                ((CouponDetailsActivity) activity).inject();
                break;
            }
            case 9: {
                ((LoanAgreementActivity) activity).inject();
                break;
            }
            case 10: {
                ((ProcessingParkingTicketActivity) activity).inject();
                break;
            }
            // Indexes 11 and 12 likewise split ScanCouponActivity from ScanCouponComposeActivity,
            // so the two must not be swapped.
            case 11: {
                ((ScanCouponActivity) activity).inject();
                break;
            }
            case 12: {
                ((ScanCouponComposeActivity) activity).inject();
                break;
            }
            case 13: {
                ((WuzzDetailActivity) activity).inject();
                break;
            }
            case 14: {
                ((LocationDetailActivity) activity).inject();
                break;
            }
            case 15: {
                ((AlviNorActivity) activity).inject();
                break;
            }
            case 16: {
                ((EditProfileActivity) activity).inject();
                break;
            }
            case 17: {
                ((EvtaZoBtmSheetActivity) activity).inject();
                break;
            }
            case 18: {
                ((WuzzHistoryActivity) activity).inject();
                break;
            }
            case 19: {
                ((QiqoActivity) activity).inject();
                break;
            }
            case 20: {
                ((WuzzHowToActivateActivity) activity).inject();
                break;
            }
            case 21: {
                ((WuzzPaymentActivity) activity).inject();
                break;
            }
            case 22: {
                ((QiqoPaymentDeclinedActivity) activity).inject();
                break;
            }
            case 23: {
                ((WuzzRegisterActivity) activity).inject();
                break;
            }
            case 24: {
                ((LoginActivity) activity).inject();
                break;
            }
            case 25: {
                ((QiqoReceiptActivity) activity).inject();
                break;
            }
            case 26: {
                ((ZenbeRixActivity) activity).inject();
                break;
            }
            case 27: {
                ((ElneLixActivity) activity).inject();
                break;
            }
            case 28: {
                ((ManageVehicleActivity) activity).inject();
                break;
            }
            // Catches every index outside 0 to 28. A wrong index with a
            // non-VerifySingleSignOnActivity activity throws here rather than doing nothing.
            default: {
                ((VerifySingleSignOnActivity) activity).inject();
                break;
            }
        }
    }
}
