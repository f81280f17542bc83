package app.common

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog.DialogHelper
import app.payment4.PaymentError

/**
 * Shows why a payment failed ([DialogHelper.showUiState]) in [fragmentManager]; [onClick] gets a new payment page
 * (URL, method) where the error offers one (an expired OVO session). A null error shows nothing.
 */
fun FragmentActivity.showUiState(fragmentManager: FragmentManager, error: PaymentError?, onClick: (String, String) -> Any?) {
    DialogHelper.showUiState(this, fragmentManager, error ?: return, { url, method -> onClick(url, method) })
}
