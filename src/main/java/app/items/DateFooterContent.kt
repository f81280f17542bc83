/*
 * Emits one of two parts of a parking ticket receipt from its UI state: kind 0 shows the entry and
 * exit times with the location name, and any other kind shows an info card with the state's title
 * and description.
 */
package app.items

import app.core.ImageInfoCard
import app.core.TicketScreens
import app.ui.DateFormatter
import runtime.Composer
import parcel.viewdata.ParkingTicketReceiptUiState

class DateFooterContent(val state: ParkingTicketReceiptUiState, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        when (kind) {
            0 -> {
                // Skips when the change bits (p2 and 3) equal 2, meaning nothing changed, and the
                // composer allows skipping.
                if ((p2 and 3) == 2 && p1.skipping()) {
                    p1.skipToGroupEnd()
                } else {
                    // Formats the same instant twice, first as day, short month and four-digit
                    // year, then as 24-hour hours and minutes, joined by a comma and a space.
                    val entryDate =
                        String.format(
                            "%s, %s",
                            DateFormatter.formatDate(state.entryTime, "dd MMM yyyy"),
                            DateFormatter.formatDate(state.entryTime, "HH:mm"),
                        )
                    val exitDate =
                        String.format(
                            "%s, %s",
                            DateFormatter.formatDate(state.exitTime, "dd MMM yyyy"),
                            DateFormatter.formatDate(state.exitTime, "HH:mm"),
                        )
                    TicketScreens.dateRange(
                        entryDate,
                        exitDate,
                        state.locationName,
                        p1,
                        0,
                    )
                }
            }
            else -> {
                if ((p2 and 3) == 2 && p1.skipping()) {
                    p1.skipToGroupEnd()
                } else {
                    ImageInfoCard.show(state.infoTitle, state.infoDescription, p1, 384)
                }
            }
        }
    }
}
