package app.search.flow

import app.location.search.LocationSearchFragment
import app.select_location.SelectLocationFragment
import com.selvinor.select_coupon.SelectCouponsActivity
import kotlinx.coroutines.flow.MutableStateFlow
import selectvehicle.SelectVehicleFragment

// Kinds 0, 2, 3, 4 and else of TextChangeListener (the search fields of the quick-book location picker, the
// scanner's location picker, the coupon list, the location search and the vehicle picker), moved here unchanged
// until their screens use them; kind 1 (the manual ticket entry's number field) stays in TextChangeListener.kt.
private class TextChangeListenerMovedKinds(val kind: Int, val host: Any?, val target: Any?) {
    fun afterTextChanged(editable: android.text.Editable?) {
        when (kind) {
            0 -> {
                val vm = (host as SelectQuickBookLocationFragment).viewModel
                // Any non-empty text, even whitespace alone, counts as searching.
                vm.isSearching = editable.toString().isNotEmpty()
                vm.updateSearchEnabled()
                vm.loadingEvent.set(false)
                vm.errorEvent.set(false)
                // State flags are reset before the new query is pushed to target.
                vm.clearEvent.set(true)
                (target as MutableStateFlow<String>).value = editable.toString()
            }
            2 -> {
                val vm = (host as SelectLocationFragment).viewModel
                vm.errorEvent.set(false)
                vm.clearEvent.set(true)
                (target as MutableStateFlow<String>).value = editable.toString()
            }
            3 -> {
                val vm = (host as SelectCouponsActivity).viewModel
                // Editing the query drops any coupon already chosen.
                vm.selectedCoupon.set(null)
                vm.loadingEvent.set(false)
                vm.errorEvent.set(false)
                vm.clearEvent.set(true)
                (target as MutableStateFlow<String>).value = editable.toString()
            }
            4 -> {
                val vm = (host as LocationSearchFragment).viewModel
                vm.clearEvent.set(true)
                vm.loadingEvent.set(false)
                vm.errorEvent.set(false)
                vm.emptyEvent.set(false)
                (target as MutableStateFlow<String>).value = editable.toString()
            }
            else -> {
                // Every kind other than 0 to 4 lands here.
                val vm = (host as SelectVehicleFragment).viewModel
                vm.clearEvent.set(true)
                (target as MutableStateFlow<String>).value = editable.toString()
            }
        }
    }
}
