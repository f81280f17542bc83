package app.charging.session;

// The kinds of ActivityCallback whose activities are not in the build yet, moved out of
// ActivityCallback.java unchanged; each goes back into its switch (as `.inject()`, the name the
// activities give it) when its activity comes in. Until then such a kind falls to the default branch.
// This file stays out of the build.

import com.selvinor.faq.FaqActivity;
import com.selvinor.faq.complaint.ComplaintActivity;
import com.selvinor.faq.detail.DetailFaqActivity;
import com.selvinor.how_to_use.HowToUseActivity;
import com.selvinor.in_app_notification.InAppNotificationActivity;
import com.selvinor.parking_ticket_payment.ParkingTicketPaymentActivity;
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity;
import com.selvinor.referral.ui.ReferralActivity;
import com.selvinor.user_loyalty.ui.LoyaltyActivity;
import com.selvinor.user_wallet.WalletActivity;

final class ActivityCallbackMovedKinds {
    static void onTaskChanged(ActivityCallback callback) {
        switch (callback.kind) {
            case 1:
                ((ReferralActivity) this.activity).handleTaskChanged();
                return;
            case 3:
                ((FaqActivity) this.activity).handleTaskChanged();
                return;
            case 7:
                ((ComplaintActivity) this.activity).handleTaskChanged();
                return;
            case 8:
                ((LoyaltyActivity) this.activity).handleTaskChanged();
                return;
            case 9:
                ((DetailFaqActivity) this.activity).handleTaskChanged();
                return;
            case 10:
                ((ParkingTicketPaymentActivity) this.activity).handleTaskChanged();
                return;
            case 18:
                ((ParkingTicketReceiptActivity) this.activity).handleTaskChanged();
                return;
            case 22:
                ((HowToUseActivity) this.activity).handleTaskChanged();
                return;
            case 25:
                ((InAppNotificationActivity) this.activity).handleTaskChanged();
                return;
            case 27:
                ((WalletActivity) this.activity).handleTaskChanged();
                return;
        }
    }
}
