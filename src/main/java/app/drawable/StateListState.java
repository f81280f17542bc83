/*
 * Holds the shared state behind a StateListDrawable: the child drawables, the state set chosen for
 * each child, and cached measurements such as padding, size and opacity. The constructor either
 * starts empty or copies another state. When copying, it defers children that have a constant
 * state into childCache, and getChild and inflateDeferredStates later turn those entries into real
 * drawables. addChild appends children and clears the cached measurements, which
 * computeConstantSize can rebuild. newDrawable wraps this state in a new StateListDrawable.
 */
package app.drawable;

import H5.L3_2;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;
import android.os.Build;
import android.util.SparseArray;
import android.util.StateSet;

import e0.Z_2;
import e0.t_2;

public final class StateListState extends ConstantState {

    /**
     * Runs parallel to children: entry i is the state set for child i, and indexOfStateSet scans
     * the entries in that order.
     */
    public int[][] stateSets;
    public int childChangingConfigurations;
    public PorterDuff.Mode tintMode;
    public boolean copiedFromSource;
    public boolean copiedFlags;
    public boolean hasConstantLayout;
    public boolean constantSizeValid;
    public t_2 actionHandler;
    public Z_2 pinStore;
    public int selfChangingConfigurations;
    public int density;
    public int enterFadeDuration;
    public int exitFadeDuration;
    public boolean autoMirrored;
    public ColorFilter colorFilter;
    public boolean hasColorFilter;
    public ColorStateList tintList;
    public boolean hasTintList;
    public boolean hasTintMode;
    public Rect constantPadding;
    public boolean hasConstantPadding;
    public int layoutDirection;
    public int constantWidth;
    public int constantHeight;
    public int constantMinWidth;
    public int constantMinHeight;
    public boolean hasConstantOpacity;
    public int constantOpacity;
    public boolean mutated;
    public Resources resources;

    /**
     * StateListDrawable that is set as the callback on every child drawable this state creates or
     * adds.
     */
    public final StateListDrawable owner;
    /**
     * Children built so far. An index below childCount may still be null here while its drawable
     * waits in childCache.
     */
    public Drawable[] children;
    /**
     * Maps a child index to the ConstantState of a drawable not yet created. It becomes null once
     * every entry has been inflated.
     */
    public SparseArray childCache;
    public int childCount;

    public boolean variablePadding;
    public boolean enterFadeEnabled;

