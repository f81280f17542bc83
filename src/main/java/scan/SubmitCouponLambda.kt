/*
 * Runs one coupon submission on the view model and returns at once if isScanning is already true.
 * Otherwise it sets ticketEvent to true and disables scanning. It then sends the code, zone and
 * time window to the repository and posts either the mapped Success value to statusEvent or the
 * Failure reason to errorEvent. Last, it sets ticketEvent back to false.
 */
package scan

import com.selvinor.select_coupon.scan.ScanCouponViewModel
import common.toDataModel
import kotlinx.coroutines.CoroutineScope
import app.result.Failure
import app.result.Success

// Submits the scanned coupon code and publishes either the mapped result or the failure
class SubmitCouponLambda(
    val context: ScanCouponViewModel,
    val couponCode: String?,
    val zoneCode: String,
    val startTime: String,
    val endTime: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val isAlreadyScanning = context.ticketEvent
        if (context.isScanning)
            return
        isAlreadyScanning.i(true)
        context.setScanningEnabled(false)
        // A null code skips the request, but ticketEvent is still reset to false below.
        if (couponCode != null) {
            val responseEvent = context.repository
                .submit(
                    couponCode = couponCode,
                    zoneCode = zoneCode,
                    startTime = startTime,
                    endTime = endTime
                )
            when (responseEvent) {
                is Success ->
                    context.statusEvent.k(responseEvent.value.toDataModel())
                is Failure ->
                    context.errorEvent.k(responseEvent.reason)
            }
        }
        isAlreadyScanning.i(false)
    }
}
