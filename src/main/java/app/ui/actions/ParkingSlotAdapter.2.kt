package app.ui.actions

// The radio-list rows (mode 1, the ParkingSlotAdapter(items) constructor) of ParkingSlotAdapter (ParkingSlotAdapter.kt),
// with their imports: no file of the build builds that list yet (radio.RadioItem, radio.RadioViewHolder, layouts.ApiHolder
// and layout item_radio are in no file). Moved out unchanged; this file stays out of the build. They move back into the
// two when(mode) of ParkingSlotAdapter.kt once a caller and those classes exist.

import radio.RadioItem
import radio.RadioViewHolder
import layouts.ApiHolder
import com.google.android.material.radiobutton.MaterialRadioButton

class ParkingSlotAdapter {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            else -> {
                val holder = holder as RadioViewHolder

                val binding = holder.binding
                val button = binding.button as MaterialRadioButton

                // 设置点击回调
                button.setOnClickListener {
                    // 只勾选被点击的选项
                    val clickedPosition = holder.absoluteAdapterPosition
                    // Single choice: only the clicked entry stays checked. A full refresh follows
                    // because any row may have been unchecked. If the holder has no position (-1),
                    // every entry ends up unchecked.
                    items!!.forEachIndexed { index, entry ->
                        (entry as RadioItem).isChecked = index == clickedPosition
                    }
                    notifyDataSetChanged()
                }

                button.apply {
                    // This uses the bind position, while the click handler reads the holder's
                    // position at click time.
                    val item = items!![position] as RadioItem
                    text = "${item.label}"
                    isChecked = item.isChecked
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_radio, parent, false)
                // A missing radio button fails here at inflation instead of later during binding.
                val button = ViewFinder.findChildView(view, R.id.radio_button) as MaterialRadioButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.radio_button)
                    )
                return RadioViewHolder(ApiHolder(12, view as ConstraintLayout, button))
            }
        }
    }
}
