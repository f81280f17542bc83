package app

import androidx.paging.compose.LazyPagingItems
import app.coupon2.SelectCouponModel

/** The coupon picker's list: the pages of the member's coupons, loaded as the list scrolls. */
typealias ItemList = LazyPagingItems<SelectCouponModel>
