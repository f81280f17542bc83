package app.work

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBinding

/**
 * The views of a screen bound by position, [kind] naming the layout (1: the Wuzz landing page, whose root is also
 * its coordinatorLayout). Each view is read back with a cast to its own class.
 */
class SelectPaymentBinding(
    private val root: View,
    val primaryButton: Any,
    val secondaryButton: Any,
    val topCard: Any,
    val coordinatorLayout: Any,
    val firstCard: Any,
    val secondCard: Any,
    val headerCard: Any,
    val bannerImage: Any,
    val indicatorContainer: Any,
    val scrollView: Any,
    val howToGetList: Any,
    val howToPutList: Any,
    val featureList: Any,
    val kind: Int
) : ViewBinding {

    override fun getRoot(): View = root

    /** The landing page's feature carousel (kind 1). */
    val recyclerView: RecyclerView get() = featureList as RecyclerView

    /** The landing page's banner (kind 1). */
    val imageView: ImageView get() = bannerImage as ImageView

    /** The landing page's top card, shown as the page scrolls (kind 1). */
    val cardView: MaterialCardView get() = topCard as MaterialCardView
}
