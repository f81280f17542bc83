package loading

import androidx.fragment.app.FragmentManager
import app.ui3.LoadingDialogHelper

/** Shows ([show] true) or hides the blocking loading dialog, with [message] under its spinner when given. */
fun FragmentManager.showProcessingDialog(show: Boolean, message: String?) = LoadingDialogHelper.setLoading(this, show, message)
