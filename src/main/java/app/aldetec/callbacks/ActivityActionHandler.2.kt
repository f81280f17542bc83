/*
 * Carries out one callback of the booking screen on its AldeTecActivity; kind picks the branch and
 * p0 is cast to what that branch needs. Kind 0 shows a message dialog, and 1 closes the
 * payment-details and payment-choice fragments. Kind 4 passes the picked booking times to the
 * payment details, and 11 shows or hides progress. Kinds 8, 12 and 25 copy a title, a value or a
 * plate into the views. The branches share the activity's paymentDetailsFragment field: once kind
 * 1 has cleared it, kinds 4, 8, 12 and 25 skip the details fragment.
 */
package app.aldetec.callbacks

// The kinds of ActivityActionHandler (ActivityActionHandler.kt) whose classes are not in the build yet (the payment
// details fragment and paymentdetails.*, the location picker, progress.ProgressHelper,
// DialogHelper.showMessage) with their imports; kinds 5-7, 9, 13-20, 24, 26 and 27 are back in ActivityActionHandler.kt. Moved out unchanged; this file stays out of the
// build. Each kind moves back into the when of ActivityActionHandler.kt once what it names compiles.

import actions.ActionHandler
import android.view.View
import app.parking4.QuickBookPayment
import app.coupon2.SelectCouponModel
import app.dialog.AlertDialogFragment
import app.error.ErrorInfo2
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import app.ui.actions.ParkingSlotModel
import app.payment5.SelectPaymentMethodModel
import progress.ProgressHelper
import app.selectpayment.SelectPaymentBuilder
import selectvehicle.SelectVehicleModel
import selectvehicle.SelectVehicleFragment

public class ActivityActionHandler(
    private val activity: AldeTecActivity,
    private val kind: Int,
): (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        // A kind with no branch here does nothing, since the when has no else.
        when (kind) {
            0 -> {
                val fragmentManager = activity.supportFragmentManager
                val message = activity.resources.getString(2131952596)
                DialogHelper.showMessage(activity, fragmentManager, message)
            }
            1 -> {
                val paymentDetailsFragment = activity.paymentDetailsFragment
                if (paymentDetailsFragment != null) {
                    val fragmentManager = activity.supportFragmentManager
                    // The fragment is looked up by its tag rather than through the field. It is
                    // removed only when the field was set and the manager still holds that tag.
                    val tag = "e9.c"
                    val fragment = fragmentManager.findFragmentByTag(tag)
                    if (fragment != null) {
                        val transaction = fragmentManager.beginTransaction()
                        transaction.remove(fragment)
                        transaction.commit()
                    }
                }
                // The field is cleared whether or not a fragment was removed, so a second kind 1
                // finds nothing to remove.
                activity.paymentDetailsFragment = null

                val selectPaymentFragment = activity.selectPaymentFragment
                if (selectPaymentFragment != null) {
                    val fragmentManager = activity.supportFragmentManager
                    val tag = "SelectPaymentAndCoupon"
                    val fragment = fragmentManager.findFragmentByTag(tag)
                    if (fragment != null) {
                        val transaction = fragmentManager.beginTransaction()
                        transaction.remove(fragment)
                        transaction.commit()
                    }
                }
                activity.selectPaymentFragment = null

                // The extra view is hidden even when neither fragment was open.
                activity.binding.extraView.visibility = View.GONE
            }
            4 -> {
                val paymentDetailsFragment = activity.paymentDetailsFragment
                if (paymentDetailsFragment != null) {

                    // Each end comes from the time picker; a missing picker or date leaves that
                    // end null. The local times are read in the device's zone, so 10:00 on a
                    // device at UTC+7 becomes the instant 03:00Z.
                    val checkInDate = activity.selectBookingTimeFragment?.checkInDate
                    var checkInInstant: Instant? = null
                    if (checkInDate != null) {
                        checkInInstant = checkInDate.atZone(ZoneId.systemDefault()).toInstant()
                    }

                    val checkOutDate = activity.selectBookingTimeFragment?.checkOutDate
                    var checkOutInstant: Instant? = null
                    if (checkOutDate != null) {
                        checkOutInstant = checkOutDate.atZone(ZoneId.systemDefault()).toInstant()
                    }

                    paymentDetailsFragment.bindTimeRange(
                        checkIn = checkInInstant,
                        checkOut = checkOutInstant
                    )
                }
            }
            8 -> {
                val title = p0 as String?
                val paymentDetailsFragment = activity.paymentDetailsFragment
                if (paymentDetailsFragment != null) {
                    // The title reaches only the details fragment's title view, unlike kinds 12
                    // and 25, which also write to the activity's own views.
                    val text = title!!
                    val detailsBinding = paymentDetailsFragment.binding!!
                    detailsBinding.titleView.text = text
                }
            }
            11 -> {
                // p0 must be a Boolean here; anything else throws ClassCastException.
                val isVisible = p0 as Boolean
                val fragmentManager = activity.supportFragmentManager
                ProgressHelper.setVisible(fragmentManager, isVisible)
            }
            12 -> {
                val text = p0 as String?
                activity.binding.subtitleView.setText(text)
                // The details fragment gets the same text in its value view only while it is open.
                val paymentDetailsFragment = activity.paymentDetailsFragment
                if (paymentDetailsFragment != null) {
                    val value = text!!
                    val detailsBinding = paymentDetailsFragment.binding!!
                    detailsBinding.valueView.setText(value)
                }
            }
            25 -> {
                val plate = p0 as String?
                activity.binding.primaryButton.setText(plate)
                // As in kind 12, the plate labels the activity's button and, while the details
                // fragment is open, also fills its plate view.
                val paymentDetailsFragment = activity.paymentDetailsFragment
                if (paymentDetailsFragment != null) {
                    val plateText = plate!!
                    val detailsBinding = paymentDetailsFragment.binding!!
                    detailsBinding.plateView.setText(plateText)
                }
            }
        }
    }
}
