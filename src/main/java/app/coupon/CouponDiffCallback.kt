/*
 * Uses equality for both item identity and contents. A coupon whose compared fields change
 * therefore counts as a different item, not an updated one.
 */
package app.coupon

import androidx.recyclerview.widget.DiffUtil
import app.coupon2.SelectCouponModel

object CouponDiffCallback : DiffUtil.ItemCallback<SelectCouponModel>() {

    override fun areContentsTheSame(oldItem: SelectCouponModel, newItem: SelectCouponModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SelectCouponModel, newItem: SelectCouponModel): Boolean {
        return oldItem == newItem
    }
}
