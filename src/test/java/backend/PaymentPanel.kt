package backend

import android.app.Activity
import android.content.Intent
import app.coupon2.SelectCouponModel
import com.selvinor.select_coupon.SelectCouponsComposeActivity
import org.robolectric.Shadows.shadowOf
import robolectric.click
import robolectric.idleUntil
import robolectric.tagged

/** The stand-in's Rp10.000 parking coupon (CouponRoutes) as the coupon list hands it back. */
val PARKIR10 = SelectCouponModel(1, 1, null, "PARKIR10", "Rp10.000 off parking", null, null, 10000, "AMOUNT", 0, true, "SCAN", null)

/**
 * Picks [coupon] in the payment panel shown in [activity]: its empty coupon card opens the coupon list, which hands
 * [coupon] back. Returns the list's intent (its EntityUuid / EntityType tell what the coupon is for).
 */
fun pickCouponInPanel(activity: Activity, coupon: SelectCouponModel = PARKIR10): Intent {
    click(tagged(activity, "cardCouponnull"))
    var list: Intent? = null
    idleUntil({ "the coupon list" }) {
        (list ?: shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == SelectCouponsComposeActivity::class.java.name }?.also { list = it }) != null
    }
    shadowOf(activity).receiveResult(list, Activity.RESULT_OK, Intent().putExtra("COUPON_DATA", coupon))
    return list!!
}
