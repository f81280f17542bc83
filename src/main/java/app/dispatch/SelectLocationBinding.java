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
}
