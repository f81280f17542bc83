// BarcodeLaunchHandler's mode 0 (a coupon pick of CouponSectionBinder, which no file declares), moved unchanged: it
// calls the view model's onCouponSectionSelected, which no file declares either. Left out.
package app.galvatix

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun BarcodeLaunchHandler.invoke2(value: Any?, mode: Int, fragment: GalvaTixFragment, ticket: app.ticket.UserGalvaTixRequiredData) {
        when (mode) {
            0 -> {
                // A null index is passed through unchanged.
                val index = value as Int?
                val model = fragment.viewModel
                model.viewModelScope.launch {
                    model.onCouponSectionSelected(ticket, index)
                }
            }
        }
}