    /**
     * A null stateListState gives an empty state with room for 10 children; otherwise that state
     * is copied. When resources is null, the source's resources are reused.
     */
    public StateListState(
        final StateListState stateListState,
        final StateListDrawable owner,
        final Resources resources
    ) {
        this.mutated = false;
        this.variablePadding = false;
        this.enterFadeEnabled = true;
        this.enterFadeDuration = 0;
        this.exitFadeDuration = 0;
        this.owner = owner;
        this.resources = (resources != null ? resources : (stateListState != null ? stateListState.resources : null));
        // Density comes from resources when given, else from the source, and 0 becomes 160. For
        // example, null resources and no source give 160.
        int density = (stateListState != null ? stateListState.density : 0);
        final int defaultDensity = DrawableConstants.DEFAULT_DENSITY;
        if (resources != null) {
            density = resources.getDisplayMetrics().densityDpi;
        }
        this.density = ((density == 0) ? 160 : density);

        if (stateListState != null) {
            this.selfChangingConfigurations  = stateListState.selfChangingConfigurations;
            this.childChangingConfigurations = stateListState.childChangingConfigurations;
            this.copiedFromSource            = true;
            this.copiedFlags                 = true;
            this.mutated                     = stateListState.mutated;
            this.variablePadding             = stateListState.variablePadding;
            this.enterFadeEnabled            = stateListState.enterFadeEnabled;
            this.layoutDirection             = stateListState.layoutDirection;
            this.enterFadeDuration           = stateListState.enterFadeDuration;
            this.exitFadeDuration            = stateListState.exitFadeDuration;
            this.autoMirrored                = stateListState.autoMirrored;
            this.colorFilter                 = stateListState.colorFilter;
            this.hasColorFilter              = stateListState.hasColorFilter;
            this.tintList                    = stateListState.tintList;
            this.tintMode                    = stateListState.tintMode;
            this.hasTintList                 = stateListState.hasTintList;
            this.hasTintMode                 = stateListState.hasTintMode;

            // Padding and size are in pixels, so they are reused only when the source was built at
            // the same density; otherwise they are left for computeConstantSize to recompute.
            if (stateListState.density == this.density) {
                if (stateListState.hasConstantPadding) {
                    this.constantPadding    = (stateListState.constantPadding != null ? new Rect(stateListState.constantPadding) : null);
                    this.hasConstantPadding = true;
                }
                if (stateListState.constantSizeValid) {
                    this.constantWidth     = stateListState.constantWidth;
                    this.constantHeight    = stateListState.constantHeight;
                    this.constantMinWidth  = stateListState.constantMinWidth;
                    this.constantMinHeight = stateListState.constantMinHeight;
                    this.constantSizeValid = true;
                }
            }
            if (stateListState.hasConstantOpacity) {
                this.constantOpacity    = stateListState.constantOpacity;
                this.hasConstantOpacity = true;
            }
            if (stateListState.hasConstantLayout) {
                this.hasConstantLayout = true;
            }

            final Drawable[] array = stateListState.children;
            this.children = new Drawable[array.length];
            this.childCount = stateListState.childCount;

            final SparseArray childCache = stateListState.childCache;
            if (childCache != null) {
                this.childCache = childCache.clone();
            } else {
                this.childCache = new SparseArray<>(this.childCount);
            }

            // A child that offers a ConstantState is not shared: its state goes into childCache
            // and a fresh drawable is made on demand. A child without one is placed in the new
            // array by reference.
            for (int childCount = this.childCount, i = 0; i < childCount; ++i) {
                final Drawable drawable = array[i];
                if (drawable != null) {
                    final ConstantState constantState = drawable.getConstantState();
                    if (constantState != null) {
                        this.childCache.put(i, constantState);
                    } else {
                        this.children[i] = array[i];
                    }
                }
            }
        } else {
            this.children = new Drawable[10];
            this.childCount = 0;
        }

        if (stateListState != null) {
            // The copy takes the same stateSets array reference as the source, so both states
            // refer to one array until addChild replaces it with a larger copy.
            this.stateSets = stateListState.stateSets;
        } else {
            this.stateSets = new int[this.children.length][];
        }

        if (stateListState != null) {
            this.actionHandler = stateListState.actionHandler;
            this.pinStore = stateListState.pinStore;
        } else {
            this.actionHandler = new t_2(null);
            this.pinStore = new Z_2(0);
        }
    }

    /**
     * Appends the drawable as the next child and returns its index. The stateSets entry for that
     * index is not written here.
     */
    public final int addChild(final Drawable drawable) {
        final int childCount = this.childCount;
        // When full, both arrays grow by 10. For example, with 10 children in a 10-slot array the
        // new arrays have 20 slots, and the first 10 entries are copied over.
        if (childCount >= this.children.length) {
            final int n = childCount + 10;
            final Drawable[] children = new Drawable[n];
            final Drawable[] children2 = this.children;
            if (children2 != null) {
                System.arraycopy(children2, 0, children, 0, childCount);
            }
            this.children = children;
            final int[][] stateSets = new int[n][];
            System.arraycopy(this.stateSets, 0, stateSets, 0, childCount);
            this.stateSets = stateSets;
        }
        // The child is mutated, so later changes don't reach drawables that share its original
        // state. It is then hidden and given the owner as its callback before it is stored.
        drawable.mutate();
        drawable.setVisible(false, true);
        drawable.setCallback(this.owner);
        this.children[childCount] = drawable;
        ++this.childCount;
        this.childChangingConfigurations |= drawable.getChangingConfigurations();
        // A new child may change opacity, layout, padding or size, so every cached value is
        // invalidated.
        this.hasConstantOpacity = false;
        this.hasConstantLayout = false;
        this.constantPadding = null;
        this.hasConstantPadding = false;
        this.constantSizeValid = false;
        this.copiedFromSource = false;
        return childCount;
    }

