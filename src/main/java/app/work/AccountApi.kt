package app.work

import android.view.View
import android.widget.TextView

/**
 * The views of a quick-time card (app.ui.counter.SelectionAdapter's minute list, app.ui.counter.CardItemViewHolder):
 * the card is both [root] and [card], [label] shows the time; [kind] records the layout (28 = that card).
 */
class AccountApi(
    @JvmField val root: View,
    @JvmField val card: View,
    @JvmField val label: TextView,
    @JvmField val kind: Int,
)
