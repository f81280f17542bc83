/*
 * Binding for a ConstraintLayout that holds a title and a subtitle text view, all stored once in
 * final fields. getRoot's switch has only a default branch, so rootLayout is returned for every
 * type value; the tag is kept but changes nothing here.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final int type;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;

    /**
     * Any int is accepted as the type without checks.
     */
    public TextPairBinding(ConstraintLayout rootLayout, MaterialTextView titleView, MaterialTextView subtitleView, int type) {
        super();
        this.type = type;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final View getRoot() {
        ConstraintLayout constraintLayout;
        switch (this.type) {
            default: {
                constraintLayout = this.rootLayout;
                break;
            }
        }
        return constraintLayout;
    }
}
