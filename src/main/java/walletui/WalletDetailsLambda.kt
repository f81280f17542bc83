/*
 * Renders one of two receipt sections from a QuickBookTicketReceiptUiState, chosen by variant. 0
 * formats the entry, exit and actual check-out times plus the duration text and passes them to
 * DurationDetails. Any other value passes platformFee and actualPlatformFee to
 * ImageInfoCard.showImageInfo. Both branches run their body unless the low two bits of changed
 * equal 2 and composer.x() returns true, in which case composer.K() is called instead.
 */
package walletui

import G0.o
import app.core.DurationDetails
import app.core.ImageInfoCard
import app.time.DurationSpan
import app.ui.DateFormatter
import app.onboarding.l0_2
import quickbook.QuickBookTicketReceiptUiState

class WalletDetailsLambda(
    private val state: QuickBookTicketReceiptUiState,
    private val variant: Int
) : Function2<o, Int, Unit> {
    override fun invoke(composer: o, changed: Int) {
        when (this.variant) {
            0 -> {
                if ((changed and 3) != 2 || !composer.x()) {

                    // Each timestamp is formatted twice, once with dd MMM yyyy and once with
                    // HH:mm, and the two parts are joined as "date, time".
                    val entryTime: String = String.format(
                        "%s, %s",
                        DateFormatter.formatDate(state.entryTime, "dd MMM yyyy"),
                        DateFormatter.formatDate(state.entryTime, "HH:mm")
                    )
                    val exitTime = state.exitTime
                    val exitedTime = String.format(
                        "%s, %s",
                        DateFormatter.formatDate(
                            exitTime,
                            "dd MMM yyyy"
                        ),
                        DateFormatter.formatDate(exitTime, "HH:mm")
                    )
                    composer.Q(524351105)
                    // The hours() and minutes() of the span become strings that fill the
                    // resource's two arguments in that order.
                    val of = DurationSpan.of(state.durationInMinutes)
                    // Duration text from the "hours / minutes" string resource
                    val durationString = l0_2.j(
                        2131952009,
                        arrayOf<String?>(
                            of.hours().toString(),
                            of.minutes().toString()
                        ),
                        composer
                    )
                    composer.p(false)
                    val actualCheckOutTime = state.actualCheckOutTime
                    // Only an empty actualCheckOutTime shows "-". Any other value goes through the
                    // formatter, and a null value is passed in as an empty string.
                    val exitedTime2 = if (actualCheckOutTime != null && actualCheckOutTime.length == 0) {
                        "-"
                    } else {
                        String.format(
                            "%s, %s",
                            DateFormatter.formatDate(actualCheckOutTime ?: "", "dd MMM yyyy"),
                            DateFormatter.formatDate(actualCheckOutTime ?: "", "HH:mm")
                        )
                    }
                    // True for any non-null value, even the empty string that displays "-".
                    val hasActualCheckout = actualCheckOutTime != null
                    DurationDetails(
                        entryTime,
                        exitedTime,
                        durationString,
                        exitedTime2,
                        hasActualCheckout,
                        composer,
                        0
                    )
                } else {
                    composer.K()
                }
            }

            else -> {
                if ((changed and 3) != 2 || !composer.x()) {
                    ImageInfoCard.showImageInfo(
                        state.platformFee,
                        state.actualPlatformFee,
                        composer,
                        384
                    )
                } else {
                    composer.K()
                }
            }

        }

    }
}
