/*
 * Shows paged entries as a list of chips, one layout per adapter chosen by the constructor's
 * viewType, of which only 0 is supported. Binding a row whose entry is selected stores that row's
 * position in both position fields and passes the entry's slots to onChipClick. Each chip gets a
 * click handler built from this adapter and its holder, and its text and checked state come from
 * the entry.
 */
package app.coupons

import app.ui.actions.ActionHandler
import app.compose.factory.SelectionCallback
import androidx.paging.PagingDataAdapter
import app.ui.ViewClickBinder
import app.coupons.ChipBinding

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.material.chip.Chip


/**
 * The viewType given here decides the layout for every row; the itemViewType passed by
 * RecyclerView is not consulted.
 */
class CouponFilterAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    val viewType: Int
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Both fields are given the same adapter position whenever a selected entry is bound.
     */
    var selectedPosition: Int? = null
    var pendingPosition: Int? = null

    var onChipClick: SelectionCallback? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as SelectableViewHolder
                // This runs on every bind, so each time a selected row is bound again, onChipClick
                // receives its slots again.
                if ((getItem(holder.absoluteAdapterPosition) as SelectableEntry?)?.isSelected == true) {
                    val currentPos = holder.absoluteAdapterPosition
                    selectedPosition = currentPos
                    pendingPosition = currentPos

                    onChipClick?.invoke((getItem(holder.absoluteAdapterPosition) as SelectableEntry).slots)
                }
                ViewClickBinder.bindClickHandler(
                    holder.delegate.extra as Chip,
                    { ActionHandler(3, this, holder)(it) }
                )
                (getItem(position) as SelectableEntry?)?.let {
                    // If the item is still null, the chip keeps whatever text and checked state it
                    // had before.
                    with(holder.delegate.extra as Chip) {
                        text = it.title
                        isChecked = it.isSelected
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_selectable_chip_child_list, parent, false)
                    ?: throw NullPointerException("rootView")
                // The root of the inflated layout must be a Chip, or this cast throws.
                val chip = view as Chip
                val delegate = ChipBinding(20, chip, chip)

                SelectableViewHolder(delegate)
            }
            else -> throw IllegalArgumentException("no row of view type $viewType in the build")
        }
    }
}
