/*
 * Shows one item's detail screen. onCreateView inflates the layout, looks up its child views in a
 * chain that stops at the first missing one, and keeps them in an ItemDetailBinding held in
 * _binding. onViewCreated copies the public fields title, description, imageUrl, showBadge and
 * showLinks into those views and attaches a click handler, so the fields must be set before the
 * view is created. onDestroyView clears _binding, and any later use of it through !! throws.
 */
package app.detail

import androidx.viewbinding.ViewBindings
import app.detail.ItemDetailBinding
import app.ui.ViewClickBinder
import app.compose.ViewEventHandler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.textview.MaterialTextView

import app.image.ImageLoader

class ItemDetailFragment : Fragment() {

    var _binding: ItemDetailBinding? = null

    /**
     * Read once in onViewCreated; changing these afterwards does not update views already shown.
     */
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var showBadge: Boolean = false
    var showLinks: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With false the view is not attached to container here; the root is returned to the
        // framework at the end.
        val inflatedView = inflater.inflate(
            2131558524,
            container,
            false
        )
        val rawView = inflatedView
        // Holds the ID of the lookup that came back null. Each later lookup runs only if the
        // previous one succeeded, so it names the first missing view: if the lookup for 2131362407
        // fails, the rest are skipped and the error reports that ID.
        var missingIdIndex = 0
        val detailImage = ViewBindings.findChildViewById<View>(rawView, 2131362298).also { if (it == null) missingIdIndex = 2131362298 } as ImageView?
        val headerImage = if (detailImage != null) ViewBindings.findChildViewById<View>(rawView, 2131362305).also { if (it == null) missingIdIndex = 2131362305 } as ImageView? else null
        val infoContainer = if (headerImage != null) ViewBindings.findChildViewById<View>(rawView, 2131362407).also { if (it == null) missingIdIndex = 2131362407 } as ConstraintLayout? else null
        val articleHeader = if (infoContainer != null) ViewBindings.findChildViewById<View>(rawView, 2131362408).also { if (it == null) missingIdIndex = 2131362408 } as LinearLayout? else null
        val targetButton = if (articleHeader != null) ViewBindings.findChildViewById<View>(rawView, 2131362481).also { if (it == null) missingIdIndex = 2131362481 } as MaterialTextView? else null
        val titleView = if (targetButton != null) ViewBindings.findChildViewById<View>(rawView, 2131362900).also { if (it == null) missingIdIndex = 2131362900 } as MaterialTextView? else null
        val authorView = if (titleView != null) ViewBindings.findChildViewById<View>(rawView, 2131362953).also { if (it == null) missingIdIndex = 2131362953 } as MaterialTextView? else null
        val bodyView = if (authorView != null) ViewBindings.findChildViewById<View>(rawView, 2131362999).also { if (it == null) missingIdIndex = 2131362999 } as MaterialTextView? else null

        // Any null here means a lookup failed, and missingIdIndex was set before the chain
        // stopped, so the message always has an ID to resolve.
        if (detailImage == null || headerImage == null || infoContainer == null || articleHeader == null || targetButton == null || titleView == null || authorView == null || bodyView == null) {
            val missingId = missingIdIndex
            throw NullPointerException("Missing required view with ID: ".plus(rawView.resources.getResourceName(missingId)))
        }

        _binding = ItemDetailBinding(
            rawView as LinearLayout,
            detailImage,
            headerImage,
            infoContainer,
            articleHeader,
            titleView,
            authorView,
            bodyView,
            3
        )
        return rawView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentImageUrl = imageUrl
        if (currentImageUrl != null) {
            // onCreateView sets the binding before this callback runs, so the !! holds here. The
            // image is loaded only when a URL is present.
            val activeBinding = _binding!!
            ImageLoader.load(currentImageUrl, activeBinding.listeners as ImageView)
        }
        // A null description becomes empty text and, like an empty one, hides the eventUptime
        // container. showBadge shows label and hides code, and false does the reverse.
        val activeBinding = _binding!!
        (activeBinding.timezoneOffset as MaterialTextView).text = title
        (_binding!!.extra as MaterialTextView).text = description ?: ""
        (_binding!!.eventUptime as ConstraintLayout).visibility =
            if (description.isNullOrEmpty()) View.GONE else View.VISIBLE

        (_binding!!.payload as LinearLayout).visibility = if (showLinks) View.VISIBLE else View.GONE
        (_binding!!.label as MaterialTextView).visibility = if (showBadge) View.VISIBLE else View.GONE
        (_binding!!.code as ImageView).visibility = if (showBadge) View.GONE else View.VISIBLE

        // The handler goes on the container that is GONE without a description, so it only gets
        // taps when a description is shown.
        ViewClickBinder.bindClickHandler(_binding!!.eventUptime as ConstraintLayout, ViewEventHandler(this, 25))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, while the fragment itself may live
        // on.
        _binding = null
    }
}
