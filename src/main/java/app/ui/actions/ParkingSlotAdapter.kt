/*
 * Renders a list of ParkingSlotModel rows as cards and mirrors the layout on alternate rows, so
 * even positions place labels and icons on one side and odd positions on the other.
 * onCreateViewHolder inflates item_slot and looks up each required child view. onBindViewHolder
 * then picks a display state from the model's flags and derives a stroke and text color from it.
 * Selection is shared state: selectedPosition and lastSelectedPosition hold the current and
 * previous picked rows, a tap flips the models' isSelected flags, and both rows are redrawn before
 * onItemClick reports the pick.
 */
package app.ui.actions

import app.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat
import app.ui.bindClickHandler
import app.binding.ActivityBinding
import androidx.viewbinding.ViewBindings
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * mode sets the row kind: the no-argument constructor gives 0 and the list constructor gives 1.
 * Only mode 0 has bind and create code, so with that constructor items must be given a list of
 * ParkingSlotModel before the adapter is counted.
 */
class ParkingSlotAdapter private constructor(
    val mode: Int,
    var items: List<*>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter position of the currently selected row, or null before any pick. It is used with
     * lastSelectedPosition to know which two rows to redraw.
     */
    var selectedPosition: Int? = null
    var lastSelectedPosition: Int? = null
    /**
     * Invoked with the picked model both when a card is tapped and when a row whose model already
     * has isSelected set is bound, so a selection present in the data is reported during binding.
     */
    var onItemClick: ((ParkingSlotModel) -> Unit)? = null

    constructor() : this(0, null)

    constructor(items: List<*>) : this(1, items)

    /**
     * Both branches count the same list, and a null items throws here.
     */
    override fun getItemCount() = when (mode) {
        0 -> items!!.size
        else -> items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val holder = holder as BindingViewHolder
                // The index is the holder's absolute adapter position, and the element must be a
                // ParkingSlotModel or the cast throws.
                val item = items!![holder.absoluteAdapterPosition] as ParkingSlotModel

                // A row whose model is already selected becomes the selection when bound and is
                // reported through onItemClick, so rebinding a selected row reports it again.
                if (item.isSelected) {
                    lastSelectedPosition = holder.absoluteAdapterPosition
                    selectedPosition = lastSelectedPosition
                    onItemClick?.invoke(items!![selectedPosition!!] as ParkingSlotModel)
                }

                val binding = holder.binding
                val card = binding.card as MaterialCardView
                val iconRight = binding.iconRight as ImageView
                val iconLeft = binding.iconLeft as ImageView
                val iconTrailing = binding.iconTrailing as ImageView
                val container = binding.actionView as LinearLayout
                val labelB = binding.labelB as MaterialTextView
                val labelA = binding.labelA as MaterialTextView
                val textA = binding.textA as MaterialTextView
                val textB = binding.textB as MaterialTextView
                val frameA = binding.frameA as FrameLayout
                val frameB = binding.frameB as FrameLayout

                // Only rows free for public use are clickable. Other states clear the listener so
                // a recycled view does not keep a handler from an earlier bind.
                if (item.isAvailableInPublic) {
                    card.bindClickHandler {
                        // The old selection moves into lastSelectedPosition before this row is
                        // recorded. For example, tapping row 4 while row 1 is selected leaves last
                        // = 1 and selected = 4.
                        lastSelectedPosition = selectedPosition
                        selectedPosition = holder.absoluteAdapterPosition

                        // getOrNull with -1 yields null when nothing was selected before, so the
                        // first tap clears no flag.
                        val previousItem = items!!.getOrNull(lastSelectedPosition ?: -1) as ParkingSlotModel?
                        previousItem?.isSelected = false
                        item.isSelected = true
                        // Both rows are redrawn so the new one shows the selected text and color
                        // and the old one drops them. Tapping the already selected row notifies
                        // the same position twice.
                        selectedPosition?.let { notifyItemChanged(it) }
                        lastSelectedPosition?.let { notifyItemChanged(it) }

                        onItemClick?.invoke(items!![holder.absoluteAdapterPosition] as ParkingSlotModel)
                    }
                } else {
                    card.setOnClickListener(null)
                }

                // Parity drives the mirrored layout: positions 0, 2 and 4 are even, and 1 and 3
                // are odd.
                val isEvenPosition = holder.absoluteAdapterPosition % 2 == 0

                // Margins are reset on every bind because views are recycled between even and odd
                // rows. Even rows get the smaller start margin and the larger end margin, and odd
                // rows get the reverse.
                for (view in arrayOf(textA, textB)) {
                    view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        if (isEvenPosition) {
                            topMargin = 0
                            bottomMargin = 0
                            marginStart = holder.itemView.resources.getDimension(R.dimen._8_sdp).toInt()
                            marginEnd = holder.itemView.resources.getDimension(R.dimen._14_sdp).toInt()
                        } else {
                            topMargin = 0
                            bottomMargin = 0
                            marginEnd = holder.itemView.resources.getDimension(R.dimen._8_sdp).toInt()
                            marginStart = holder.itemView.resources.getDimension(R.dimen._14_sdp).toInt()
                        }
                    }
                }

                // Even rows show frameB and labelB and put the EV icon on the right. Odd rows show
                // frameA and labelA and put the EV icon on the left, and iconTrailing is aligned
                // to the matching edge.
                if (isEvenPosition) {
                    frameA.isVisible = false
                    frameB.isVisible = true

                    labelA.isVisible = false
                    labelB.isVisible = true

                    iconRight.isVisible = item.isEv
                    iconLeft.isVisible = false

                    iconTrailing.scaleType = ImageView.ScaleType.FIT_START
                } else {
                    frameA.isVisible = true
                    frameB.isVisible = false

                    labelA.isVisible = true
                    labelB.isVisible = false

                    iconLeft.isVisible = item.isEv
                    iconRight.isVisible = false

                    iconTrailing.scaleType = ImageView.ScaleType.FIT_END
                }

                // Both labels carry the EV power text, or are empty for non-EV slots. The occupied
                // and VIP branches below may overwrite one of them with the slot name or the
                // empty-slot string.
                labelA.text = if (item.isEv) item.evPower else ""
                labelB.text = if (item.isEv) item.evPower else ""

                // 切换展示状态
                val color = if (item.isAvailableInPublic) {
                    // The first matching flag wins, in the order available, reserved, occupied,
                    // VIP. Each branch ends with a color resource ID, and a slot with none of
                    // these flags yields null, which leaves the colors already on the view. Labels
                    // are uppercased only for non-EV slots.
                    labelA.isAllCaps = !item.isEv
                    labelB.isAllCaps = !item.isEv

                    container.isVisible = item.isEv

                    textA.isVisible = true
                    // Public slots and unassigned slots show their name, while an assigned
                    // non-public slot shows the fixed-slot string instead.
                    textA.text = if (item.isPublic) {
                        item.name
                    } else if (item.isAssigned) {
                        holder.itemView.resources.getString(R.string.parking_lot_fixed)
                    } else {
                        item.name
                    }

                    // The second text line appears only on the selected row. Its color is dodger
                    // blue for EV slots and dark blue otherwise, while unselected rows use the
                    // prize text color.
                    textB.isVisible = item.isSelected
                    if (item.isSelected) {
                        textB.text = holder.itemView.resources.getString(R.string.parking_lot_selected)

                        if (item.isEv) R.color.color_dodger_blue else R.color.color_blue_dark
                    } else {
                        textB.text = ""

                        R.color.color_text_color_prize
                    }
                } else if (item.isReservedInPublic) {
                    container.isVisible = item.isEv
                    textA.isVisible = true
                    textA.text = if (item.isPublic) {
                        item.name
                    } else if (item.isAssigned) {
                        holder.itemView.resources.getString(R.string.parking_lot_fixed)
                    } else {
                        item.name
                    }

                    // Reserved slots always show the reserved string in gray, and their labels
                    // keep the EV power text set above.
                    textB.isVisible = true
                    textB.text = holder.itemView.resources.getString(R.string.parking_lot_reserved)

                    R.color.color_reserved_gray
                } else if (item.isOccupiedInPublic) {
                    labelA.isAllCaps = !item.isEv
                    labelB.isAllCaps = !item.isEv

                    labelB.isVisible = true
                    labelA.isVisible = true
                    // Occupied slots hide both text lines, show the container with both labels,
                    // and then place the name according to parity.
                    container.isVisible = true
                    textA.isVisible = false
                    textB.isVisible = false

                    var icon: Drawable?
                    if (isEvenPosition) {
                        if (item.isEv) {
                            // For EV slots the power stays in the label on the row's side, which
                            // is resized to wrap content, and the name goes into the opposite
                            // label. Non-EV slots put the name in the row's side label.
                            labelB.layoutParams = LinearLayout.LayoutParams(-2, -2)
                            labelA.isVisible = true
                            labelA.text = item.name
                        } else {
                            labelB.text = item.name
                        }

                        // Even rows use the left-hand colored slot icon and odd rows the
                        // right-hand one, matching iconTrailing's FIT_START or FIT_END alignment.
                        icon = ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_slot_color_left)
                    } else {
                        if (item.isEv) {
                            labelA.layoutParams = LinearLayout.LayoutParams(-2, -2)
                            labelB.isVisible = true
                            labelB.text = item.name
                        } else {
                            labelA.text = item.name
                        }

                        icon = ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_slot_color_right)
                    }

                    iconTrailing.setImageDrawable(icon)

                    R.color.color_slot_blue
                } else if (item.isVip) {
                    container.isVisible = true
                    textA.isVisible = false
                    textB.isVisible = false

                    var icon: Drawable?
                    if (isEvenPosition) {
                        // VIP slots show the name with the colored icon when occupied, or the
                        // empty-slot string with the red icon when free. Occupied slots use slot
                        // blue and free slots use dark blue.
                        if (item.isOccupied) {
                            labelB.text = item.name
                            icon = ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_slot_color_left)
                        } else {
                            labelB.text = holder.itemView.context.resources.getString(R.string.parking_info_empty)
                            icon = ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_slot_red_left)
                        }
                    } else if (item.isOccupied) {
                        labelA.text = item.name
                        icon = ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_slot_color_right)
                    } else {
                        labelA.text = holder.itemView.context.resources.getString(R.string.parking_info_empty)
                        icon = ContextCompat.getDrawable(holder.itemView.context, R.drawable.icon_slot_red_right)
                    }

                    iconTrailing.setImageDrawable(icon)

                    val vipColor = if (item.isOccupied) R.color.color_slot_blue else R.color.color_blue_dark
                    holder.itemView.context.resources.getString(R.string.parking_info_empty)
                    vipColor
                } else {
                    null
                }

                // The resolved color goes to the card stroke and to both text lines.
                if (color != null) {
                    val resolvedColor = ContextCompat.getColor(holder.itemView.context, color)
                    card.strokeColor = resolvedColor
                    textA.setTextColor(resolvedColor)
                    textB.setTextColor(resolvedColor)

                    // EV labels turn dodger blue unless they hold the empty-slot string. For
                    // example, an even, free EV VIP slot has labelB set to that string, so labelB
                    // takes the state color, while labelA, still holding the power text, turns
                    // dodger blue.
                    if (item.isEv && labelB.text != holder.itemView.context.resources.getString(R.string.parking_info_empty)) {
                        labelB.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_dodger_blue))
                    } else {
                        labelB.setTextColor(resolvedColor)
                    }

                    if (item.isEv && labelA.text != holder.itemView.context.resources.getString(R.string.parking_info_empty)) {
                        labelA.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_dodger_blue))
                    } else {
                        labelA.setTextColor(resolvedColor)
                    }
                }
            }
        }
    }

    /**
     * Only mode 0 builds rows, and any other mode throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_slot, parent, false)
                // 记录第一个缺失的子视图 ID
                var missingId = R.id.card_slot
                run {
                    val card = ViewBindings.findChildViewById<View>(view, missingId) as MaterialCardView? ?: return@run
                    missingId = R.id.icon_right
                    val iconRight = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.icon_left
                    val iconLeft = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.icon_trailing
                    val iconTrailing = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
                    missingId = R.id.container
                    val container = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
                    missingId = R.id.label_b
                    val labelB = ViewBindings.findChildViewById<View>(view, missingId) as MaterialTextView? ?: return@run
                    missingId = R.id.label_a
                    val labelA = ViewBindings.findChildViewById<View>(view, missingId) as MaterialTextView? ?: return@run
                    missingId = R.id.text_a
                    val textA = ViewBindings.findChildViewById<View>(view, missingId) as MaterialTextView? ?: return@run
                    missingId = R.id.text_b
                    val textB = ViewBindings.findChildViewById<View>(view, missingId) as MaterialTextView? ?: return@run
                    missingId = R.id.frame_a
                    val frameA = ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? ?: return@run
                    missingId = R.id.frame_b
                    val frameB = ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? ?: return@run

                    // When every child is found, the holder is returned here and the throw below
                    // is skipped.
                    return BindingViewHolder(
                        ActivityBinding(
                            view as ConstraintLayout, card, iconRight, iconLeft, iconTrailing, container,
                            labelB, labelA, textA, textB, frameA, frameB, 7
                        )
                    )
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> throw IllegalArgumentException("no rows of mode $mode in the build")
        }
    }
}
