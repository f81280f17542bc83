/*
 * Builds a confirmation sheet whose look depends on whether selectedDate is empty. onCreateView
 * inflates the layout, checks that every required view is present and stores them in binding, or
 * throws naming the first missing view. onViewCreated reads binding, wires the checkbox and the
 * action button, and fills two HTML texts tinted with the theme's error colour. With no date, the
 * user must tick the checkbox to enable the button. With a date, a banner shows it and the button
 * is enabled from the start. binding is set only between onCreateView and onDestroyView.
 */
package app.callbacks

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.dialog.FullHeightSheetFragment
import app.compose.ViewEventHandler
import app.dispatch.SelectLocationBinding
import android.text.Html
import com.google.android.material.color.MaterialColors
import app.ui.ViewClickBinder
import androidx.viewbinding.ViewBindings
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import org.threeten.bp.format.DateTimeFormatter
import app.callbacks.ViewModelActionHandler

/**
 * QR-out confirmation sheet. Shows a warning and a note, a date banner when
 * [selectedDate] is set, and a checkbox that enables the continue button.
 */
class WuzzQrOutFragment2 : FullHeightSheetFragment() {

    var binding: SelectLocationBinding? = null
    var viewModel: ViewModelActionHandler? = null
    /**
     * An empty string selects the no-date mode. It is read only in onViewCreated, so it must be
     * set before the view is created.
     */
    var selectedDate: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558469, container, false)
        // Bind the layout's views; the id of the first missing one is reported.
        var id = 2131361943
        val button = ViewBindings.findChildViewById(view, 2131361943) as MaterialButton?
        if (button != null) {
            id = 2131362102
            // The Lottie view, the ImageView and the view at 2131363004 are only checked for
            // presence and are not passed to the binding.
            if ((ViewBindings.findChildViewById(view, 2131362102) as LottieAnimationView?) != null) {
                id = 2131362369
                if ((ViewBindings.findChildViewById(view, 2131362369) as ImageView?) != null) {
                    id = 2131362477
                    val checkBox = ViewBindings.findChildViewById(view, 2131362477) as MaterialCheckBox?
                    if (checkBox != null) {
                        id = 2131362860
                        val dateText = ViewBindings.findChildViewById(view, 2131362860) as MaterialTextView?
                        if (dateText != null) {
                            id = 2131362897
                            val warningText = ViewBindings.findChildViewById(view, 2131362897) as MaterialTextView?
                            if (warningText != null) {
                                id = 2131363004
                                if ((ViewBindings.findChildViewById(view, 2131363004) as MaterialTextView?) != null) {
                                    id = 2131363005
                                    val noteText = ViewBindings.findChildViewById(view, 2131363005) as MaterialTextView?
                                    if (noteText != null) {
                                        // The inflated root must be a LinearLayout, or this cast
                                        // throws.
                                        val layout = view as LinearLayout
                                        binding = SelectLocationBinding(
                                            layout, button, checkBox, dateText, warningText, noteText, 4,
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
        val resourceName = view.resources.getResourceName(id)
        // This is reached only when some lookup returned null, so resourceName names the first
        // missing view in chain order.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding releases the destroyed views; every binding!! above assumes the view
        // still exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.warningText as MaterialTextView).movementMethod = LinkMovementMethod.getInstance()
        (binding!!.noteText as MaterialTextView).movementMethod = LinkMovementMethod.getInstance()
        (binding!!.checkBox as MaterialCheckBox).setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        ViewClickBinder.bindClickHandler(
            binding!!.actionButton as MaterialButton, ViewEventHandler(this, 2)
        )
        // If the attribute cannot be resolved, the fallback 0 yields the hex string "000000".
        val colorRes = MaterialColors.getColor(requireActivity(), R.attr.colorError, 0)
        // The mask drops alpha, and the result is padded to six digits, e.g. 0xFFD32F2F gives
        // "d32f2f" and 0xFF00AA11 gives "00aa11".
        val hex = String.format("%06x", colorRes and 0x00FFFFFF)
        val htmlWarn = getString(R.string.qr_out_warning)
        // The same hex value fills both placeholders in the resource string.
        val warnContent = String.format(htmlWarn, hex, hex)
        (binding!!.warningText as MaterialTextView).text = Html.fromHtml(warnContent)
        val noteResId = if (selectedDate.isNotEmpty()) R.string.qr_out_note_doorder else R.string.qr_out_note_dotime
        val htmlNote = getString(noteResId)
        val noteContent = String.format(htmlNote, hex, hex)
        (binding!!.noteText as MaterialTextView).text = Html.fromHtml(noteContent)
        if (selectedDate.isNotEmpty()) {
            // If parsing fails, this returns an empty string, so the banner is shown with a blank
            // date.
            val formattedDate = formatDateToddMMMMyyyy(selectedDate)
            (binding!!.dateText as MaterialTextView).text = getString(R.string.qr_out_advanced_banner, formattedDate)
        }
        val topBanner = binding!!.dateText as MaterialTextView
        topBanner.visibility = if (selectedDate.isNotEmpty()) View.VISIBLE else View.GONE
        val checkbox = binding!!.checkBox as MaterialCheckBox
        // With a date the checkbox is locked in the ticked state. Without one it starts unticked
        // and can be changed.
        checkbox.isEnabled = selectedDate.isEmpty()
        val checkbox2 = binding!!.checkBox as MaterialCheckBox
        // If this changes the checked state, it triggers the kind-0 listener, which enables the
        // button before the explicit assignment below.
        checkbox2.isChecked = selectedDate.isNotEmpty()
        val buttonLabelResId = if (selectedDate.isEmpty()) R.string.qr_out_check_at_wizzkiosk else R.string.global_ok
        val continueButton = binding!!.actionButton as MaterialButton
        continueButton.text = getString(buttonLabelResId)
        val continueButtonEnabled = selectedDate.isEmpty()
        val continueButton2 = binding!!.actionButton as MaterialButton
        // No date: enabled follows the checkbox, which is false at first, so the button stays
        // disabled until it is ticked. With a date: always true.
        val continueButtonEnabled2 =
            if (continueButtonEnabled) (binding!!.checkBox as MaterialCheckBox).isChecked else true
        continueButton2.isEnabled = continueButtonEnabled2
    }

    /**
     * Parses [dateString] and formats it as "dd MMMM yyyy";
     * returns an empty string when that fails.
     */
    private fun formatDateToddMMMMyyyy(dateString: String): String {
        return try {
            // The input must be an ISO local date-time that includes a time. A date-only string
            // throws here and ends in the catch.
            val localDate = LocalDateTime.parse(dateString)
            val defaultZone = ZoneId.systemDefault()
            val zonedDateTime = ZonedDateTime.of(
                localDate, defaultZone,
            )
            // The month is written out in full in the default locale, such as "05 March" followed
            // by the year.
            DateTimeFormatter.ofPattern("dd MMMM yyyy").format(zonedDateTime)!!
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
