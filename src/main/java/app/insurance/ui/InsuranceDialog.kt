/*
 * Chooses which dialog to show for an on-street payment error state. Connectivity and GPS states
 * get a fixed dialog built here with a single button. A PaymentErrorState is forwarded with its
 * inner error and the selection callback. Any other state, including null, goes to the generic
 * result dialog.
 */
package app.insurance.ui

import androidx.compose.runtime.Composable
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.onboarding.OnboardingScreens
import app.parking.OnStreetPaymentError
import app.parking.OnStreetPaymentKind
import app.parking.PaymentErrorState

object InsuranceDialog {
    @Composable
    fun showDialog(
        visible: Boolean,
        state: OnStreetPaymentError?,
        onSelect: ((Any?, Any?) -> Unit)?,
        dismissListener: () -> Unit
    ) {
        // Both connectivity kinds share the same no-internet title and message.
        if (state == OnStreetPaymentKind.NO_INTERNET || state == OnStreetPaymentKind.NO_CONNECTION) {
            val builder = ComposeDialogBuilder().apply {
                setTitle(OnboardingScreens.resolveString(R.string.no_internet))
                setMessage(OnboardingScreens.resolveString(R.string.no_internet_message))
                // The button is given a null handler, so closing is reported only through
                // dismissListener.
                setPositiveButton(OnboardingScreens.resolveString(R.string.button_down_small), null)
                this.dismissListener = dismissListener
            }
            builder.Content(visible, false, false)
            return
        }
        if (state == OnStreetPaymentKind.NO_GPS) {
            val builder = ComposeDialogBuilder().apply {
                setTitle(OnboardingScreens.resolveString(R.string.NoGPS))
                setMessage(OnboardingScreens.resolveString(R.string.search_for))
                setPositiveButton(OnboardingScreens.resolveString(R.string.button_down_small), null)
                this.dismissListener = dismissListener
            }
            builder.Content(visible, false, false)
            return
        }
        // This is checked after the kind comparisons, so those three constants never reach it.
        if (state is PaymentErrorState) {
            val error = (state as PaymentErrorState).error
            DialogHelper.UiStateContent(
                visible,
                error,
                { first, second -> onSelect?.invoke(first, second) },
                dismissListener
            )
        } else {
            // A null state passes this cast. A non-null state of any type other than ErrorInfo2
            // makes it throw.
            DialogHelper.ResultContent(visible, state as ErrorInfo2?, null, dismissListener, null)
        }
    }
}
