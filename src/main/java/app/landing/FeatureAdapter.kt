/*
 * Lists the Feature items given at construction. Rows are inflated from feature_layout, and their
 * icon, description and title views are checked one by one and wrapped in an ExpandBarcodeBinding
 * inside the holder. Binding copies each Feature's image resource, title and description into
 * those views. The same binding class is also built in HowToPutAdapter around a LinearLayout root,
 * so here its fields are cast to concrete view types before use.
 */
package app.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.work.ExpandBarcodeBinding
import com.google.android.material.textview.MaterialTextView
import com.selvinor.user_wuzz.R
import app.landing.Feature
import app.list.ComposableChild as FeatureHolder

class FeatureAdapter(
    val items: ArrayList<Feature>
) : RecyclerView.Adapter<FeatureHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.feature_layout, parent, false)
        // Tracks which child view is missing for the error message
        var missingId = 2131362306
        // Checks run icon, then description, then title, and missingId names the first view not
        // found.
        val icon = ViewBindings.findChildViewById(root, 2131362306) as ImageView?
        if (icon != null) {
            missingId = 2131362897
            val description = ViewBindings.findChildViewById(root, 2131362897) as MaterialTextView?
            if (description != null) {
                missingId = 2131363004
                val title = ViewBindings.findChildViewById(root, 2131363004) as MaterialTextView?
                if (title != null) {
                    // Throws ClassCastException if the root of feature_layout is not a
                    // ConstraintLayout.
                    val layout = root as ConstraintLayout
                    val binding = ExpandBarcodeBinding(layout, icon, description, title, 10)
                    return FeatureHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        val item = items[position]
        // The casts below throw if a field holds a view type other than the one found in
        // onCreateViewHolder.
        val binding = holder.binding
        (binding.icon as ImageView).setImageResource(item.imageRes)
        (binding.title as MaterialTextView).text = item.title
        (binding.description as MaterialTextView).text = item.description
    }
}
