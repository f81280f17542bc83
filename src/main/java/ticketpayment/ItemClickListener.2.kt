package ticketpayment

// A piece of ItemClickListener.onClick that waits on classes not in the build, moved unchanged: ids 1 (location
// row), 2 (radio option) and the others (insurance row). Id 0, the fee breakdown, is in the class.

import app.callbacks.MultiActionFunction
import com.google.android.material.radiobutton.MaterialRadioButton
import selectinsurance.InsuranceAdapter
import selectinsurance.InsuranceViewHolder
import app.adapter.LocationScanModel
import optionlist.RadioOptionViewHolder
import options.RadioOptionAdapter
import app.select_location.LocationCallbackLambda

            // A null callback makes the click do nothing.
            1 -> {
                (first as LocationCallbackLambda?)?.invoke(second as LocationScanModel)
            }

            2 -> {
                val adapter = first as RadioOptionAdapter
                val selectedPosition = adapter.selectedPosition
                val holder = second as RadioOptionViewHolder
                val items = adapter.items
                // First pick: nothing selected yet, so only the clicked row is marked and redrawn.
                if (selectedPosition == null && adapter.clickedPosition == null) {
                    items[holder.absoluteAdapterPosition].isSelected = true
                    val position = holder.absoluteAdapterPosition
                    adapter.selectedPosition = position
                    adapter.clickedPosition = position
                    adapter.notifyItemChanged(position)
                } else {
                    // Here selectedPosition must be set. The old row is cleared, the clicked row
                    // is marked, both are redrawn, and the click becomes the selection.
                    items[selectedPosition!!].isSelected = false
                    val position = holder.absoluteAdapterPosition
                    adapter.clickedPosition = position
                    items[position].isSelected = true
                    adapter.clickedPosition?.let { adapter.notifyItemChanged(it) }
                    adapter.selectedPosition?.let { adapter.notifyItemChanged(it) }
                    adapter.selectedPosition = adapter.clickedPosition
                }
                // Reports the option text and whether the last row was picked.
                val listener = adapter.listener as MultiActionFunction?
                listener?.onOptionSelected(
                    (holder.binding.rbOption as MaterialRadioButton).text.toString(),
                    holder.absoluteAdapterPosition == items.lastIndex
                )
            }

            else -> {
                // Requires an earlier selection. Same swap as id 2, then the chosen item is passed
                // to the listener.
                val adapter = first as InsuranceAdapter
                adapter.items[adapter.selectedPosition!!].isSelected = false
                val position = (second as InsuranceViewHolder).absoluteAdapterPosition
                adapter.clickedPosition = position
                val items = adapter.items
                items[position].isSelected = true
                adapter.clickedPosition?.let { adapter.notifyItemChanged(it) }
                adapter.selectedPosition?.let { adapter.notifyItemChanged(it) }
                val clickedPosition = adapter.clickedPosition
                adapter.selectedPosition = clickedPosition
                adapter.listener?.invoke(items[clickedPosition!!])
            }
