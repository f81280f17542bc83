package app.dispatch;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.card.CardBinding;
import app.view.ViewPair;
import selectvehicle.SearchInputBinding;

/**
 * One view binding shared by several picker layouts: a root and five child views or bindings.
 * kind tells which layout it was made from (19 the vehicle picker, 20 its rows); the named getters read the
 * children under that layout's names.
 */
public final class SelectLocationBinding implements ViewBinding {
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    public SelectLocationBinding(View root, Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The add-vehicle card shown for a plate that is not in the list (kind 19). */
    public CardBinding getAddVehicleCard() {
        return (CardBinding) first;
    }

    /** The spinner shown while the vehicles load (kind 19). */
    public ProgressBar getProgressData() {
        return (ProgressBar) second;
    }

    /** The vehicle list (kind 19). */
    public RecyclerView getRvVehicle() {
        return (RecyclerView) third;
    }

    /** The plate search box (kind 19). */
    public SearchInputBinding getDataSource() {
        return (SearchInputBinding) fourth;
    }

    /** The sync row (kind 19). */
    public ViewPair getSyncVehicle() {
        return (ViewPair) fifth;
    }

    /** The vehicle row (kind 20, MixedListAdapter's vehicle rows). */
    public Object getClSelectVehicle() {
        return first;
    }

    /** The check-mark group of a vehicle row (kind 20). */
    public Object getGroup() {
        return second;
    }

    /** The title of a vehicle row (kind 20). */
    public Object getTitle() {
        return third;
    }

    /** The icon of a vehicle row (kind 20). */
    public Object getImage() {
        return fourth;
    }

    /** The main text of a vehicle row (kind 20). */
    public Object getSubtitle() {
        return fifth;
    }

    /** The info icon of the price row (kind 12, app.price.ui.PriceFragment). */
    public android.widget.ImageView getPriceIcon() {
        return (android.widget.ImageView) first;
    }

    /** The tappable price area (kind 12). */
    public android.widget.LinearLayout getClickArea() {
        return (android.widget.LinearLayout) second;
    }

    /** The price charged (kind 12). */
    public com.google.android.material.textview.MaterialTextView getDiscountedPrice() {
        return (com.google.android.material.textview.MaterialTextView) third;
    }

    /** The full price, struck through (kind 12). */
    public com.selvinor.platform_fee.CustomStrikethruTextView getOriginalPrice() {
        return (com.selvinor.platform_fee.CustomStrikethruTextView) fourth;
    }

    /** The note shown in place of the icon (kind 12). */
    public com.google.android.material.textview.MaterialTextView getPriceNote() {
        return (com.google.android.material.textview.MaterialTextView) fifth;
    }

    /** The close button of the Wuzz exit QR sheet (kind 3, app.callbacks.WuzzQrOutFragment). */
    public Object getButton() {
        return first;
    }

    /** The container of the sheet's QR code card (kind 3). */
    public Object getFragmentContainer() {
        return second;
    }

    /** The QR-out terms check box (kind 3). */
    public Object getLabelText() {
        return third;
    }

    /** The line with the date the terms were accepted (kind 3). */
    public Object getText1() {
        return fourth;
    }

    /** The sheet's subtitle (kind 3). */
    public Object getText2() {
        return fifth;
    }

    /** The continue button of the Wuzz QR-out terms sheet (kind 4, app.callbacks.WuzzQrOutFragment2). */
    public Object getActionButton() {
        return first;
    }

    /** The terms check box (kind 4). */
    public com.google.android.material.checkbox.MaterialCheckBox getCheckBox() {
        return (com.google.android.material.checkbox.MaterialCheckBox) second;
    }

    /** The banner with the date the terms were accepted (kind 4). */
    public Object getDateText() {
        return third;
    }

    /** The warning text (kind 4). */
    public Object getWarningText() {
        return fourth;
    }

    /** The note text (kind 4). */
    public Object getNoteText() {
        return fifth;
    }
}
