package app.work

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/**
 * A view binding of one small layout, told apart by [kind]: 2 is the EV charging progress sheet
 * (layout/bottom_sheet_charging_progress), whose [messageView] its countdown rewrites every second.
 */
class ApiHolder(
    val kind: Int,
    private val rootView: View,
    val messageView: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): View = rootView
}
