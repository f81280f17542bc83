package ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/**
 * A one-line banner above a screen's content: its message on a coloured strip, amber while the
 * message's code (the Qiqo ticket's hours parked) is above zero, blue otherwise.
 */
class MessageBanner : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            setPadding(padding, padding / 2, padding, padding / 2)
            text = requireArguments().getString(MESSAGE)
            setTextColor(Color.WHITE)
            setBackgroundColor(if (requireArguments().getInt(CODE) > 0) 0xFFB26A00.toInt() else 0xFF1565C0.toInt())
        }
    }

    companion object {
        private const val MESSAGE = "MESSAGE"
        private const val CODE = "CODE"
        private const val TAG = "MessageBanner"

        /** Shows [message] in [container] in place of the one shown before; an empty message hides the banner. */
        fun show(message: String, code: Int, fragmentManager: FragmentManager, container: FragmentContainerView) {
            val transaction = fragmentManager.beginTransaction()
            fragmentManager.findFragmentByTag(TAG)?.let { transaction.remove(it) }
            if (message.isNotEmpty()) {
                transaction.add(container.id, MessageBanner().apply { arguments = bundleOf(MESSAGE to message, CODE to code) }, TAG)
            }
            container.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
            transaction.commit()
        }
    }
}
