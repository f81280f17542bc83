/*
 * Routes callbacks for LocationMapActivity, with the int fixed at construction choosing which
 * branch runs on each invoke. The same class serves as an observer body and as a click or scroll
 * handler. Its branches switch between map and list views, rebuild markers and both adapters from
 * a result list, and open or update the booking-time fragment. Others forward selections to the
 * activity's view model inside its viewModelScope, start other activities, and set the toolbar
 * subtitle and loading state. Some branches build new instances with codes 6, 8, 9 and 10 and hand
 * them out as callbacks, so those codes must stay in step with the branches. Each branch casts
 * value to the type it expects, and a wrong type throws ClassCastException.
 */
package app.locationmap

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.location.adapter.LocationAdapter
import app.ui.ImageIndicatorBinder
import app.ui3.IndicatorState
import app.ui3.SpacingItemDecoration
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.selvinor.force_sign_up.ForceSignUpActivity
import com.selvinor.location_detail.LocationDetailActivity
import com.selvinor.location_map.LocationMapActivity
import selectbooking.ui.SelectBookingTimeFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import loading.LayoutLoadingBinding
import location.detail.LocationDetailRequiredData

// Observer and click callbacks of LocationMapActivity, chosen by action.
class LocationMapUpdateHandler(
    @JvmField val activity: LocationMapActivity,
    @JvmField val action: Int
) : Function1<Any?, Unit> {

    /**
     * Several branches cast value to generic Pair types without a check, so wrong element types
     * only fail later, when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (action) {
            // Case 0: true shows the list RecyclerView and hides the map, the map-mode carousel
            // and the current-location button; false does the reverse.
            0 -> {
                val isListMode = value as Boolean
                val frMapView: View = activity.getViewBinding().frMapView as FragmentContainerView
                frMapView.visibility = if (!isListMode) View.VISIBLE else View.GONE
                val rvMapMode: View = activity.getViewBinding().rvMapModeParkingLocation as RecyclerView
                rvMapMode.visibility = if (!isListMode) View.VISIBLE else View.GONE
                val fabCurrentLoc = activity.getViewBinding().fabCurrentLoc as FloatingActionButton
                fabCurrentLoc.visibility = if (!isListMode) View.VISIBLE else View.GONE
                val rvListMode: View = activity.getViewBinding().rvListModeParkingLocation as RecyclerView
                rvListMode.visibility = if (isListMode) View.VISIBLE else View.GONE
                val binding = activity.getViewBinding()
                // The same flag picks one of two fixed icon ids here and one of two string ids for
                // the label below.
                val iconRes = if (isListMode) 2131231101 else 2131231084
                (binding.ivSwitchMode as ImageView).setImageResource(iconRes)
                val labelBinding = activity.getViewBinding()
                val label = activity.getString(if (isListMode) 2131952197 else 2131952102)
                (labelBinding.tvSwitchMode as MaterialTextView).text = label
            }
            // Case 1: pins the given location, adds spacing to the map-mode carousel and attaches
            // a page snapper whose callback is action 6, so a settled scroll selects that index.
            1 -> {
                val location = value as Pair<*, *>
                activity.showDefaultPin(location)
                val binding = activity.getViewBinding()
                val decoration = SpacingItemDecoration(null, 2131165762, 2131165762, 0, 2131165769, 2131165769)
                val recyclerView = binding.rvMapModeParkingLocation as RecyclerView
                recyclerView.addItemDecoration(decoration)
                ImageIndicatorBinder.bindIndicatorScroll(
                    recyclerView,
                    PagerSnapHelper(),
                    IndicatorState.NOTIFY_ON_SCROLL_STATE_IDLE,
                    LocationMapUpdateHandler(activity, 6)
                )
                recyclerView.itemAnimator = null
            }
            // Case 2: value is a (locations, location) pair, and a null location becomes a pair of
            // empty strings before it is pinned.
            2 -> {
                val result = value as Pair<List<ParkingLocationModel>, Pair<String, String>?>
                val list = result.first
                var location = result.second
                if (location == null) {
                    location = Pair("", "")
                }
                // The marker tag lookup, the selection and the map are cleared first, so the
                // markers added below start from an empty map.
                activity.markersByTag.clear()
                activity.selectedPosition = null
                val googleMap = activity.googleMap
                googleMap?.clear()
                activity.showDefaultPin(location)
                val binding = activity.getViewBinding()
                val onItemClick = LocationMapUpdateHandler(activity, 10)
                // Item clicks go to action 10, which emits the clicked model to the view model.
                val adapter = LocationAdapter(list, onItemClick)
                (binding.rvMapModeParkingLocation as RecyclerView).adapter = adapter
                activity.selectLocation(0)
                // The result of mapIndexed is discarded; each entry gets a marker at its index,
                // with 12f for a selected entry and 10f otherwise, so for [A selected, B] index 0
                // gets 12f and index 1 gets 10f.
                list.mapIndexed { index, parkingLocation ->
                    activity.addParkingMarker(index, parkingLocation, if (parkingLocation.isSelected) 12.0f else 10.0f)
                }
                val locationListAdapter = activity.locationListAdapter
                // The list adapter's items are cast to ArrayList and replaced in place, then the
                // whole list is redrawn; the cast throws if items is another List type.
                val items = locationListAdapter.items as ArrayList<ParkingLocationModel>
                items.clear()
                items.addAll(list)
                locationListAdapter.notifyDataSetChanged()
            }
            // Case 3: value is a (check-in, check-out) pair, and a null in either date throws
            // NullPointerException at the !! below.
            3 -> {
                val dates = value as Pair<LocalDateTime?, LocalDateTime?>
                val checkInDate = dates.first
                val checkOutDate = dates.second
                val fragment = activity.selectBookingTimeFragment
                // The first call creates the fragment in frSelectBookingTime and caches it; later
                // calls only push the new dates into its view model.
                if (fragment == null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val container: View = activity.getViewBinding().frSelectBookingTime as FragmentContainerView
                    val onCancel = {}
                    // The two date callbacks are actions 8 and 9 of this class.
                    val onPrimaryDateSelected = LocationMapUpdateHandler(activity, 8)
                    val onSecondaryDateSelected = LocationMapUpdateHandler(activity, 9)
                    val newFragment = SelectBookingTimeFragment()
                    newFragment.checkInDate = checkInDate!!
                    newFragment.checkOutDate = checkOutDate!!
                    newFragment.onCancel = onCancel
                    newFragment.onPrimaryDateSelected = onPrimaryDateSelected
                    newFragment.onSecondaryDateSelected = onSecondaryDateSelected
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(container.id, newFragment, "Sc.b")
                    // commitNow is needed here because the fragment is looked up by tag on the
                    // very next line and must already be attached.
                    transaction.commitNow()
                    val addedFragment = supportFragmentManager.findFragmentByTag("Sc.b")
                    activity.selectBookingTimeFragment = addedFragment as SelectBookingTimeFragment
                } else {
                    fragment.viewModel.selectedStart.setValue(checkInDate!!)
                    fragment.viewModel.selectedEnd.setValue(checkOutDate!!)
                }
            }
            // Case 4: a null location is pinned as a pair of empty strings.
            4 -> {
                val location = value as Pair<*, *>?
                activity.showDefaultPin(location ?: Pair("", ""))
            }
            // Cases 5 and 10 both emit the model from a coroutine in the view model's scope, so
            // the emit can finish after this call returns but is cancelled with the view model.
            5 -> {
                val parkingLocation = value as ParkingLocationModel
                val model = activity.getViewModel()
                model.viewModelScope.launch { model.emit(parkingLocation) }
            }
            // Case 6: value is the Int index passed by the scroll callback built in case 1.
            6 -> activity.selectLocation(value as Int)
            // Case 7: copies the search text and location strings into a new LocationMapSearchData
            // and passes it to selectLocation in the view model's scope.
            7 -> {
                val search = value as Pair<String, Pair<String, String>>
                val searchText = search.first
                val location = search.second
                val locationFirst = location.first
                val locationSecond = location.second
                val model = activity.getViewModel()
                val locationPair = Pair(locationFirst, locationSecond)
                val searchData = LocationMapSearchData()
                searchData.search = searchText
                searchData.location = locationPair
                model.viewModelScope.launch { model.selectLocation(searchData) }
            }
            8 -> {
                activity.getViewModel()
            }
            // Case 9: reloads the selected location in the view model's scope.
            9 -> {
                val model = activity.getViewModel()
                model.viewModelScope.launch { model.loadSelectedLocation() }
            }
            10 -> {
                val parkingLocation = value as ParkingLocationModel
                val model = activity.getViewModel()
                model.viewModelScope.launch { model.emit(parkingLocation) }
            }
            11 -> activity.showLocationDialog()
            // Case 12: sets selectedLocations to the second element of the current results pair,
            // or to null when there are no results yet.
            12 -> {
                val model = activity.getViewModel()
                val results = model.resultsState.getValue() as Pair<*, *>?
                val location = if (results != null) results.second as Pair<String, String>? else null
                model.selectedLocations.setValue(location)
            }
            13 -> {
                // Fails early when the navigation dependency is not injected yet.
                activity.locationMapNavigation
                // Case 13 opens ForceSignUpActivity with no extras.
                activity.startActivity(Intent(activity, ForceSignUpActivity::class.java))
            }
            14 -> {
                val requiredData = value as LocationDetailRequiredData
                // Fails early when the navigation dependency is not injected yet.
                activity.locationMapNavigation
                val intent = Intent(activity, LocationDetailActivity::class.java)
                // The data is stored under the extra key LocationDetailRequiredData, so whatever
                // reads it has to use that exact key.
                intent.putExtra("LocationDetailRequiredData", requiredData)
                activity.startActivity(intent)
            }
            15 -> {
                // Case 15: a null or empty subtitle falls back to a fixed string resource.
                val subtitleText = value as String?
                val binding = activity.getViewBinding()
                val subtitle = if (subtitleText == null || subtitleText.length == 0) {
                    activity.getString(2131951876)
                } else {
                    subtitleText
                }
                (binding.toolbar as MaterialToolbar).subtitle = subtitle
            }
            else -> {
                // Any other action: value is a (isLoading, second flag) pair; the loading view is
                // shown only when both are true, and the state view is shown only when the flag is
                // true and isLoading is false.
                val state = value as Pair<Boolean, Boolean>
                val isLoading = state.first
                if (state.second) {
                    if (isLoading) {
                        val loadingView: View =
                            (activity.getViewBinding().layoutLoading as LayoutLoadingBinding).root as LinearLayout
                        loadingView.visibility = View.VISIBLE
                        val stateView = (activity.getViewBinding().layoutState as ViewBinding).root
                        stateView.visibility = View.INVISIBLE
                    } else {
                        val loadingView: View =
                            (activity.getViewBinding().layoutLoading as LayoutLoadingBinding).root as LinearLayout
                        loadingView.visibility = View.GONE
                        val stateView = (activity.getViewBinding().layoutState as ViewBinding).root
                        stateView.visibility = View.VISIBLE
                    }
                } else {
                    val loadingView: View =
                        (activity.getViewBinding().layoutLoading as LayoutLoadingBinding).root as LinearLayout
                    loadingView.visibility = View.GONE
                    val stateView = (activity.getViewBinding().layoutState as ViewBinding).root
                    // When the flag is false, both views are hidden; INVISIBLE, unlike GONE, keeps
                    // the state layout's space reserved.
                    stateView.visibility = View.INVISIBLE
                }
            }
        }
    }
}
