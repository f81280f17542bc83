package app.ui3

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows and hides the blocking loading dialog of a screen. At most one is shown per fragment
 * manager; a request after the state is saved is dropped, as no transaction may run then.
 */
object LoadingDialogHelper {
    private const val TAG = "LoadingDialog"

    fun setLoading(fragmentManager: FragmentManager, isLoading: Boolean, message: String? = null) {
        val shown = fragmentManager.findFragmentByTag(TAG) as LoadingDialog?
        if (fragmentManager.isStateSaved) return
        if (isLoading) {
            if (shown == null) {
                LoadingDialog().apply { arguments = bundleOf("message" to message) }.showNow(fragmentManager, TAG)
            }
        } else {
            shown?.dismissNow()
        }
    }

    /** A spinner with an optional message, which back and outside taps do not close. */
    class LoadingDialog : DialogFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            isCancelable = false
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val layout = LinearLayout(requireContext())
            layout.orientation = LinearLayout.VERTICAL
            layout.gravity = Gravity.CENTER
            val padding = (24 * resources.displayMetrics.density).toInt()
            layout.setPadding(padding, padding, padding, padding)
            layout.addView(ProgressBar(requireContext()))
            arguments?.getString("message")?.let { message ->
                layout.addView(TextView(requireContext()).apply { text = message })
            }
            return layout
        }
    }
}
