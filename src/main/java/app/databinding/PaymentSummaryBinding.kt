package app.databinding

import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The views of a parking location card (the map's card list, app.location.adapter.LocationAdapter), in the order
 * the adapter looks them up; the card is both the root and [cvLocation].
 */
class PaymentSummaryBinding(
    private val root: MaterialCardView,
    val cvLocation: MaterialCardView,
    val ivLogo: ImageView,
    val ivOffstreet: ImageView,
    val ivReservable: ImageView,
    val tvAvailability: MaterialTextView,
    val tvDistance: MaterialTextView,
    val tvName: MaterialTextView,
    val tvSpaces: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): MaterialCardView = root
}
