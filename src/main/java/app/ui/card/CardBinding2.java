/*
 * A ViewBinding for a MaterialCardView that holds one MaterialTextView. It is built by one of two
 * static factories, each looking up a different child ID and recording which factory was used in
 * variant. For either variant, getRoot returns the card.
 */
package app.ui.card;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardBinding2 implements ViewBinding {
    // Which of the two layouts this binding was made from.
    public final int variant;

    public final MaterialCardView card;

    public final MaterialTextView text;

    public CardBinding2(MaterialCardView card, MaterialTextView text, int variant) {
        this.variant = variant;
        this.card = card;
        this.text = text;
    }

    @Override
    public View getRoot() {
        // Both cases return the same card, so variant has no effect on the root.
        switch (variant) {
            case 0:
                return card;
            default:
                return card;
        }
    }

    /**
     * The root is cast before the child lookup, so a root that is not a MaterialCardView throws
     * ClassCastException before any search.
     */
    public static CardBinding2 bindCardTextPrimary(View view) {
        int id = 2131362989;
        MaterialCardView card = (MaterialCardView) view;
        MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(view, id);
        // A missing child throws NullPointerException with the resource name in the message.
        // getResourceName itself throws if the resources do not know the ID.
        if (text == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CardBinding2(card, text, 0);
    }

    public static CardBinding2 bindCardTextSecondary(View view) {
        int id = 2131362937;
        MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(view, id);
        if (text == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Unlike bindCardTextPrimary, this factory casts the root only after the child is found.
        return new CardBinding2((MaterialCardView) view, text, 1);
    }
}
