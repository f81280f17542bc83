package statuscard

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The status card of a Wuzz tag row (layouts item_card_active, item_card_inactive, item_card_status and
 * item_card_shipping): the card and its title.
 */
class StatusCardBinding(
    val secondary: MaterialCardView,
    val primary: MaterialTextView
) : ViewBinding {

    override fun getRoot(): View = secondary

    companion object {
        /** Binds an inflated status card; its title is card_text_primary. */
        @JvmStatic
        fun bind(view: View): StatusCardBinding {
            val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.card_text_primary)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.card_text_primary))
            return StatusCardBinding(view as MaterialCardView, title)
        }

        /** Inflates the waiting-for-shipping card, unattached. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): StatusCardBinding =
            bind(inflater.inflate(R.layout.item_card_shipping, null, false))
    }
}
