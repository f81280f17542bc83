package app.location.search

import selectvehicle.BaseFragment

/**
 * The full-height sheet the location search shows in: its view models come from the app's DI,
 * through the host activity's component.
 */
abstract class BaseLocationSearchFragment : BaseFragment() {

    /** A place was chosen (or the search given up): the sheet closes. */
    fun dismissSearch() = dismiss()
}
