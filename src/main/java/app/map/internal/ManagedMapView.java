/*
 * Holds the views of one inflated layout in eight untyped slots and hands them back through typed
 * getters. The nine-argument constructor fills the slots, `kind` decides how `getRoot` casts the
 * root, and two sets of getters read the same seven view slots for two different layouts. The
 * getters only cast, so calling a set that does not match the layout that filled the instance
 * throws ClassCastException at that getter.
 */
package app.map.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

public final class ManagedMapView implements ViewBinding {
    /**
     * Read only by getRoot. Kinds 2 and 3 give a LinearLayout root, kind 5 a MaterialCardView, and
     * every other value a ConstraintLayout.
     */
    public final int kind;
    /**
     * The slots are typed Object so one class can hold views from several layouts. A mismatched
     * view is not caught here; it surfaces as a ClassCastException when a getter casts it.
     */
    public Object listeners;
    public Object timezoneOffset;
    public Object eventUptime;
    public Object code;
    public Object extra;
    public Object root;
    public Object label;
    public Object payload;

    /**
     * Argument order does not follow field names: firstView goes to code, secondView to listeners,
     * thirdView to eventUptime, fourthView to payload, firstText to label, secondText to
     * timezoneOffset, and thirdText to extra.
     */
    public ManagedMapView(ViewGroup viewGroup, View firstView, View secondView, View thirdView, View fourthView, MaterialTextView firstText, MaterialTextView secondText, MaterialTextView thirdText, int kind) {
        this.kind = kind;
        this.root = viewGroup;
        this.code = firstView;
        this.listeners = secondView;
        this.eventUptime = thirdView;
        this.payload = fourthView;
        this.label = firstText;
        this.timezoneOffset = secondText;
        this.extra = thirdText;
    }

    @Override
    public final View getRoot() {
        // For example, kind 4 reaches the default branch, so the root must be a ConstraintLayout.
        // If it is not, this cast throws.
        switch (this.kind) {
            case 2:
                return (LinearLayout) this.root;
            case 3:
                return (LinearLayout) this.root;
            case 5:
                return (MaterialCardView) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    // The bound views of the nine-argument constructor, typed, in the order it takes them (the parking row of
    // app.ui.counter.SelectionAdapter: card, image, status, address, price, name, capacity).
    public final MaterialCardView getCard() {
        return (MaterialCardView) this.code;
    }

    public final android.widget.ImageView getImage() {
        return (android.widget.ImageView) this.listeners;
    }

    public final MaterialTextView getStatusText() {
        return (MaterialTextView) this.eventUptime;
    }

    public final MaterialTextView getAddressText() {
        return (MaterialTextView) this.payload;
    }

    public final MaterialTextView getPriceText() {
        return (MaterialTextView) this.label;
    }

    public final MaterialTextView getNameText() {
        return (MaterialTextView) this.timezoneOffset;
    }

    public final MaterialTextView getCapacityText() {
        return (MaterialTextView) this.extra;
    }

    // The coupon terms sheet's views (app.dialog.terms.CouponTermsDialogFragment, kind 2), typed, in the order the
    // nine-argument constructor takes them: confirm button, consent box, expiry, note, consent, privacy, terms.
    public final com.google.android.material.button.MaterialButton getConfirmButton() {
        return (com.google.android.material.button.MaterialButton) this.code;
    }

    /**
     * Alias that reads the same slot as getConfirmButton.
     */
    public final com.google.android.material.button.MaterialButton getActionButton() {
        return getConfirmButton();
    }

    public final com.google.android.material.checkbox.MaterialCheckBox getConsentCheckBox() {
        return (com.google.android.material.checkbox.MaterialCheckBox) this.listeners;
    }

    /**
     * Alias that reads the same slot as getConsentCheckBox.
     */
    public final com.google.android.material.checkbox.MaterialCheckBox getCheckBox() {
        return getConsentCheckBox();
    }

    /**
     * Reads the same slot as getStatusText. Each getter in this group shares its field with the
     * matching getter in the parking-row group above.
     */
    public final MaterialTextView getExpiryText() {
        return (MaterialTextView) this.eventUptime;
    }

    public final MaterialTextView getNoteText() {
        return (MaterialTextView) this.payload;
    }

    public final MaterialTextView getConsentText() {
        return (MaterialTextView) this.label;
    }

    public final MaterialTextView getPrivacyText() {
        return (MaterialTextView) this.timezoneOffset;
    }

    public final MaterialTextView getTermsText() {
        return (MaterialTextView) this.extra;
    }
}
