/*
 * Builds and wires the LPR confirmation sheet's view. onCreateView inflates the layout and looks
 * up each required child by ID in a fixed order. It stores a FragmentFeeBinding only when every
 * lookup succeeds; otherwise it throws, naming the first ID that was not found. onViewCreated then
 * reads that binding to attach confirm and dismiss listeners and fill the text from an HTML string
 * resource. SheetClickListener later reads the binding's checkbox slot and onConfirm, so the
 * binding must exist before any click.
 */
package app.ticket.dialog

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.FullHeightSheetFragment
import app.qrcode.ViewActionLambda
import app.ui.card.CardBinding2
import bindings.FragmentFeeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.text.ImageLoader

/**
 * Bottom sheet shown before creating an LPR ticket, with a confirm button,
 * a dismiss button and a "don't show again" checkbox.
 */
internal class LprBottomSheetFragment : FullHeightSheetFragment() {

    /**
     * Set only by onCreateView once all required views are found. onViewCreated and
     * SheetClickListener read it through checkNotNull, so it must be set before either of them
     * runs.
     */
    var binding: FragmentFeeBinding? = null

    // Receives the "don't show again" checkbox state when the sheet is confirmed.
    var onConfirm: ViewActionLambda? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Uses the activity's inflater rather than the inflater parameter. With attachToRoot
        // false, container only supplies layout params and the view is not added to it here.
        val root = requireActivity().layoutInflater.inflate(2131558453, container, false)
        // ID of the view looked up last, reported when it is missing.
        var missingId = 2131361977
        // Each lookup sets missingId before it runs, so on failure missingId holds the first
        // absent view. For example, if the checkbox is missing, the chain stops with missingId
        // equal to the checkbox ID.
        val cardView = ViewBindings.findChildViewById<View>(root, 2131361977) as MaterialButton?
        if (cardView != null) {
            missingId = 2131362041
            val include = ViewBindings.findChildViewById<View>(root, 2131362041) as MaterialButton?
            if (include != null) {
                missingId = 2131362134
                val checkBox = ViewBindings.findChildViewById<View>(root, 2131362134) as CheckBox?
                if (checkBox != null) {
                    missingId = 2131362330
                    val findViewById = ViewBindings.findChildViewById<View>(root, 2131362330)
                    if (findViewById != null) {
                        // This child gets its own binding, which becomes the fourth slot whose
                        // text onViewCreated fills.
                        val findBinding = CardBinding2.bindCardTextPrimary(findViewById)
                        missingId = 2131362338
                        // These later views are only checked for presence; they are not stored in
                        // the binding.
                        if ((ViewBindings.findChildViewById<View>(root, 2131362338) as ImageView?) != null) {
                            missingId = 2131362369
                            if ((ViewBindings.findChildViewById<View>(root, 2131362369) as ImageView?) != null) {
                                missingId = 2131362440
                                if ((ViewBindings.findChildViewById<View>(root, 2131362440) as LinearLayout?) != null) {
                                    missingId = 2131362456
                                    if ((ViewBindings.findChildViewById<View>(root, 2131362456) as LinearLayout?) != null) {
                                        missingId = 2131362457
                                        if ((ViewBindings.findChildViewById<View>(root, 2131362457) as LinearLayout?) != null) {
                                            missingId = 2131362458
                                            if ((ViewBindings.findChildViewById<View>(root, 2131362458) as LinearLayout?) != null) {
                                                missingId = 2131362993
                                                if ((ViewBindings.findChildViewById<View>(root, 2131362993) as MaterialTextView?) != null) {
                                                    missingId = 2131363004
                                                    if ((ViewBindings.findChildViewById<View>(root, 2131363004) as MaterialTextView?) != null) {
                                                        // The cast assumes the inflated root is a
                                                        // ConstraintLayout; any other root type throws
                                                        // ClassCastException.
                                                        val layout = root as ConstraintLayout
                                                        // Slot order matters: cardView is first (dismiss),
                                                        // include is second (confirm), checkBox is third and
                                                        // findBinding is fourth. onViewCreated and
                                                        // SheetClickListener read them by these positions.
                                                        this.binding = FragmentFeeBinding(
                                                            layout, cardView, include, checkBox, findBinding, 20,
                                                        )
                                                        return layout
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns missingId into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws IllegalStateException if onCreateView did not set binding.
        val b = checkNotNull(binding)
        (b.second as MaterialButton).setOnClickListener(SheetClickListener(this, SheetClickListener.BUTTON_CONFIRM))
        (b.first as MaterialButton).setOnClickListener(SheetClickListener(this, SheetClickListener.BUTTON_DISMISS))
        (b.fourth as CardBinding2).text.text = ImageLoader.parseHtml(getString(2131952048))
    }
}
