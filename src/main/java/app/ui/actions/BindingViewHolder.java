/*
 * RecyclerView view holder that keeps an ActivityBinding and gives the superclass the binding's
 * root, cast to ConstraintLayout, as its item view.
 */
package app.ui.actions;

import app.binding.ActivityBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ActivityBinding binding;

    public BindingViewHolder(ActivityBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