    @Override
    public final boolean canApplyTheme() {
        final int n = this.childCount;
        final Drawable[] array = this.children;
        for (int i = 0; i < n; ++i) {
            final Drawable obj = array[i];
            if (obj != null) {
                if (h2.a_2.b(obj)) {
                    return true;
                }
            } else {
                final ConstantState constantState = (ConstantState) this.childCache.get(i);
                if (constantState != null && constantState.canApplyTheme()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void computeConstantSize() {
        // Deferred children are inflated first because the loop reads sizes from the real
        // drawables in children.
        this.constantSizeValid = true;
        this.inflateDeferredStates();
        final int n = this.childCount;
        final Drawable[] array = this.children;
        // Width and height start at -1 and the minimums at 0, so with no children the result is -1
        // by -1 with zero minimums. Otherwise each field takes the largest value among the
        // children; for example, widths 24 and 48 give 48.
        this.constantHeight = -1;
        this.constantWidth = -1;
        this.constantMinWidth = 0;
        this.constantMinHeight = 0;
        for (int i = 0; i < n; ++i) {
            final Drawable drawable = array[i];
            final int intrinsicWidth = drawable.getIntrinsicWidth();
            if (intrinsicWidth > this.constantWidth) {
                this.constantWidth = intrinsicWidth;
            }
            final int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicHeight > this.constantHeight) {
                this.constantHeight = intrinsicHeight;
            }
            final int minimumWidth = drawable.getMinimumWidth();
            if (minimumWidth > this.constantMinWidth) {
                this.constantMinWidth = minimumWidth;
            }
            final int minimumHeight = drawable.getMinimumHeight();
            if (minimumHeight > this.constantMinHeight) {
                this.constantMinHeight = minimumHeight;
            }
        }
    }

    /**
     * Returns the loaded child, or builds it once from childCache, or returns null when the index
     * is in neither.
     */
    public final Drawable getChild(final int n) {
        final Drawable drawable = this.children[n];
        if (drawable != null) {
            return drawable;
        }
        final SparseArray childCache = this.childCache;
        if (childCache != null) {
            final int index = childCache.indexOfKey(n);
            if (index >= 0) {
                final Drawable drawable2 = ((ConstantState) this.childCache.valueAt(index)).newDrawable(this.resources);
                if (Build.VERSION.SDK_INT >= 23) {
                    // On API 23 and above, the new drawable and this state's layoutDirection are
                    // passed to L3_2.m before the drawable is mutated.
                    L3_2.m(drawable2, this.layoutDirection);
                }
                final Drawable mutate = drawable2.mutate();
                mutate.setCallback(this.owner);
                this.children[n] = mutate;
                // The entry is removed so the child is built only once. An empty cache is set to
                // null, the same form inflateDeferredStates leaves.
                this.childCache.removeAt(index);
                if (this.childCache.size() == 0) {
                    this.childCache = null;
                }
                return mutate;
            }
        }
        return null;
    }

    @Override
    public final int getChangingConfigurations() {
        return this.selfChangingConfigurations | this.childChangingConfigurations;
    }

    /**
     * Creates every remaining deferred child the same way getChild does, then drops the cache. A
     * second call does nothing because childCache is then null.
     */
    public final void inflateDeferredStates() {
        final SparseArray childCache = this.childCache;
        if (childCache != null) {
            for (int size = childCache.size(), i = 0; i < size; ++i) {
                final int keyAt = this.childCache.keyAt(i);
                final ConstantState constantState = (ConstantState) this.childCache.valueAt(i);
                final Drawable drawable = constantState.newDrawable(this.resources);
                if (Build.VERSION.SDK_INT >= 23) {
                    L3_2.m(drawable, this.layoutDirection);
                }
                final Drawable mutate = drawable.mutate();
                mutate.setCallback(this.owner);
                this.children[keyAt] = mutate;
            }
            this.childCache = null;
        }
    }

    /**
     * Returns the first child, in insertion order, whose state set matches the given state array,
     * so earlier children win when several match. Returns -1 when none match.
     */
    public final int indexOfStateSet(final int[] array) {
        final int[][] stateSets = this.stateSets;
        for (int childCount = this.childCount, i = 0; i < childCount; ++i) {
            if (StateSet.stateSetMatches(stateSets[i], array)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Drawable newDrawable() {
        // Same as newDrawable(Resources) with null resources.
        return new StateListDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(final Resources resources) {
        return new StateListDrawable(this, resources);
    }
}
