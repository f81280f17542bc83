package app.detail

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of layout item_detail that [ItemDetailFragment] fills (the fragment builds the binding by hand; it names
 * it by the shared binding's members): the logo [listeners], the icon [code] shown unless the badge is, the
 * [timezoneOffset] title, the [extra] description in its container [eventUptime], the [payload] links row and the
 * [label] badge. [kind] is the layout's number among the shared bindings (3).
 */
class ItemDetailBinding(
    private val root: LinearLayout,
    val listeners: View,
    val code: View,
    val eventUptime: View,
    val payload: View,
    val timezoneOffset: View,
    val extra: View,
    val label: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
