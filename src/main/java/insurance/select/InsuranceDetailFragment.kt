/*
 * Shows one insurance's image, title and description in a full-height sheet whose button dismisses
 * it. Callers set title, description and imageUrl before the sheet is shown. onCreateView inflates
 * the layout and builds the binding. onViewCreated fills the views from those fields, and
 * onDestroyView clears the binding again.
 */
package insurance.select

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.dialog.FullHeightSheetFragment
import app.textutil.StringUtils
import app.ui.ViewClickBinder
import androidx.viewbinding.ViewBindings
import bindings.FragmentFeeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.image.ImageLoader

/**
 * A sheet fragment that displays detailed information about a selected insurance.
 *
 * @property title The insurance title.
 * @property description The insurance description.
 * @property imageUrl The URL of the insurance image.
 */
class InsuranceDetailFragment : FullHeightSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The !! reads in onViewCreated rely on it
     * being set between those two calls.
     */
    private var binding: FragmentFeeBinding? = null

    /**
     * Insurance title to display.
     */
    var title: String? = null

    /**
     * Insurance description.
     */
    var description: String? = null

    /**
     * Image URL of the insurance.
     */
    var imageUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the activity's inflater rather than the inflater argument, and not
        // attached to the container here.
        val view = requireActivity().layoutInflater.inflate(2131558451, container, false)
        // Id of the view checked last, reported if it is missing
        var missingId = 2131361936
        // Each required child is looked up in turn. missingId is updated before each lookup, so a
        // failure reports the first view that was not found.
        val button = ViewBindings.findChildViewById(view, 2131361936) as MaterialButton?
        if (button != null) {
            missingId = 2131362346
            val imageView = ViewBindings.findChildViewById(view, 2131362346) as ImageView?
            if (imageView != null) {
                missingId = 2131362369
                // This image view and the LinearLayout below are only checked for presence and are
                // not passed to the binding.
                if (ViewBindings.findChildViewById(view, 2131362369) as ImageView? != null) {
                    missingId = 2131362463
                    if (ViewBindings.findChildViewById(view, 2131362463) as LinearLayout? != null) {
                        missingId = 2131362888
                        val titleView = ViewBindings.findChildViewById(view, 2131362888) as MaterialTextView?
                        if (titleView != null) {
                            missingId = 2131363004
                            val descriptionView = ViewBindings.findChildViewById(view, 2131363004) as MaterialTextView?
                            if (descriptionView != null) {
                                val layout = view as LinearLayout
                                // onViewCreated reads the binding's first to fourth members as the
                                // button, image, title and description views, in that order.
                                binding = FragmentFeeBinding(layout, button, imageView, titleView, descriptionView, 16)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The id is turned into its resource name so the
        // exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A null imageUrl or description is passed on as the text "null", since toString is called on
     * the nullable value. A null title shows "-" instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load insurance image
        ImageLoader.load(imageUrl.toString(), binding!!.second as ImageView)

        // Set insurance title
        (binding!!.third as MaterialTextView).text = title ?: "-"

        // Set insurance description and enable clickable links
        (binding!!.fourth as MaterialTextView).text =
            StringUtils.clean(app.text.ImageLoader.parseHtml(description.toString()))
        (binding!!.fourth as MaterialTextView).movementMethod = LinkMovementMethod.getInstance()

        // Button closes the sheet
        ViewClickBinder.bindClickHandler(binding!!.first as MaterialButton) {
            dismiss()
        }
    }
}
