/*
 * Records a "Create Quickbook" event describing the booking, then submits it through
 * pendingRepository.create. The request uses the booking in resultLiveData, selectedPayment,
 * paymentQuote and the amount in loadingLiveData, which the price step fills; if it has not, the
 * amount sent is 0. navigateEvent turns true before the request and goes back to false only on
 * failure.
 */
package elnelix.ui

import onstreet.toDomainModel
import app.fragment.trackEvent
import app.result.Failure
import app.result.Success
import onstreet.toWallet
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel

suspend fun PendingQuickBookPaymentViewModel.createPendingQuickBook() {
    val requiredData = resultLiveData.value as PendingQuickBookPaymentRequiredData?
    if (requiredData != null) {
        val checkinDate =
            ZonedDateTime.ofInstant(Instant.parse(requiredData.checkInTime), ZoneId.systemDefault())

        // A penalty runs to the booked checkOutTime; otherwise the stay ends at the last
        // activity's check-out.
        val checkoutDate = ZonedDateTime.ofInstant(
            Instant.parse(
                if (requiredData.isPenalty) requiredData.checkOutTime
                else requiredData.lastActivityCheckOutTime
            ),
            ZoneId.systemDefault()
        )

        // Both ends are truncated to whole seconds on local times before they are compared.
        val difference = Duration.between(checkinDate.toLocalDateTime().truncatedTo(ChronoUnit.SECONDS), checkoutDate.toLocalDateTime().truncatedTo(ChronoUnit.SECONDS))
        // Days come from whole seconds / 86400, and hours and minutes come from the remainders:
        // 93784 s gives "1Days 2Hour 3Mins".
        val despri = String.format(
            "%sDays %sHour %sMins",
            (difference.seconds / (60 * 24 * 60)).toString(),
            difference.toHoursPart().toString(),
            difference.toMinutesPart().toString()
        )

        val params = hashMapOf<String?,Any?>()
        params.set("locationName", requiredData.locationName)
        params.set("insuranceType", "-")
        params.set("couponCode",paymentQuote?.couponCode ?: "-")
        params.set("Slot Number",requiredData.locationSlotNumber)
        params.set("Duration",despri)
        checkoutUseCase.trackEvent("Create Quickbook", params)
    }

    val navigateData = navigateEvent
    navigateData.value = true
    val requiredData2 = resultLiveData.value as PendingQuickBookPaymentRequiredData?
    if (requiredData2 == null) return

    // A missing ticketUuid is sent as an empty string.
    val response = pendingRepository.create(
        requiredData2.activityUuid,
        requiredData2.ticketUuid ?: "",
        selectedPayment?.toWallet(),
        paymentQuote?.toDomainModel(),
        loadingLiveData.value?.amount ?: 0,
        isSubmitting,
        requiredData2.isPenalty
    )

    // Success passes its value to retryEvent, and Failure's reason goes to refreshEvent.
    when (response) {
        is Success -> {
            retryEvent.value = response.value
        }
        is Failure -> {
            navigateData.value = false
            refreshEvent.value = response.reason
        }
    }
}
