/*
 * Loads ongoing quick-book data into the view model and updates its live values in a fixed order.
 * It stores the data, logs an Ongoing Quickbook event with the overstay flag, and publishes the
 * spot name and the overstay and EV status pair. It then sets showDialogEvent to true with the
 * rounded overstay minutes, or to false with 60. Finally it sets navigateEvent to the data.
 */
package app.quickbook.extend

import app.fragment.trackEvent
import com.selvinor.zaldevio.extend.ExtendQuickBookViewModel
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

class OngoingQuickBookCoroutine(
    private val viewModel: ExtendQuickBookViewModel,
    private val data: ExtendQuickBookRequiredData
) {
    suspend operator fun invoke() {
        // This must come first because later steps read the overstay flag and checkout time from
        // the view model rather than from data.
        viewModel.extendQuickBookRequiredData = data

        viewModel.extendUseCase.trackEvent(
            "Ongoing Quickbook",
            HashMap<String, Any>().apply {
                put("IsOverstay", if (data.isOverStayed) "yes" else "no")
            }
        )

        viewModel.errorLiveData.value = data.formattedParkingSpotName

        viewModel.finishLiveData.value = Pair(data.isOverStayed, data.evStatus)

        if (viewModel.extendQuickBookRequiredData.isOverStayed) {
            val duration = Duration.between(
                Instant.parse(viewModel.extendQuickBookRequiredData.checkOutTime).truncatedTo(ChronoUnit.SECONDS),
                Instant.now().truncatedTo(ChronoUnit.SECONDS)
            )
            // Rounds the overstay up to the next quarter hour, plus 15 minutes
            var minuteRoundUp = 0
            // For example, an overstay of 1h07m has a minute part of 7, so it adds 23, giving 67 +
            // 23 = 90 minutes. A negative minute part, when the checkout time is still ahead,
            // matches no range and adds nothing.
            if (duration.toMinutesPart() in 0..14) {
                minuteRoundUp = 30 - duration.toMinutesPart()
            } else if (duration.toMinutesPart() in 15..29) {
                minuteRoundUp = 45 - duration.toMinutesPart()
            } else if (duration.toMinutesPart() in 30..44) {
                minuteRoundUp = 60 - duration.toMinutesPart()
            } else if (duration.toMinutesPart() in 45..59) {
                minuteRoundUp = 75 - duration.toMinutesPart()
            }
            viewModel.showDialogEvent.value = Pair(
                true,
                (duration.seconds / 60) + minuteRoundUp
            )

        } else {
            // Without an overstay, the dialog always gets a fixed 60 minutes.
            viewModel.showDialogEvent.value = Pair(false, 60L)
        }

        viewModel.navigateEvent.value = data

    }
}
