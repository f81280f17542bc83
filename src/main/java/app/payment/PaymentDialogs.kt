/*
 * Turns a booking error into a dialog, and creates and commits a PaymentDetailsFragment into a
 * container. showPaymentError picks a dialog by error kind. Three exception types share an alert
 * dialog under tag "F8.w", differing in title, icon and button; a fee calculation error, a payment
 * error and anything else go through DialogHelper. showPaymentDetails copies its arguments into
 * the fragment's fields before committing, so they are in place when the fragment's view is
 * created.
 */
package app.payment

import android.content.Context
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.compose2.StringPairCallback
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.parking4.BookingError
import app.parking4.FeeCalculationException
import app.parking4.PaymentErrorException
import app.parking4.ReservationUnAvailableException
import app.parking4.ResourceConflictException
import app.parking4.SlotNotPublicException
import org.threeten.bp.Instant

fun showPaymentError(
    context: Context,
    fragmentManager: FragmentManager,
    quickBookPaymentError: BookingError,
    onRetryCharge: (String, String) -> Unit,
    onDismiss: (() -> Unit)?,
) {
    // Branches are tried in order. An error matching none must be an ErrorInfo2, because the
    // fallback casts to it and otherwise throws ClassCastException.
    when {
        // This branch shows the error title, the exception message and the important icon, with no
        // buttons and no listeners; the dialog is cancelable.
        quickBookPaymentError is ReservationUnAvailableException -> {
            val title = context.getString(R.string.error_occured)
            // Only one result dialog is shown at a time.
            if (fragmentManager.findFragmentByTag("F8.w") == null) {
                val dialog = AlertDialogFragment()
                dialog.title = title
                dialog.message = quickBookPaymentError.message
                dialog.messageSpannableString = null
                dialog.isContentUsingLinkMovement = false
                dialog.isVerticalButtonMode = false
                dialog.positiveText = null
                dialog.negativeText = null
                dialog.imageContent = R.drawable.ic_notification_important
                dialog.imageAnimation = null
                dialog.dismissListener = null
                dialog.isDialogCancelable = true
                dialog.isDismissAfterOkClick = true
                dialog.okListener = null
                dialog.cancelListener = null
                dialog.show(fragmentManager, "F8.w")
            }
        }

        // Builds the same dialog as the previous branch, only for a different exception type.
        quickBookPaymentError is ResourceConflictException -> {
            val title = context.getString(R.string.error_occured)
            if (fragmentManager.findFragmentByTag("F8.w") == null) {
                val dialog = AlertDialogFragment()
                dialog.title = title
                dialog.message = quickBookPaymentError.message
                dialog.messageSpannableString = null
                dialog.isContentUsingLinkMovement = false
                dialog.isVerticalButtonMode = false
                dialog.positiveText = null
                dialog.negativeText = null
                dialog.imageContent = R.drawable.ic_notification_important
                dialog.imageAnimation = null
                dialog.dismissListener = null
                dialog.isDialogCancelable = true
                dialog.isDismissAfterOkClick = true
                dialog.okListener = null
                dialog.cancelListener = null
                dialog.show(fragmentManager, "F8.w")
            }
        }

        // Uses the license error title, a warning icon and one positive button labelled done. With
        // no okListener set, that button only dismisses the dialog.
        quickBookPaymentError is SlotNotPublicException -> {
            val title = context.getString(R.string.license_error)
            val buttonText = context.getString(R.string.done)
            if (fragmentManager.findFragmentByTag("F8.w") == null) {
                val dialog = AlertDialogFragment()
                dialog.title = title
                dialog.message = quickBookPaymentError.message
                dialog.messageSpannableString = null
                dialog.isContentUsingLinkMovement = false
                dialog.isVerticalButtonMode = false
                dialog.positiveText = buttonText
                dialog.negativeText = null
                dialog.imageContent = R.drawable.ic_warning_orange
                dialog.imageAnimation = null
                dialog.dismissListener = null
                dialog.isDialogCancelable = true
                dialog.isDismissAfterOkClick = true
                dialog.okListener = null
                dialog.cancelListener = null
                dialog.show(fragmentManager, "F8.w")
            }
        }

        // Compared with ==, so FeeCalculationException is matched as a single object rather than
        // as a type. This is the only branch that passes onDismiss, here as the cancel callback.
        quickBookPaymentError == FeeCalculationException ->
            DialogHelper.showMessageDialog(
                context,
                fragmentManager,
                context.getString(R.string.no_payment_to_process),
                onCancel = onDismiss,
            )

        // The only branch offering retry: the callback forwards its title and message pair to
        // onRetryCharge.
        quickBookPaymentError is PaymentErrorException ->
            DialogHelper.showUiState(
                context,
                fragmentManager,
                quickBookPaymentError.paymentError,
                StringPairCallback({ title, message ->
                    onRetryCharge(title, message)
                }, 0),
            )

        else ->
            DialogHelper.showResultWithDefaults(
                context,
                fragmentManager,
                quickBookPaymentError as ErrorInfo2,
            )
    }
}

fun showPaymentDetails(
    fragmentManager: FragmentManager,
    paymentDetailsContainer: FragmentContainerView,
    locationName: String,
    slotNumber: String,
    vehiclePlateNumber: String,
    parkingStartTime: Instant?,
    parkingEndTime: Instant?,
    paymentDateTime: String? = null,
    paymentDetails: ParkingDisplayInfo? = null,
    quickBookExpanded: Boolean = false,
): PaymentDetailsFragment {
    // Fields are set before the transaction runs, so onViewCreated sees them. Strings are passed
    // as given, so an empty name shows empty rather than "-".
    val paymentDetailsFragment = PaymentDetailsFragment().apply {
        this.locationName = locationName
        this.slotNumber = slotNumber
        startTime = parkingStartTime
        endTime = parkingEndTime
        this.paymentDateTime = paymentDateTime
        plateNumber = vehiclePlateNumber
        this.paymentDetails = paymentDetails
        expanded = quickBookExpanded
    }
    // replace swaps out any fragment in the container for this one under tag "e9.c". commit is
    // asynchronous, so the returned fragment has no view yet; this is why bindPaymentDetails and
    // the skeleton methods check for a binding.
    fragmentManager.beginTransaction().apply {
        replace(
            paymentDetailsContainer.id,
            paymentDetailsFragment,
            "e9.c",
        )
        commit()
    }
    // Callers keep this reference to push later updates such as bindPaymentDetails or
    // hideSkeleton.
    return paymentDetailsFragment
}
