package viewutils

import android.widget.LinearLayout
import app.ui.ImageIndicatorBinder

/** Fills [layout] with one page dot per page of [count], the one at [position] filled (untinted). */
fun setupIndicator(layout: LinearLayout, count: Int, position: Int) =
    ImageIndicatorBinder.buildPageIndicators(layout, count, position, null, 8)
