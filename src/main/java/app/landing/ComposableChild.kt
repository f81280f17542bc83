package app.landing

import androidx.recyclerview.widget.RecyclerView
import coupon.CouponLayoutBinding

/** Row holder of [CardAdapter] (the landing page's how-to-get steps). */
class ComposableChild(val binding: CouponLayoutBinding) : RecyclerView.ViewHolder(binding.root)
