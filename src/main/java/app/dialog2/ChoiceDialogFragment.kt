/*
 * Shows a dialog with a question, a detail text, a checkbox and two buttons, and reports the
 * checkbox state to its caller. onCreateView inflates the layout and builds the binding,
 * onViewCreated wires the listeners and fills in questionText and detailText, and onDismiss hands
 * the current checked value to onResult.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.R
import app.binding.DialogBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Displays a simple yes/no choice dialog to the user.
 */
class ChoiceDialogFragment : DialogFragment() {
    var binding: DialogBinding? = null

    /**
     * Runs from onDismiss on every dismissal, including one caused by the cancel button, so it can
     * follow onCancel.
     */
    var onResult: ((Boolean) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    /**
     * Read only in onViewCreated, so setting questionText or detailText after the view exists does
     * not change the shown text.
     */
    var questionText: String = ""
    var detailText: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the activity's inflater rather than the inflater parameter, and attachToRoot false,
        // so the view is returned unattached.
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_yesno2, container, false)

        // Remembers which view is looked up so a missing one can be reported
        var missingId = R.id.button_cancel
        val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.button_cancel) as MaterialButton?
        if (cancelButton != null) {
            missingId = R.id.checkbox
            val checkBox = ViewBindings.findChildViewById<View>(view, R.id.checkbox) as CheckBox?
            if (checkBox != null) {
                missingId = R.id.detail_text
                val detailView = ViewBindings.findChildViewById<View>(view, R.id.detail_text) as MaterialTextView?
                if (detailView != null) {
                    missingId = R.id.question_text
                    val questionView = ViewBindings.findChildViewById<View>(view, R.id.question_text) as MaterialTextView?
                    if (questionView != null) {
                        missingId = R.id.button_ok
                        val okButton = ViewBindings.findChildViewById<View>(view, R.id.button_ok) as MaterialButton?
                        if (okButton != null) {
                            val layout = view as LinearLayout
                            binding = DialogBinding(layout, cancelButton, checkBox, detailView, questionView, okButton, 16)
                            return layout
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; missingId then names the first view not found,
        // e.g. a layout lacking detail_text fails after the cancel button and checkbox were found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Depends on binding from onCreateView, which either sets it or throws, so this never runs
     * with a null binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.checkBox as CheckBox).setOnCheckedChangeListener { _, isChecked -> checked = isChecked }
        (binding!!.positiveButton as MaterialButton).setOnClickListener { dismiss() }
        (binding!!.negativeButton as MaterialButton).setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }

        (binding!!.titleText as MaterialTextView).text = questionText
        (binding!!.messageText as MaterialTextView).text = detailText
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onResult?.invoke(checked)
    }

    /**
     * Follows the checkbox through its listener and starts false, so onResult receives false when
     * the box was never touched.
     */
    var checked = false

    companion object {
        @JvmField
        val baseClassName: String = ChoiceDialogFragment::class.java.name
    }
}
