/*
 * Bottom sheet that shows coupon terms with a consent checkbox and a confirm button. The caller
 * sets expiryDate and hasConsented before the view is built. onCreateView inflates the layout and
 * looks up each required child in turn, and onViewCreated fills texts and states from those
 * fields. On every dismissal dismissCallback receives consentResult. The binding exists only
 * between onCreateView and onDestroyView, and onViewCreated dereferences it with !!, so it must
 * run inside that window.
 */
package app.dialog.terms

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.callbacks.CheckedChangeListener
import app.compose.ViewEventHandler
import app.consent.ConsentCallback
import wuzz.detail.FormCallback
import app.dialog.FullHeightSheetFragment
import app.map.internal.ManagedMapView
import app.text.ImageLoader
import com.google.android.material.color.MaterialColors
import app.ui.ViewClickBinder
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class CouponTermsDialogFragment : FullHeightSheetFragment() {

    var binding: ManagedMapView? = null
    /**
     * Null, true and false each pick a different confirm label; null or false also keep the button
     * enabled whatever the checkbox shows.
     */
    var hasConsented: Boolean? = null
    var consentListener: FormCallback? = null
    /**
     * Handed to dismissCallback on dismiss; this class never assigns it, so it stays false unless
     * another object sets it.
     */
    var consentResult: Boolean = false
    var dismissCallback: ConsentCallback? = null
    /**
     * Empty means no expiry. A non-empty value goes to Instant.parse, so it must be an ISO-8601
     * instant that ends in a zone designator.
     */
    var expiryDate: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558465, container, false)
        // id is reassigned before each lookup, so the throw below names the first view that is
        // missing.
        var id = 2131361943
        val confirmButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (confirmButton != null) {
            id = 2131362101
            val cancelButton = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
            if (cancelButton != null) {
                id = 2131362369
                val closeButton = ViewBindings.findChildViewById<ImageView>(view, id)
                if (closeButton != null) {
                    id = 2131362477
                    val consentCheckBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, id)
                    if (consentCheckBox != null) {
                        id = 2131362860
                        val expiryText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (expiryText != null) {
                            id = 2131362867
                            val noteText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                            if (noteText != null) {
                                id = 2131362918
                                val consentText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                if (consentText != null) {
                                    id = 2131362919
                                    val privacyText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                    if (privacyText != null) {
                                        id = 2131363005
                                        val termsText = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                        if (termsText != null) {
                                            val layout = view as LinearLayout
                                            binding = ManagedMapView(layout, confirmButton, consentCheckBox, expiryText, noteText, consentText, privacyText, termsText, 2)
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
        // Reached only when a lookup returned null; getResourceName turns the last id tried into
        // its readable resource name.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, cancels included, and passes whatever consentResult holds at
        // that moment.
        dismissCallback?.invoke(consentResult)
    }

    /**
     * With an expiry date, the checkbox is checked and locked and the expiry line is shown;
     * without one, the box is unchecked and editable and the expiry line is gone. The confirm
     * button is disabled only when hasConsented is true and the box is unchecked, so
     * hasConsented=true with no expiry starts disabled until the user ticks the box.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.termsText as MaterialTextView).movementMethod = LinkMovementMethod.getInstance()
        (binding!!.consentCheckBox as MaterialCheckBox).setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        ViewClickBinder.bindClickHandler(binding!!.confirmButton as MaterialButton, ViewEventHandler(this, 21))
        // Colours are reduced to RGB hex so they can be placed into the HTML texts
        val hexColor = String.format("%06x", MaterialColors.getColor(requireActivity(), 2130968869, 0) and 0xFFFFFF)
        // Masking with 0xFFFFFF drops the alpha byte, so %06x always yields six digits, e.g.
        // 0xFF1A2B3C becomes 1a2b3c.
        val formatted = String.format("%06x", ContextCompat.getColor(requireActivity(), 2131100839) and 0xFFFFFF)
        (binding!!.consentText as MaterialTextView).text = ImageLoader.parseHtml(String.format(getString(2131951700), String.format("%06x", ContextCompat.getColor(requireActivity(), 2131099805) and 0xFFFFFF)))
        (binding!!.privacyText as MaterialTextView).text = ImageLoader.parseHtml(String.format(getString(2131951699), formatted))
        (binding!!.noteText as MaterialTextView).text = ImageLoader.parseHtml(getString(2131951702))
        (binding!!.termsText as MaterialTextView).text = ImageLoader.parseHtml(String.format(getString(if (expiryDate.length > 0) 2131952042 else 2131951650), hexColor, hexColor))
        // An empty or malformed expiryDate makes Instant.parse throw, and the date then becomes a
        // blank string instead of crashing the view.
        val it = try {
            // The month name follows the default locale and the day follows the device zone, so
            // the same instant can show a different day in different zones.
            DateTimeFormatter.ofPattern("dd MMMM yyyy").format(ZonedDateTime.ofInstant(Instant.parse(expiryDate), ZoneId.systemDefault()))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        (binding!!.expiryText as MaterialTextView).text = getString(2131951649, it)
        (binding!!.expiryText as MaterialTextView).visibility = if (expiryDate.length > 0) 0 else 8
        (binding!!.consentCheckBox as MaterialCheckBox).isEnabled = expiryDate.length == 0
        (binding!!.consentCheckBox as MaterialCheckBox).isChecked = expiryDate.length > 0
        (binding!!.confirmButton as MaterialButton).text = getString(if (hasConsented != null) (if (hasConsented!!) 2131952709 else 2131952706) else 2131952338)
        (binding!!.confirmButton as MaterialButton).isEnabled = hasConsented == null || !hasConsented!! || (binding!!.consentCheckBox as MaterialCheckBox).isChecked
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
