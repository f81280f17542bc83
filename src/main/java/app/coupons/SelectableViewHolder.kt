package app.coupons

import androidx.recyclerview.widget.RecyclerView

/** A chip row of [CouponFilterAdapter]: one page of slots of the slot picker. */
class SelectableViewHolder(val delegate: ChipBinding) : RecyclerView.ViewHolder(delegate.root)
