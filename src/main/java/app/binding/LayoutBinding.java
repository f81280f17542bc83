/*
 * Packs several unrelated screen layouts into one view binding. Each of the four view constructors
 * records a fixed type tag (0, 3, 4 or 5) and spreads its views over the same eleven untyped
 * public fields. The int constructor records any tag and fills nothing. getRoot reads the tag to
 * decide which layout class to cast rootView to. Because the same field holds different classes
 * under different tags, callers must know the tag before casting a field such as primaryButton or
 * toolbarView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.selvinor.base_ui.SelvinorTextInputLayout;

import androidx.viewbinding.ViewBinding;
import app.ui.card.CardBinding;

public final class LayoutBinding implements ViewBinding {
    /**
     * This is the only final field, and it picks getRoot's cast: 0 and any tag without a case go
     * to CoordinatorLayout, 3 goes to FrameLayout and 4 goes to ConstraintLayout.
     */
    public final int type;
    /**
     * This field is public, non-final and untyped, so anything assigned here later must still be
     * the class getRoot expects for this tag, or getRoot throws ClassCastException.
     */
    public Object rootView;
    /**
     * Its meaning varies by tag: it is a MaterialButton for tags 0, 3 and 4 but a
     * TextInputEditText for tag 5. The same holds for the fields below, so cast by tag, not by
     * field name.
     */
    public Object primaryButton;
    public Object secondaryButton;
    public Object cardView;
    public Object groupView;
    public Object extraView;
    public Object iconView;
    public Object extraView2;
    public Object toolbarView;
    public Object titleView;
    public Object subtitleView;

    /**
     * Leaves every view field null, so getRoot returns null for whatever tag is given until a
     * caller assigns rootView.
     */
    public LayoutBinding(int type) {
        this.type = type;
    }

    @Override
    public View getRoot() {
        // Example: the tag-5 constructor stores a CoordinatorLayout and has no case of its own, so
        // it falls to default and the cast succeeds. A tag of 7 given to the int constructor also
        // lands in default.
        switch (this.type) {
            case 0: {
                return (CoordinatorLayout) this.rootView;
            }
            case 3: {
                return (FrameLayout) this.rootView;
            }
            case 4: {
                return (ConstraintLayout) this.rootView;
            }
            default: {
                return (CoordinatorLayout) this.rootView;
            }
        }
    }

    /**
     * Tag 0: groupView and extraView receive TextPairBinding objects rather than views, so their
     * widgets are reached through those bindings' own fields.
     */
    public LayoutBinding(CoordinatorLayout coordinatorLayout, MaterialTextView materialTextView, MaterialButton materialButton, MaterialButton materialButton2, MaterialCardView materialCardView, ImageView imageView, MaterialTextView materialTextView2, TextPairBinding textPairBinding, TextPairBinding bottomLayout, LottieAnimationView recyclerView, MaterialToolbar toolbar) {
        super();
        this.type = 0;
        this.rootView = coordinatorLayout;
        this.titleView = materialTextView;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.cardView = materialCardView;
        this.iconView = imageView;
        this.subtitleView = materialTextView2;
        this.groupView = textPairBinding;
        this.extraView = bottomLayout;
        this.extraView2 = recyclerView;
        this.toolbarView = toolbar;
    }

    /**
     * Tag 4: iconView holds a LinearLayout and toolbarView a CardBinding, while five
     * MaterialTextViews fill the title, subtitle, group and both extra slots.
     */
    public LayoutBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialCardView materialCardView, LinearLayout linearLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, CardBinding txtHeader) {
        super();
        this.type = 4;
        this.rootView = constraintLayout;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.cardView = materialCardView;
        this.iconView = linearLayout;
        this.titleView = materialTextView;
        this.subtitleView = materialTextView2;
        this.groupView = materialTextView3;
        this.extraView = materialTextView4;
        this.extraView2 = materialTextView5;
        this.toolbarView = txtHeader;
    }

    /**
     * Tag 3: secondaryButton and cardView hold FrameLayouts, groupView and extraView hold
     * ConstraintLayout Groups, and iconView, extraView2 and toolbarView hold ImageViews.
     */
    public LayoutBinding(FrameLayout frameLayout, MaterialButton materialButton, FrameLayout frameLayout2, FrameLayout frameLayout3, Group group, Group group2, ImageView imageView, ImageView imageView2, ImageView imageView3, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        super();
        this.type = 3;
        this.rootView = frameLayout;
        this.primaryButton = materialButton;
        this.secondaryButton = frameLayout2;
        this.cardView = frameLayout3;
        this.groupView = group;
        this.extraView = group2;
        this.iconView = imageView;
        this.extraView2 = imageView2;
        this.toolbarView = imageView3;
        this.titleView = materialTextView;
        this.subtitleView = materialTextView2;
    }

    /**
     * Tag 5 holds no MaterialButton. primaryButton is a TextInputEditText; secondaryButton,
     * cardView, iconView and groupView are FragmentContainerViews; extraView2 is a
     * SelvinorTextInputLayout.
     */
    public LayoutBinding(CoordinatorLayout coordinatorLayout, TextInputEditText textInputEditText, TextInputEditText webView, FragmentContainerView coordinator, FragmentContainerView mapContainer, FragmentContainerView ordersRecycler, FragmentContainerView lottieBusy, LinearLayout rootLayout, SelvinorTextInputLayout appBarLayout, MaterialToolbar reportTimeLayout, MaterialTextView loadingOverlay) {
        super();
        this.type = 5;
        this.rootView = coordinatorLayout;
        this.subtitleView = textInputEditText;
        this.primaryButton = webView;
        this.secondaryButton = coordinator;
        this.cardView = mapContainer;
        this.iconView = ordersRecycler;
        this.groupView = lottieBusy;
        this.extraView = rootLayout;
        this.extraView2 = appBarLayout;
        this.toolbarView = reportTimeLayout;
        this.titleView = loadingOverlay;
    }

}
