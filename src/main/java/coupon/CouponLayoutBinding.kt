package coupon

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The views of layout coupon_layout (a card with an icon, a title and a description), bound by
 * position; [kind] names the layout (0).
 */
class CouponLayoutBinding(
    private val rootView: MaterialCardView,
    val icon: ImageView,
    val description: MaterialTextView,
    val title: MaterialTextView,
    val kind: Int
) : ViewBinding {

    override fun getRoot(): View = rootView
}
