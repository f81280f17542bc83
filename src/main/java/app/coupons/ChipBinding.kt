package app.coupons

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip

/**
 * Binding of a one-chip row layout (layout_selectable_chip_child_list, kind 20): the root is the chip itself, and
 * [extra] is that chip.
 */
class ChipBinding(val kind: Int, private val root: Chip, val extra: Chip) : ViewBinding {
    override fun getRoot(): View = root
}
