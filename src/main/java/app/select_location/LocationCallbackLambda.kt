/*
 * Dispatches on kind: two ways of handling a picked location, visibility toggles for the error,
 * list and progress views, and an adapter refresh; 0 and 8 are View.VISIBLE and View.GONE.
 */
package app.select_location

import app.adapter.LocationScanModel

/** Shared one-argument callback of [SelectLocationFragment]; [kind] selects the body. */
class LocationCallbackLambda(
    val owner: SelectLocationFragment,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val location = value as LocationScanModel
                owner.viewModel.navigateEvent.value = location
            }
            1 -> {
                // binding!! throws if the view binding is already cleared; the error layout is
                // shown and the empty message hidden.
                owner.binding!!.layoutError.visibility = 0
                owner.binding!!.textNoLocations.visibility = 8
            }
            2 -> {
                owner.adapter.refresh()
            }
            3 -> {
                val visible = value as Boolean
                val viewBinding = owner.binding!!.rvLocation
                // false maps to 8 (gone), true to 0 (visible).
                val visibility: Int = if (!visible) 8 else 0
                viewBinding.visibility = visibility
            }
            4 -> {
                val visible = value as Boolean
                owner.binding!!.progressData.visibility = if (!visible) 8 else 0
            }
            else -> {
                val locationScanModel = value as LocationScanModel
                // The callback, if set, gets the model before dismiss() runs; a null callback
                // still dismisses.
                owner.onLocationSelected?.invoke(locationScanModel)
                owner.dismiss()
            }
        }
    }

}
