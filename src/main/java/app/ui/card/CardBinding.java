package app.ui.card;

import android.view.View;
import com.google.android.material.button.MaterialButton;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * One view binding shared by several small layouts: a root and the two views each layout names.
 * kind tells which layout it was made from (8 the QR code dialog, 13 the add-vehicle card,
 * 20 the parking-slot lists); the named getters read the two views under that layout's names.
 */
public final class CardBinding implements ViewBinding {
    public final ViewGroup root;
    public final View first;
    public final View second;
    public final int kind;

    public CardBinding(ViewGroup root, View first, View second, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }

    /** The call button of the ticket help card (kind 6). */
    public MaterialButton getCallButton() {
        return (MaterialButton) first;
    }

    /** The WhatsApp button of the ticket help card (kind 6). */
    public MaterialButton getWhatsappButton() {
        return (MaterialButton) second;
    }

    /** The QR code image (kind 8). */
    public ImageView getImageView() {
        return (ImageView) first;
    }

    /** The spinner shown while the QR code is drawn (kind 8). */
    public ProgressBar getProgressBar() {
        return (ProgressBar) second;
    }

    /** The add-vehicle card's layout (kind 13). */
    public ConstraintLayout getClAddVehicle() {
        return (ConstraintLayout) first;
    }

    /** The add-vehicle card's title (kind 13). */
    public MaterialTextView getAddVehicleTitle() {
        return (MaterialTextView) second;
    }

    /** The slot picker's row of page chips (kind 20). */
    public RecyclerView getRvTime() {
        return (RecyclerView) first;
    }

    /** The slot picker's slot cards of the chosen chip (kind 20). */
    public RecyclerView getRvSlot() {
        return (RecyclerView) second;
    }
}
