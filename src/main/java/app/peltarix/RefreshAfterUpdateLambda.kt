/*
 * Saves the chosen coupon's code, name and URL, then submits check-in with the given flag.
 */
package app.peltarix

import kotlinx.coroutines.CoroutineScope
import app.coupon2.SelectCouponModel
import com.selvinor.qiqo_qrcode.QiqoViewModel

internal class RefreshAfterUpdateLambda(
    private val model: QiqoViewModel,
    private val coupon: SelectCouponModel?,
    private val checkIn: Boolean
) : suspend (CoroutineScope) -> Unit {
    constructor(model: QiqoViewModel, coupon: SelectCouponModel?, checkIn: Boolean, continuation: Any?) : this(model, coupon, checkIn)

    override suspend fun invoke(scope: CoroutineScope) {
        val name = coupon?.name
        val code = coupon?.couponCode
        val url = coupon?.couponUrl
        // A null coupon passes null for all three values. The save finishes before the check-in
        // submission starts.
        model.qiqoRepository.save(code, name, url)
        QiqoViewModel.submitCheckIn(model, checkIn)
    }
}
