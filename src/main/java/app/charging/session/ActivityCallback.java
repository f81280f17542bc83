/*
 * Runs member injection for one of many activity classes when the androidx context becomes
 * available. The constructor stores an activity and a numeric kind. onContextAvailable then
 * switches on kind, casts the stored activity to the class tied to that number, calls its inject
 * method and returns. Both fields are final, so one instance serves one activity with one fixed
 * choice.
 */
package app.charging.session;

import com.selvinor.base_features.CustomActivity;
import com.selvinor.base_features.CustomWebViewActivity;
import com.selvinor.ev_charging.EvChargingActivity;
import com.selvinor.faq.FaqActivity;
import com.selvinor.faq.article_sections.ListArticleSectionActivity;
import com.selvinor.faq.complaint.ComplaintActivity;
import com.selvinor.faq.detail.DetailFaqActivity;
import com.selvinor.force_sign_up.ForceSignUpActivity;
import com.selvinor.how_to_use.HowToUseActivity;
import com.selvinor.in_app_notification.InAppNotificationActivity;
import com.selvinor.otp.OtpActivity;
import com.selvinor.parking_ticket_payment.ParkingTicketPaymentActivity;
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity;
import com.selvinor.parking_ticket_receipt.declined.ParkingTicketPaymentDeclinedActivity;
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity;
import com.selvinor.payment_webview.PaymentWebViewActivity;
import com.selvinor.photo_viewer.PhotoViewerActivity;
import com.selvinor.pin.PinActivity;
import com.selvinor.referral.ui.ReferralActivity;
import com.selvinor.referral.ui.learn_more.ReferralLearnMoreActivity;
import com.selvinor.scan_barcode.ScanBarcodeActivity;
import com.selvinor.user_loyalty.ui.LoyaltyActivity;
import com.selvinor.user_loyalty.ui.mission.details.MissionDetailsActivity;
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryActivity;
import com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsActivity;
import com.selvinor.user_loyalty.ui.points.LoyaltyPointsHistoryActivity;
import com.selvinor.user_loyalty.ui.reward.details.RewardDetailsActivity;
import com.selvinor.user_vehicle.VehicleListActivity;
import com.selvinor.user_wallet.WalletActivity;
import com.selvinor.user_wallet.not_available.WalletUnavailableBtmSheetActivity;
import com.selvinor.user_wallet.not_registered.WalletNotRegisteredBtmSheetActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

/**
 * kind picks the activity class that activity is cast to before handleTaskChanged is called. The
 * activity passed in must be an instance of that kind's class, or onTaskChanged throws
 * ClassCastException. The context argument is never read.
 */
public final class ActivityCallback implements OnContextAvailableListener {
    /**
     * Selects the cast target. Values 0 through 28 each map to one activity class. Every other
     * value, negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Declared only as CustomActivity, so its real class is tested by the cast in
     * onContextAvailable, not here.
     */
    public final CustomActivity activity;

    /**
     * Does not check that kind and the activity agree. A mismatch shows up only later, when the
     * listener fires and the cast fails.
     */
    public ActivityCallback(CustomActivity customActivity, int i) {
        this.kind = i;
        this.activity = customActivity;
    }

    /**
     * Fired through the androidx OnContextAvailableListener contract. In a ComponentActivity this
     * happens at the start of its onCreate, so code that runs after super.onCreate already sees
     * the injected members.
     */
    @Override // listeners.ActivityListener
    public final void onContextAvailable(Context context) {
        // Each case casts and returns at once, so one inject call happens per callback. Example:
        // kind 6 casts to CustomWebViewActivity and calls its inject; kind 19 does the same for
        // ScanBarcodeActivity.
        switch (this.kind) {
            case 0:
                ((EvChargingActivity) this.activity).inject();
                return;
            case 1:
                ((ReferralActivity) this.activity).inject();
                return;
            case 2:
                ((OtpActivity) this.activity).inject();
                return;
            case 3:
                ((FaqActivity) this.activity).inject();
                return;
            case 4:
                ((ReferralLearnMoreActivity) this.activity).inject();
                return;
            case 5:
                ((ListArticleSectionActivity) this.activity).inject();
                return;
            case 6:
                ((CustomWebViewActivity) this.activity).inject();
                return;
            case 7:
                ((ComplaintActivity) this.activity).inject();
                return;
            case 8:
                ((LoyaltyActivity) this.activity).inject();
                return;
            case 9:
                ((DetailFaqActivity) this.activity).inject();
                return;
            case 10:
                ((ParkingTicketPaymentActivity) this.activity).inject();
                return;
            case 11:
                ((MissionDetailsActivity) this.activity).inject();
                return;
            case 12:
                ((MissionHistoryActivity) this.activity).inject();
                return;
            case 13:
                ((ParkingTicketPaymentApprovedActivity) this.activity).inject();
                return;
            case 14:
                ((MissionHistoryDetailsActivity) this.activity).inject();
                return;
            case 15:
                ((ForceSignUpActivity) this.activity).inject();
                return;
            case 16:
                ((ParkingTicketPaymentDeclinedActivity) this.activity).inject();
                return;
            case 17:
                ((LoyaltyPointsHistoryActivity) this.activity).inject();
                return;
            case 18:
                ((ParkingTicketReceiptActivity) this.activity).inject();
                return;
            case 19:
                ((ScanBarcodeActivity) this.activity).inject();
                return;
            case 20:
                ((RewardDetailsActivity) this.activity).inject();
                return;
            case 21:
                ((PaymentWebViewActivity) this.activity).inject();
                return;
            case 22:
                ((HowToUseActivity) this.activity).inject();
                return;
            case 23:
                ((PhotoViewerActivity) this.activity).inject();
                return;
            case 24:
                ((VehicleListActivity) this.activity).inject();
                return;
            case 25:
                ((InAppNotificationActivity) this.activity).inject();
                return;
            case 26:
                ((PinActivity) this.activity).inject();
                return;
            case 27:
                ((WalletActivity) this.activity).inject();
                return;
            case 28:
                ((WalletUnavailableBtmSheetActivity) this.activity).inject();
                return;
            // Catches every kind not listed above, not only 29. A kind of 30 or -1 is also cast to
            // WalletNotRegisteredBtmSheetActivity, so a new activity class needs its own case
            // before this branch or it is cast to this class.
            default:
                ((WalletNotRegisteredBtmSheetActivity) this.activity).inject();
                return;
        }
    }
}
