/*
 * RecyclerView holder that keeps an ExpandBarcodeBinding; its root must be a LinearLayout, because
 * the super call casts it.
 */
package app.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.work.ExpandBarcodeBinding;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final ExpandBarcodeBinding binding;

    public TabViewHolder(ExpandBarcodeBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
