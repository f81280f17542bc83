/*
 * Looks up locations through the coupon repository for the given location id and the model's
 * booking window, and loads the first result into the form while loadingEvents is raised.
 */
package app.aldetec.callbacks

import app.core.toProfileModel
import app.parking4.QuickBookLocation
import com.selvinor.create_quick_book.AldeTecViewModel

class LoadCouponsTask(
    private val model: AldeTecViewModel,
    private val locationId: Int?
) {
    suspend fun run() {
        model.loadingEvents.value = true
        when (val filtered = model.couponRepository.resolveKey(
            locationId,
            "",
            model.startLocation,
            model.endLocation,
            0,
            1
        )) {
            is app.result.Success -> {
                // An empty list leaves the form state as it was, and any results after the first
                // are ignored.
                if ((filtered.value as List<QuickBookLocation>).isNotEmpty()) model.setFormState(
                    toProfileModel(
                        (filtered.value as List<QuickBookLocation>).first()
                    )
                )
            }
            is app.result.Failure -> {
                model.shareEvents.value = filtered.reason
            }
        }
        model.loadingEvents.value = false
    }
}
