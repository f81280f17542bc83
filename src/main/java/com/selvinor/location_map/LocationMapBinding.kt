/*
 * Inflates activity_location_map and exposes its views as typed fields. The companion's inflate
 * builds the binding. It inflates the layout without a parent, finds each view by id and passes
 * them to the constructor in declaration order. The loading and state layouts are wrapped as
 * bindings of their own, and getRoot hands the LinearLayout root to whoever sets it as content.
 */
package com.selvinor.location_map

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.selvinor.R
import loading.LayoutLoadingBinding

/** The views of activity_location_map, the parking finder, that its handlers look up. */
class LocationMapBinding(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val tvSearchLocation: MaterialTextView,
    val llSwitchMode: LinearLayout,
    val ivSwitchMode: ImageView,
    val tvSwitchMode: MaterialTextView,
    val frMapView: FragmentContainerView,
    val fabCurrentLoc: FloatingActionButton,
    val rvMapModeParkingLocation: RecyclerView,
    val rvListModeParkingLocation: RecyclerView,
    val layoutLoading: LayoutLoadingBinding,
    val layoutState: ViewBinding,
    val frSelectBookingTime: FragmentContainerView
) : ViewBinding {

    /**
     * The return type is narrowed to LinearLayout to match the cast that inflate applies to the
     * inflated root.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Every lookup ends in !!, so a layout that lacks any of these ids throws a
         * NullPointerException here, when the screen is created, rather than later in a handler.
         */
        fun inflate(inflater: LayoutInflater): LocationMapBinding {
            // With a null parent and attachToRoot false, the root's own layout_ attributes are not
            // applied until the caller attaches it. The cast throws ClassCastException if the root
            // is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_location_map, null, false) as LinearLayout
            // The state view has no typed binding. Below, it is wrapped in a ViewBinding whose
            // getRoot returns this view.
            val state = root.findViewById<View>(R.id.layout_state)!!
            return LocationMapBinding(
                root,
                root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
                root.findViewById<MaterialTextView>(R.id.tv_search_location)!!,
                root.findViewById<LinearLayout>(R.id.ll_switch_mode)!!,
                root.findViewById<ImageView>(R.id.iv_switch_mode)!!,
                root.findViewById<MaterialTextView>(R.id.tv_switch_mode)!!,
                root.findViewById<FragmentContainerView>(R.id.fr_map_view)!!,
                root.findViewById<FloatingActionButton>(R.id.fab_current_loc)!!,
                root.findViewById<RecyclerView>(R.id.rv_map_mode_parking_location)!!,
                root.findViewById<RecyclerView>(R.id.rv_list_mode_parking_location)!!,
                LayoutLoadingBinding.bind(root.findViewById<View>(R.id.layout_loading)!!),
                ViewBinding { state },
                root.findViewById<FragmentContainerView>(R.id.fr_select_booking_time)!!
            )
        }
    }
}
