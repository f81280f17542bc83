/*
 * Shows a list of HowToGetWuzzModel cards. Each row is inflated from coupon_layout, and its icon,
 * description and title views are found and wrapped in a CouponLayoutBinding held by a
 * ComposableChild. Binding copies the model's image resource, title and description into those
 * views. The items list is public and mutable, so after changing it a caller must notify the
 * adapter before RecyclerView shows the change.
 */
package app.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.user_wuzz.R
import coupon.CouponLayoutBinding
import app.landing.HowToGetWuzzModel

class CardAdapter : RecyclerView.Adapter<ComposableChild>() {
    val items = ArrayList<HowToGetWuzzModel>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComposableChild {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.coupon_layout, parent, false)
        // Tracks which child view is missing for the error message
        var missingId = 2131362305
        // Lookups run in the order icon, description, title. Each success moves missingId on, so
        // the exception names the first view that was absent.
        val icon = ViewBindings.findChildViewById(root, 2131362305) as ImageView?
        if (icon != null) {
            missingId = 2131362897
            val description = ViewBindings.findChildViewById(root, 2131362897) as MaterialTextView?
            if (description != null) {
                missingId = 2131363004
                val title = ViewBindings.findChildViewById(root, 2131363004) as MaterialTextView?
                if (title != null) {
                    // The inflated root must itself be a MaterialCardView, or this cast throws
                    // ClassCastException.
                    val card = root as MaterialCardView
                    val binding = CouponLayoutBinding(card, icon, description, title, 0)
                    return ComposableChild(binding)
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ComposableChild, position: Int) {
        // RecyclerView supplies a position within 0 until items.size only while the adapter is
        // kept notified of list changes.
        val item = items[position]
        val binding = holder.binding
        binding.icon.setImageResource(item.imageRes)
        binding.title.text = item.title
        binding.description.text = item.description
    }
}
