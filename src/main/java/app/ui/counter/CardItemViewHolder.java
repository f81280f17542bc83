/*
 * Uses the MaterialCardView root of an AccountApi binding as the RecyclerView item view and keeps
 * the binding in a field.
 */
package app.ui.counter;

import androidx.recyclerview.widget.RecyclerView;

import app.work.AccountApi;

import com.google.android.material.card.MaterialCardView;

public final class CardItemViewHolder extends RecyclerView.ViewHolder {
    public final AccountApi binding;

    public CardItemViewHolder(AccountApi binding) {
        // The cast throws ClassCastException if root is not a MaterialCardView.
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
