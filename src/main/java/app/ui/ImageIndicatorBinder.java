/*
 * Builds a row of page-indicator dots in a LinearLayout and wires a RecyclerView so a scroll
 * listener driven by a SnapHelper reports position changes. buildPageIndicators rebuilds the row
 * from scratch on each call, showing the selected page with the full drawable and the rest with
 * the empty one. bindIndicatorScroll attaches the snap helper and registers the listener that
 * receives it.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.IndicatorState;
import app.ui3.SnapPositionScrollListener;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

public abstract class ImageIndicatorBinder {
    public static void buildPageIndicators(LinearLayout indicatorsLayout, int pageCount, int currentIndex, ColorStateList tintList, int defaultsMask) {
        // Bit 8 of defaultsMask discards any tint passed in, so no dot gets tinted.
        if ((defaultsMask & 8) != 0) {
            tintList = null;
        }
        int index = 0;
        int lastIndex = pageCount - 1;
        indicatorsLayout.setOrientation(0);
        indicatorsLayout.removeAllViews();
        ArrayList arrayList = new ArrayList();
        // One ImageView per page for indices 0 to pageCount-1; a pageCount of 0 or less gives an
        // empty range, so nothing is added and the layout stays empty.
        Iterator<Integer> it = new IntRange(0, lastIndex).iterator();
        while (((IntProgressionIterator) it).hasNext()) {
            ((IntIterator) it).nextInt();
            arrayList.add(new ImageView(indicatorsLayout.getContext()));
        }
        int edgeMargin = (int) indicatorsLayout.getResources().getDimension(R.dimen.indicator_dot_padding_end);
        int innerMargin = (int) indicatorsLayout.getResources().getDimension(R.dimen.indicator_dot_margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // A single page shows one full dot with no margins, added as a new ImageView instead of
        // one from the list.
        if (pageCount == 1) {
            layoutParams.setMargins(0, 0, 0, 0);
            ImageView imageView = new ImageView(indicatorsLayout.getContext());
            imageView.setImageResource(R.drawable.ic_indicator_full);
            if (tintList != null) {
                imageView.setImageTintList(tintList);
            }
            indicatorsLayout.addView(imageView, layoutParams);
            return;
        }
        for (Object obj : arrayList) {
            int nextIndex = index + 1;
            // Guards against the index wrapping negative after more than Integer.MAX_VALUE items.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ImageView imageView2 = (ImageView) obj;
            // -1 selects the last page: with pageCount 3, index 2 is drawn full.
            if (currentIndex == -1) {
                currentIndex = lastIndex;
            }
            imageView2.setImageResource(index == currentIndex ? R.drawable.ic_indicator_full : R.drawable.ic_indicator_empty);
            // Only the selected dot is tinted; the others keep the drawable's own colours.
            if (index == currentIndex && tintList != null) {
                imageView2.setImageTintList(tintList);
            }
            layoutParams = new LinearLayout.LayoutParams(-2, -2);
            // The first dot gets edgeMargin on its right, the last on its left, inner dots
            // innerMargin on both sides; with 2 pages only the two edge cases occur.
            if (index == 0) {
                layoutParams.setMargins(0, 0, edgeMargin, 0);
            } else if (index == lastIndex) {
                layoutParams.setMargins(edgeMargin, 0, 0, 0);
            } else {
                layoutParams.setMargins(innerMargin, 0, innerMargin, 0);
            }
            indicatorsLayout.addView(imageView2, layoutParams);
            index = nextIndex;
        }
    }

    public static final void bindIndicatorScroll(RecyclerView recyclerView, SnapHelper snapHelper, IndicatorState indicatorState, Function1 positionChangedListener) {
        snapHelper.attachToRecyclerView(recyclerView);
        // Each call appends another scroll listener; the RecyclerView keeps any added before.
        recyclerView.addOnScrollListener(new SnapPositionScrollListener(snapHelper, indicatorState, positionChangedListener));
    }
}
