/*
 * Handles a tap on a radio option row: the adapter keeps one chosen row through selectedPosition
 * and clickedPosition, flips isSelected on its items, redraws the changed rows, then reports the
 * tapped option's label to the adapter's listener.
 */
package ticketpayment

// A piece of ItemClickListener.onClick that waits on classes not in the build, moved unchanged: id 2 (radio option). Ids 0 (fee breakdown), 1 (location row) and the others (insurance row) are in the class.

import app.callbacks.MultiActionFunction
import com.google.android.material.radiobutton.MaterialRadioButton
import optionlist.RadioOptionViewHolder
import options.RadioOptionAdapter

            2 -> {
                val adapter = first as RadioOptionAdapter
                val selectedPosition = adapter.selectedPosition
                val holder = second as RadioOptionViewHolder
                val items = adapter.items
                // On the first tap with nothing chosen yet, only the tapped row is marked and
                // redrawn.
                if (selectedPosition == null && adapter.clickedPosition == null) {
                    items[holder.absoluteAdapterPosition].isSelected = true
                    val position = holder.absoluteAdapterPosition
                    adapter.selectedPosition = position
                    adapter.clickedPosition = position
                    adapter.notifyItemChanged(position)
                } else {
                    // This moves the choice. For example, with row 1 selected and row 3 tapped,
                    // item 1 is cleared, item 3 is set, rows 3 and 1 are redrawn, and the
                    // selection becomes 3.
                    items[selectedPosition!!].isSelected = false
                    val position = holder.absoluteAdapterPosition
                    adapter.clickedPosition = position
                    items[position].isSelected = true
                    adapter.clickedPosition?.let { adapter.notifyItemChanged(it) }
                    adapter.selectedPosition?.let { adapter.notifyItemChanged(it) }
                    adapter.selectedPosition = adapter.clickedPosition
                }
                // The second argument is true only when the tapped row is the list's last item.
                val listener = adapter.listener as MultiActionFunction?
                listener?.onOptionSelected(
                    (holder.binding.rbOption as MaterialRadioButton).text.toString(),
                    holder.absoluteAdapterPosition == items.lastIndex
                )
            }
