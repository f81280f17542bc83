/*
 * A recycler view holder that keeps a SelectLocationBinding and passes the binding's root to the
 * base holder as the item view.
 */
package app.coupon;

import app.dispatch.SelectLocationBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final SelectLocationBinding binding;

    public CardViewHolder(SelectLocationBinding binding) {
        // The cast throws ClassCastException when the binding's root is not a MaterialCardView, so
        // the holder can only wrap card-rooted layouts.
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
