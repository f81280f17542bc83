/*
 * A full-height bottom sheet that shows a membership expiry and auto-pay prompt. The caller sets
 * expiryDate and autoPayState before the view is built. onCreateView inflates the layout and
 * builds the binding, and onViewCreated fills the texts and sets the initial enabled and checked
 * states from those two fields. Checkbox changes go to CheckedChangeListener(this, 3) and confirm
 * taps to ViewEventHandler(this, 24). On any dismissal the checked field is reported to
 * onDismissCallback. The binding is only valid between onCreateView and onDestroyView.
 */
package evtazo

import ticket.FragmentInvalidTicketBinding
import app.callbacks.CheckedChangeListener
import androidx.core.content.ContextCompat
import app.compose.ViewEventHandler
import app.dialog.FullHeightSheetFragment
import android.text.Html
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import com.google.android.material.color.MaterialColors
import app.ui.ViewClickBinder
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import wuzz.detail.FormCallback
import wuzz.detail.WuzzDetailCallback

class EvtaZoBtmSheetFragment : FullHeightSheetFragment() {

    /**
     * onViewCreated dereferences this with !!, so it relies on onCreateView having set it first.
     */
    var binding: FragmentInvalidTicketBinding? = null
    /**
     * This is an ISO-8601 instant string, with empty meaning no expiry. It decides the link
     * template, whether the date line shows, and whether the checkbox is locked.
     */
    var expiryDate : String = ""
    /**
     * This value is handed to onDismissCallback when the sheet is dismissed.
     */
    var checked = false
    var onDismissCallback: WuzzDetailCallback? = null
    var expiryListener : FormCallback? = null
    /**
     * The value has three states, null, true and false, and each selects a different confirm
     * button label.
     */
    var autoPayState :Boolean? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(2131558466, container, false)
        // Look up every required child view; the first missing one is reported by its resource name
        var id = 2131361943
        val confirmButton = ViewBindings.findChildViewById(v, id) as MaterialButton?
        if (confirmButton != null) {
            id = 2131362102
            // The animation and image views are only checked for presence. They are not passed
            // into the binding.
            if (ViewBindings.findChildViewById(v, id) as LottieAnimationView? != null) {
                id = 2131362369
                if (ViewBindings.findChildViewById(v, id) as ImageView? != null) {
                    id = 2131362477
                    val checkBox = ViewBindings.findChildViewById(v, id) as MaterialCheckBox?
                    if (checkBox != null) {
                        id = 2131362860
                        val dateText = ViewBindings.findChildViewById(v, id) as MaterialTextView?
                        if (dateText != null) {
                            id = 2131362918
                            val descriptionText = ViewBindings.findChildViewById(v, id) as MaterialTextView?
                            if (descriptionText != null) {
                                id = 2131362919
                                val secondaryText = ViewBindings.findChildViewById(v, id) as MaterialTextView?
                                if (secondaryText != null) {
                                    id = 2131363005
                                    val linkText = ViewBindings.findChildViewById(v, id) as MaterialTextView?
                                    if (linkText != null) {
                                        val root = v as LinearLayout
                                        binding = FragmentInvalidTicketBinding(root, confirmButton, checkBox, dateText, descriptionText, secondaryText, linkText, 7)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, so the message names the first missing view. For
        // example, if the checkbox is absent, id is 2131362477 at this point.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from keeping the destroyed view hierarchy
        // reachable while it outlives its view.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The checked value at the moment of dismissal is passed on, whichever way the sheet was
        // closed.
        onDismissCallback?.invoke(checked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragmentInvalidTicketBinding = binding!!
        (fragmentInvalidTicketBinding.linkText as MaterialTextView).movementMethod = LinkMovementMethod.getInstance()
        (fragmentInvalidTicketBinding.checkBox as MaterialCheckBox).setOnCheckedChangeListener(CheckedChangeListener(this, 3))
        ViewClickBinder.bindClickHandler(fragmentInvalidTicketBinding.confirmButton as MaterialButton, ViewEventHandler(this, 24))

        // The mask drops the alpha byte so the string can go into HTML as an RGB colour, padded
        // to six digits, so 0xFF00AB12 gives "00ab12".
        val primaryColor: String = "%06x".format(MaterialColors.getColor(requireActivity(), 2130968869, 0) and 0x00FFFFFF)
        // The same alpha mask and six-digit padding apply to the link colour used in the secondary
        // text.
        val linkTextColor: String = "%06x".format(ContextCompat.getColor(requireActivity(), 2131100839) and 0x00FFFFFF)
        (fragmentInvalidTicketBinding.descriptionText as MaterialTextView).text = Html.fromHtml(getString(2131951957).format("%06x".format(ContextCompat.getColor(requireActivity(), 2131099805) and 0x00FFFFFF)))
        (fragmentInvalidTicketBinding.secondaryText as MaterialTextView).text = Html.fromHtml(getString(2131951956).format(linkTextColor))
        (fragmentInvalidTicketBinding.linkText as MaterialTextView).text = Html.fromHtml((if (expiryDate.isNotEmpty()) getString(2131952042) else getString(2131951650)).format(primaryColor, primaryColor))
        // An empty or malformed expiryDate makes Instant.parse throw, and the catch yields an
        // empty string. The date line is hidden in the empty case anyway.
        val expiry_date = try {
            val instant = Instant.parse(expiryDate)
            // The instant is converted to the device's default zone, so the day shown follows the
            // local calendar.
            val zonedDateTimeUTC = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())
            val pattern = "dd MMMM yyyy"
            // MMMM prints the full month name in the default locale.
            val formatter = DateTimeFormatter.ofPattern(pattern)
            formatter.format(zonedDateTimeUTC)
        }catch (exception : Exception) {
            exception.printStackTrace()
            ""
        }
        (fragmentInvalidTicketBinding.dateText as MaterialTextView).text = getString(2131951649, expiry_date)
        (fragmentInvalidTicketBinding.dateText as MaterialTextView).visibility = if (expiryDate.isNotEmpty()) View.VISIBLE else View.GONE
        (fragmentInvalidTicketBinding.checkBox as MaterialCheckBox).isEnabled = expiryDate.isEmpty()
        (fragmentInvalidTicketBinding.checkBox as MaterialCheckBox).isChecked = expiryDate.isNotEmpty()
        (fragmentInvalidTicketBinding.confirmButton as MaterialButton).text = getString(
            when (autoPayState) {
                null -> 2131952338
                true -> 2131952707
                else -> 2131952705
            }
        )
        (fragmentInvalidTicketBinding.confirmButton as MaterialButton).isEnabled = autoPayState != true || (fragmentInvalidTicketBinding.checkBox as MaterialCheckBox).isChecked
    }
}
