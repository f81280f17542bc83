/*
 * Implements a one-argument function whose behaviour is chosen by kind. Every branch except kind
 * 14 casts its argument and returns Unit, so an argument of the wrong type throws instead of being
 * ignored. Any kind below 0 or above 28 takes the Int branch.
 */
package app.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.history.HistoryModel
import app.coupon.Coupon
import app.loyalty.FilterLoyaltyItem
import androidx.compose.ui.geometry.Offset
import app.vehicle_list.VehicleListModel

// Default no-op callbacks; each kind only checks its argument type, kind 14 yields a full-line grid span.
class CallbackAdapter(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { p1 as String; Unit }
        1 -> { p1 as String; Unit }
        2 -> { p1 as Long; Unit }
        3 -> { p1 as Long; Unit }
        4 -> { p1 as FilterLoyaltyItem; Unit }
        5 -> { p1 as Boolean; Unit }
        6 -> { p1 as Int; Unit }
        7 -> { p1 as Coupon; Unit }
        8 -> { p1 as Coupon; Unit }
        9 -> { p1 as Coupon; Unit }
        10 -> { p1 as String; Unit }
        11 -> { p1 as Boolean; Unit }
        12 -> { p1 as HistoryModel; Unit }
        13 -> { p1 as VehicleListModel; Unit }
        14 -> {
            // Kind 14 reads how many cells one grid line holds. With a maxLineSpan of 4 it returns
            // GridItemSpan(4). A width of zero or less fails the require below with
            // IllegalArgumentException.
            val span = (p1 as LazyGridItemSpanScope).maxLineSpan
            require(span > 0) { "The span value should be higher than 0" }
            GridItemSpan(span)
        }
        15 -> { p1 as Int; Unit }
        16 -> { p1 as String; Unit }
        17 -> { p1 as String; Unit }
        18 -> { p1 as String; Unit }
        19 -> { p1 as String; Unit }
        20 -> { p1 as Int; Unit }
        // This is the adapter's only nullable cast, so a null Offset passes here, while null fails
        // the non-null casts in the other branches.
        21 -> { p1 as Offset?; Unit }
        22 -> { p1 as Long; Unit }
        23 -> { p1 as String; Unit }
        24 -> { p1 as String; Unit }
        25 -> { p1 as Int; Unit }
        26 -> { p1 as String; Unit }
        27 -> { p1 as String; Unit }
        28 -> { p1 as String; Unit }
        else -> { p1 as Int; Unit }
    }
}
