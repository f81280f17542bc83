package app.coupons

import app.ui.actions.ActionHandler
import app.compose.factory.SelectionCallback
import app.coupon.CardViewHolder
import app.coupon.CouponItemClickHandler
import app.coupon2.SelectCouponModel
import app.core.ActivityMappers
import app.dispatch.SelectLocationBinding
import app.flow.internal.FlowCollector
import app.image.ImageLoader
import app.ui.ViewClickBinder
import app.work.WorkDelegate

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView

import app.geo.CoordinateFormatter
import app.time.Clock
import app.time.ZoneId
import app.time.ZonedDateTime

/**
 * The constructor's viewType picks one layout for every row: 0 gives chips, anything else gives
 * coupon cards.
 */
internal class CouponFilterAdapter(
    diffCallback: DiffUtil.ItemCallback<Any?>,
    val viewType: Int
) : FlowCollector<Any?>(diffCallback) {

    var selectedPosition: Int? = null
    var pendingPosition: Int? = null

    var onChipClick: SelectionCallback? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as SelectableViewHolder
                // Any bound entry flagged selected records its position and reports its slots.
                // This runs on every bind, so the callback can fire again for the same entry.
                if ((getItem(holder.absoluteAdapterPosition) as SelectableEntry?)?.isSelected == true) {
                    val currentPos = holder.absoluteAdapterPosition
                    selectedPosition = currentPos
                    pendingPosition = currentPos

                    onChipClick?.invoke((getItem(holder.absoluteAdapterPosition) as SelectableEntry).slots)
                }
                ViewClickBinder.bindClickHandler(
                    holder.delegate.extra as Chip,
                    ActionHandler(3, this, holder)
                )
                (getItem(position) as SelectableEntry?)?.let {
                    with(holder.delegate.extra as Chip) {
                        text = it.title
                        isChecked = it.isSelected
                    }
                }
            }
            else -> {
                holder as CardViewHolder

                with(holder.binding) {

                    // Taps on the radio button and on the card share one handler type, told apart
                    // by 0 and 1.
                    ViewClickBinder.bindClickHandler(
                        radioButton,
                        CouponItemClickHandler(this@CouponFilterAdapter, holder, 0)
                    )

                    ViewClickBinder.bindClickHandler(
                        cardView,
                        CouponItemClickHandler(this@CouponFilterAdapter, holder, 1)
                    )


                    (getItem(holder.absoluteAdapterPosition) as SelectCouponModel?)?.let {
                        it.imageUrl?.let { img -> ImageLoader.load(img, imageView, true) }
                        titleText.text = it.couponName
                        // The expiry is shown as the label plus a day/month/year date in the
                        // device's time zone. If parsing fails, the trace is printed and only the
                        // label remains.
                        dateText.text = String.format("%s %s", holder.itemView.context?.getString(R.string.expiry_label), try {
                            CoordinateFormatter.forPattern("dd/MM/yyyy")
                                .format(ZonedDateTime.ofInstant(Clock.parse(it.expiredAt.toString()), ZoneId.systemDefault()))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        })
                        radioButton.isChecked = it.isSelected
                    }
                }
            }
        }

    }

    /**
     * The itemViewType argument is ignored; the layout follows the adapter's own viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_selectable_chip_child_list, parent, false)
                    ?: throw NullPointerException("rootView")
                // The layout's root view must itself be a Chip, or this cast throws.
                val chip = view as Chip
                val delegate = WorkDelegate(20, chip, chip)

                SelectableViewHolder(delegate)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.coupon_item_layout, parent, false)

                // Each child view is required; a missing one fails at creation and names the
                // resource ID.
                val textView = ActivityMappers.findViewByIdRecursive(view, R.id.dateText) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.dateText)}")
                val imageView = ActivityMappers.findViewByIdRecursive(view, R.id.imageView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageView)}")
                val materialTextView = ActivityMappers.findViewByIdRecursive(view, R.id.titleText) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.titleText)}")
                // The root must be a MaterialCardView. It is passed to the binding as both its
                // root and its card.
                val materialCardView = view as MaterialCardView
                val materialRadioButton = ActivityMappers.findViewByIdRecursive(view, R.id.radioButton) as MaterialRadioButton?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.radioButton)}")

                val binding = SelectLocationBinding(
                    materialCardView,
                    textView,
                    imageView,
                    materialTextView,
                    materialCardView,
                    materialRadioButton,
                    13
                )
                CardViewHolder(binding)
            }
        }
    }
}
