/*
 * Builds and binds the coupon-card rows of CouponFilterAdapter. onCreateViewHolder inflates
 * coupon_item_layout, finds its required views and wraps them in a SelectLocationBinding held by a
 * CardViewHolder. onBindViewHolder then gives the radio button and the card their click handlers
 * and fills the image, title, expiry date and tick from the SelectCouponModel at the holder's
 * position.
 */
package app.coupons

// The coupon-card rows (view type other than 0) of CouponFilterAdapter (CouponFilterAdapter.kt), used by the
// coupon list of com.selvinor.select_coupon.SelectCouponsActivity (left out), with their imports. Moved out unchanged;
// this file stays out of the build. They move back into the two when(viewType) of CouponFilterAdapter.kt once
// CardViewHolder and CouponItemClickHandler compile.

import app.coupon.CardViewHolder
import app.coupon.CouponItemClickHandler
import app.coupon2.SelectCouponModel
import app.core.ActivityMappers
import app.dispatch.SelectLocationBinding
import app.image.ImageLoader
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import android.widget.ImageView
import app.geo.CoordinateFormatter
import app.time.Clock
import app.time.ZoneId
import app.time.ZonedDateTime

internal class CouponFilterAdapter {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            else -> {
                // The cast holds because onCreateViewHolder builds a CardViewHolder in the same
                // branch of its when.
                holder as CardViewHolder

                with(holder.binding) {

                    // The radio button and the card each get their own CouponItemClickHandler,
                    // told apart only by the last argument (0 here, 1 for the card).
                    ViewClickBinder.bindClickHandler(
                        radioButton,
                        CouponItemClickHandler(this@CouponFilterAdapter, holder, 0)
                    )

                    ViewClickBinder.bindClickHandler(
                        cardView,
                        CouponItemClickHandler(this@CouponFilterAdapter, holder, 1)
                    )


                    (getItem(holder.absoluteAdapterPosition) as SelectCouponModel?)?.let {
                        // When imageUrl is null, no load is made and the view keeps whatever it
                        // last showed.
                        it.imageUrl?.let { img -> ImageLoader.load(img, imageView, true) }
                        titleText.text = it.couponName
                        // The text is the expiry label, a space, then expiredAt as dd/MM/yyyy in
                        // the device's zone. If parsing or formatting throws, the trace is printed
                        // and the date part is empty. A null expiredAt becomes the text "null",
                        // which goes through the same parse.
                        dateText.text = String.format("%s %s", holder.itemView.context?.getString(R.string.expiry_label), try {
                            CoordinateFormatter.forPattern("dd/MM/yyyy")
                                .format(ZonedDateTime.ofInstant(Clock.parse(it.expiredAt.toString()), ZoneId.systemDefault()))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        })
                        // The tick always mirrors the model's isSelected.
                        radioButton.isChecked = it.isSelected
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            else -> {
                // attachToRoot is false because RecyclerView adds the row to the list itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.coupon_item_layout, parent, false)

                // Each required view is looked up recursively. A missing one throws a
                // NullPointerException naming the missing resource ID, so a layout change fails at
                // creation rather than at bind.
                val textView = ActivityMappers.findViewByIdRecursive(view, R.id.dateText) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.dateText)}")
                val imageView = ActivityMappers.findViewByIdRecursive(view, R.id.imageView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageView)}")
                val materialTextView = ActivityMappers.findViewByIdRecursive(view, R.id.titleText) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.titleText)}")
                // The inflated root must itself be the MaterialCardView, or this cast throws.
                val materialCardView = view as MaterialCardView
                val materialRadioButton = ActivityMappers.findViewByIdRecursive(view, R.id.radioButton) as MaterialRadioButton?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.radioButton)}")

                // The card goes in twice, as the binding's root and as its card view.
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
