package app.galvatix

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.selvinor.common_ui.DashView

/**
 * The digital ticket's card (UserGalvaTixBinding): the [card] with its [dashView], the location section's
 * [itemDetailContainer], the check-in section's [checkInContainer], and the ticket number's QR code ([logoImage]) and
 * barcode ([vehicleImage]) split by [divider].
 */
class GalvaTixCardBinding(
    val card: MaterialCardView,
    val dashView: DashView,
    val itemDetailContainer: FrameLayout,
    val checkInContainer: FrameLayout,
    val logoImage: ImageView,
    val vehicleImage: ImageView,
    val divider: View,
    /** The payment summary section (sections.TicketSectionBinder). */
    val parkingInfoContainer: FrameLayout,
)
