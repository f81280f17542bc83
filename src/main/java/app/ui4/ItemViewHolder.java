/*
 * Row holder for a RecyclerView. It keeps its ActivityBinding, uses the binding's root
 * ConstraintLayout as the item view, and lets setHidden hide or show the row's content.
 */
package app.ui4;

import app.binding.ActivityBinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final ActivityBinding binding;

    public ItemViewHolder(final ActivityBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }

    /**
     * Switches image, title, subtitle, price, footer and badge between INVISIBLE (4) and VISIBLE
     * (0). INVISIBLE keeps their space, so the row's size does not change.
     */
    public final void setHidden(final boolean hidden) {
        ((ImageView) binding.image).setVisibility((hidden ? 4 : 0));
        ((MaterialTextView) binding.title).setVisibility((hidden ? 4 : 0));
        ((MaterialTextView) binding.subtitle).setVisibility((hidden ? 4 : 0));
        ((MaterialTextView) binding.price).setVisibility((hidden ? 4 : 0));
        ((MaterialTextView) binding.footer).setVisibility((hidden ? 4 : 0));
        ((MaterialTextView) binding.badge).setVisibility((hidden ? 4 : 0));
    }
}
