/*
 * Sends an ActivityCallback to the inject method of the activity that its kind names. A switch on
 * callback.kind casts the held target to that activity's class, calls inject once and returns.
 * Kinds 1, 5, 8, 9, 11, 12, 13 and 15 each map to their own activity, and every other kind falls
 * to the default branch. The cast is the only check of the target's type, so a target whose class
 * differs from the one its kind names throws ClassCastException before inject runs.
 */
package app.callback;

// The kinds of ActivityCallback whose activities are not in the build yet (or have no source),
// moved out of ActivityCallback.java unchanged; each goes back into its switch when its activity
// comes in. Until then such a kind injects nothing. This file stays out of the build.

import com.selvinor.drabelio.CreateOnStreetTicketActivity;
import com.selvinor.create_quick_book.AldeTecActivity;
import com.selvinor.on_street_payment.OnStreetPaymentActivity;
import com.selvinor.on_street_receipt.declined.OnStreetTicketPaymentDeclinedActivity;
import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity;
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity;
import com.selvinor.quick_book_payment.QuickBookPaymentActivity;
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity;
import com.selvinor.wuzz_approval.GarnoVelActivity;

/**
 * A static holder with no fields. Nothing is kept between calls, so each call depends only on the
 * callback it is given.
 */
final class ActivityCallbackMovedKinds {
    static void a(ActivityCallback callback) {
        // Only kind is read from the callback. Because every case returns right after inject, no
        // kind can fall through into the next case.
        switch (callback.kind) {
            case 9:
                final OnStreetPaymentActivity onStreetPaymentActivity = (OnStreetPaymentActivity) target;
                onStreetPaymentActivity.inject();
                return;
            case 11:
                final CreateOnStreetTicketActivity createOnStreetTicketActivity = (CreateOnStreetTicketActivity) target;
                createOnStreetTicketActivity.inject();
                return;
            case 13:
                final AldeTecActivity aldeTecActivity = (AldeTecActivity) target;
                aldeTecActivity.inject();
                return;
            case 1:
                final QuickBookParkingLockActivity quickBookParkingLockActivity = (QuickBookParkingLockActivity) target;
                quickBookParkingLockActivity.inject();
                return;
            case 5:
                final QuickBookPaymentActivity quickBookPaymentActivity = (QuickBookPaymentActivity) target;
                quickBookPaymentActivity.inject();
                return;
            case 8:
                final GarnoVelActivity garnoVelActivity = (GarnoVelActivity) target;
                garnoVelActivity.inject();
                return;
            case 12:
                final QuickBookReceiptActivity quickBookReceiptActivity = (QuickBookReceiptActivity) target;
                quickBookReceiptActivity.inject();
                return;
            case 15:
                final OnStreetTicketPaymentDeclinedActivity onStreetTicketPaymentDeclinedActivity = (OnStreetTicketPaymentDeclinedActivity) target;
                onStreetTicketPaymentDeclinedActivity.inject();
                return;
            // Takes every kind not listed above. For example, kinds 0, 2, 3, 4, 6, 7, 10 and 14
            // all treat the target as the on-street ticket receipt activity.
            default:
                final OnStreetTicketReceiptActivity  onStreetTicketReceiptActivity = (OnStreetTicketReceiptActivity) target;
                onStreetTicketReceiptActivity.inject();
                return;
        }
    }
}
