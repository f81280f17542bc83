/*
 * Renders one of two receipt content blocks chosen by kind, reading everything from a single
 * OnStreetTicketReceiptUiState. Kind 0 formats the entry and exit times as date-plus-time strings,
 * builds a duration label from the minute count, and passes the three strings to
 * ParkingScreens.renderDurationList. Any other kind shows an image card from the state's image and
 * caption resources.
 */
package quickbook.receipt.compose

import G0.o
import app.core.ImageInfoCard
import app.core.ParkingScreens
import app.onstreet.model.OnStreetTicketReceiptUiState
import app.ui.DateFormatter
import duration.DurationSpan
import app.onboarding.l0_2

class ReceiptContentLambda(val kind: Int, val state: OnStreetTicketReceiptUiState) : Function2<o, Int, Unit> {
  override fun invoke(composer: o, changed: Int): Unit {
    when(kind) {
      0 -> {
        // The body runs unless the low two bits of changed equal 2 and composer.x() also returns
        // true; in that case only composer.K() is called.
        if((changed and 3) != 2 || !composer.x()) {
          val durationFormatted = DateFormatter.formatDate(state.entryTime, "dd MMM yyyy")
        val durationFormatted2 = DateFormatter.formatDate(state.entryTime, "HH:mm")
        // Each timestamp is joined as "<day month year>, <hours:minutes>" with a comma and a space
        // between the two parts.
        val arg0 = String.format("%s, %s", durationFormatted, durationFormatted2)
        val durationFormatted3 = DateFormatter.formatDate(state.exitTime, "dd MMM yyyy")
        val durationFormatted4 = DateFormatter.formatDate(state.exitTime, "HH:mm")
        val arg1 = String.format("%s, %s", durationFormatted3, durationFormatted4)
        composer.Q(1662952985)
        val withoutSecond = DurationSpan.ofMinutes(state.durationInMinutes)
        val arg = l0_2.j(2131952009, arrayOf<Any>(withoutSecond.hours().toString(), withoutSecond.minutes().toString()), composer)
        composer.p(false)
        ParkingScreens.renderDurationList(arg0, arg1, arg, composer, (0))
        }
        else {
          composer.K()
        }
      }
      else -> {
        if((changed and 3) != 2 || !composer.x()) {
          ImageInfoCard.showImageInfo(state.imageResId, state.captionResId, composer, (384))
        }
        else {
          composer.K()
        }
      }
    }
    return Unit
  }
}
