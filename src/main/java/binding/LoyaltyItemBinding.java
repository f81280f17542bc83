/*
 * View binding holder for a loyalty list item layout. It keeps direct references to the item's two
 * cards, divider, two images, container and eight text views, with the ConstraintLayout as the
 * root returned by getRoot.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public final class LoyaltyItemBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView arrowView;
    public final MaterialCardView cardView;
    public final LinearLayout container;
    public final MaterialTextView dateText;
    public final MaterialCardView detailCard;
    public final MaterialDivider divider;
    public final MaterialTextView labelText;
    public final MaterialTextView pointsText;
    public final MaterialTextView statusText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;
    public final MaterialTextView amountText;
    public final ConstraintLayout rootView;
    public final ImageView iconView;

    /**
     * Parameters are positional and follow a different order from the field declarations. With
     * eight MaterialTextView, two ImageView and two MaterialCardView parameters, swapping two of
     * the same type still compiles and only misplaces text or images at run time.
     */
    public LoyaltyItemBinding(ConstraintLayout rootView, MaterialCardView cardView, MaterialDivider divider, ImageView iconView, ImageView arrowView, LinearLayout container, MaterialCardView detailCard, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView dateText, MaterialTextView amountText, MaterialTextView statusText, MaterialTextView pointsText, MaterialTextView labelText, MaterialTextView valueText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.divider = divider;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.container = container;
        this.detailCard = detailCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.pointsText = pointsText;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
