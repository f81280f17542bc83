package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * One holder for several list-row layouts of twelve views. The views are held untyped, in the
 * order the row's constructor call gives them; type records which layout filled them, and readers
 * cast each view to its class. A row that shows a picture and five texts has them in image,
 * title, subtitle, price, footer and badge.
 */
public final class ActivityBinding implements ViewBinding {
    public final int type;
    public final Object root;
    public final Object container;
    public final Object startView;
    public final Object endView;
    public final Object toggleView;
    public final Object actionView;
    public final Object image;
    public final Object title;
    public final Object subtitle;
    public final Object price;
    public final Object footer;
    public final Object badge;

    public ActivityBinding(Object root, Object container, Object startView, Object endView, Object toggleView, Object actionView, Object image, Object title, Object subtitle, Object price, Object footer, Object badge, int type) {
        this.type = type;
        this.root = root;
        this.container = container;
        this.startView = startView;
        this.endView = endView;
        this.toggleView = toggleView;
        this.actionView = actionView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.footer = footer;
        this.badge = badge;
    }

    @Override
    public View getRoot() {
        return (View) this.root;
    }

    // Kind 7, the quick-book slot card (app.ui.actions.ParkingSlotAdapter): the views under the names the adapter reads.
    // (Its label container is actionView: the field container holds the card.)
    public Object getCard() { return container; }
    public Object getIconRight() { return startView; }
    public Object getIconLeft() { return endView; }
    public Object getIconTrailing() { return toggleView; }
    public Object getLabelB() { return image; }
    public Object getLabelA() { return title; }
    public Object getTextA() { return subtitle; }
    public Object getTextB() { return price; }
    public Object getFrameA() { return footer; }
    public Object getFrameB() { return badge; }

    // Kind 5, the payment-method row (app.ui.counter.SelectionAdapter): the views under the names it reads, typed.
    // (Its clickable container is the field container.)
    public android.widget.ImageView getTrailingIcon() { return (android.widget.ImageView) endView; }
    public com.google.android.material.radiobutton.MaterialRadioButton getRadioButton() { return (com.google.android.material.radiobutton.MaterialRadioButton) toggleView; }
    public android.widget.ImageView getAddButton() { return (android.widget.ImageView) actionView; }
    public android.widget.ImageView getIcon() { return (android.widget.ImageView) image; }
    public com.google.android.material.textview.MaterialTextView getNameText() { return (com.google.android.material.textview.MaterialTextView) title; }
    public com.google.android.material.textview.MaterialTextView getNumberText() { return (com.google.android.material.textview.MaterialTextView) subtitle; }
    public com.google.android.material.textview.MaterialTextView getBalanceText() { return (com.google.android.material.textview.MaterialTextView) price; }
    public com.google.android.material.textview.MaterialTextView getProviderText() { return (com.google.android.material.textview.MaterialTextView) footer; }
    public com.google.android.material.textview.MaterialTextView getPointsText() { return (com.google.android.material.textview.MaterialTextView) badge; }
}
