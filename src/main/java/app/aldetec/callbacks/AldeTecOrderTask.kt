/*
 * Reports a quick-book order to analytics, then submits it through the order repository and
 * publishes the outcome on the model's live events. Invoking the class as a suspend function of a
 * scope just forwards to run and ignores the scope. Everything sent is read from the model, so its
 * booking window, coupon, vehicle and fee state must be set first.
 */
package app.aldetec.callbacks

import app.core.CouponMapper
import app.ui.ArticleMapper
import app.violations.VehicleInfo
import com.selvinor.create_quick_book.AldeTecViewModel
import app.fragment.trackEvent
import app.parking4.QuickBookPayment
import org.threeten.bp.Duration
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.temporal.ChronoUnit

class AldeTecOrderTask(private val model: AldeTecViewModel) : suspend (CoroutineScope) -> Unit {

    /** The form the confirm dialog (QuickBookCallback kind 1) launches in the view model's scope. */
    constructor(model: AldeTecViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(model)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val startTime = model.pairLiveData.value?.first?.truncatedTo(
            ChronoUnit.SECONDS
        )
        val endTime =
            model.pairLiveData.value?.second?.truncatedTo(
                ChronoUnit.SECONDS
            )
        val format = Duration.between(startTime, endTime)
        val columns = "%sDays %sHour %sMins"
        // Days are whole 86400-second blocks, and hours and minutes are the remainders: 95400 s
        // gives "1Days 2Hour 30Mins".
        val args = arrayOf(
            (format.seconds / 86400L).toString(),
            format.toHoursPart().toString(),
            format.toMinutesPart().toString()
        )
        val map: HashMap<String, Any> = hashMapOf(
            "locationName" to (model.locationLiveData.value ?: "-"),
            "insuranceType" to "-",
            "couponCode" to (model.pendingResult?.couponCode ?: "-"),
            "Slot Number" to (model.timeLiveData.value
                ?: "-"),
            "Duration" to columns.format(
                *args
            )

        )
        model.analytics.trackEvent(
            "Create Quickbook",
            map
        )
        // Set to true before the request; only a failure resets it, and a success leaves it true.
        model.validationEvents.value = true
        // A missing fee or dialog id is sent as 0, so if the price calculation never filled
        // displayInfo, the order goes out with a total of 0.
        when (val pqValue = model.orderRepository.sendIntervalRequest(
            model.pendingRequest?.let { CouponMapper.toWallet(it) },
            model.pendingResult?.let { couponModel ->
                couponModel
                    .let { ArticleMapper.toDomainModel(it) }
            }, VehicleInfo(
                model.bookingRepository?.plateNumber, null,
                null, null, null,
                model.bookingRepository?.brand, null, null,
                model.bookingRepository?.id, null, null, null,
                null
            ),
            model.displayInfo.value?.totalFee ?: 0, model.pendingDialog?.id
                ?: 0,
            model.startLocation, model.endLocation, model.isDataReady
        )) {
            is app.result.Success -> {
                model.saveEvents.value = pqValue.value as QuickBookPayment?
            }
            is app.result.Failure -> {
                model.validationEvents.value = false
                // The failure reason goes to deleteEvents after validation has been switched off.
                model.deleteEvents.value = pqValue.reason
            }
        }
    }
}
