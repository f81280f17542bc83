package common

import androidx.fragment.app.FragmentManager
import app.ui3.LoadingDialogHelper

/** Shows ([show] true) or hides the blocking dialog a payment in process shows. */
fun FragmentManager.showProcessingPaymentDialog(show: Boolean) = LoadingDialogHelper.setLoading(this, show)
