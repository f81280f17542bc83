package app.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * One view binding shared by several small layouts: a root and the three views each layout names.
 * kind tells which layout it was made from (2 the expanded barcode, 5 and 17 the titled list
 * sections, 9 and 10 the icon rows of the landing pages); the named getters read the views under
 * that layout's names.
 */
public final class ExpandBarcodeBinding implements ViewBinding {
    public final View root;
    public final Object first;
    public final View second;
    public final View third;
    public final int kind;

    public ExpandBarcodeBinding(View root, Object first, View second, View third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The expanded barcode's background, the layout itself (kind 2). */
    public View getBarcodeImageBg() {
        return (View) first;
    }

    /** The barcode image (kind 2). */
    public ImageView getIvBarCode() {
        return (ImageView) second;
    }

    /** The QR code image (kind 2). */
    public ImageView getIvQRCode() {
        return (ImageView) third;
    }

    /** The section's item container (kinds 5 and 17). */
    public LinearLayout getContainer() {
        return (LinearLayout) first;
    }

    /** The row's icon (kinds 9 and 10). */
    public ImageView getIcon() {
        return (ImageView) first;
    }

    /** The row's description (kinds 9 and 10). */
    public MaterialTextView getDescription() {
        return (MaterialTextView) second;
    }

    /** The title: the third view of the icon rows (kinds 9 and 10), the second of the others. */
    public MaterialTextView getTitle() {
        return (MaterialTextView) (kind == 9 || kind == 10 ? third : second);
    }

    /** The section's subtitle (kinds 5 and 17). */
    public MaterialTextView getSubtitle() {
        return (MaterialTextView) third;
    }

    /** The ticket's details card of the ticket payment screen (kind 3). */
    public Object getLayoutTicketDetail() {
        return first;
    }

    /** The payment panel's container of the ticket payment screen (kind 3). */
    public androidx.fragment.app.FragmentContainerView getPaymentContainer() {
        return (androidx.fragment.app.FragmentContainerView) second;
    }

    /** The insurance name of the ticket payment screen (kind 3). */
    public MaterialTextView getTvInsuranceName() {
        return (MaterialTextView) third;
    }
}
