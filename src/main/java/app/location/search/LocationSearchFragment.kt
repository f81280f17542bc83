/*
 * Shows a location search screen: it inflates a layout, checks and binds its required child views
 * by hand, and then connects typing, taps and view model state to the UI. Text typed into the
 * search field goes into a state flow, is debounced and passed to the view model's search, and the
 * output comes back as LiveData for results, loading and visibility flags. The nullable binding is
 * created in onCreateView, used by onViewCreated and by every observer, and cleared in
 * onDestroyView. A chosen location goes to onLocationSelected before the search is dismissed.
 */
package app.location.search

import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.core.widget.doAfterTextChanged
import app.ui.ErrorDialogs
import app.list.MixedListAdapter
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import app.ui.ViewClickBinder
import app.ui3.LoadingDialogHelper
import ticket.FragmentInvalidTicketBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.location_search.SearchLocationMapViewModel
import app.decoration.DividerDecoration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import selectvehicle.SearchInputBinding

class LocationSearchFragment : BaseLocationSearchFragment() {
    /**
     * Set only in onCreateView and cleared in onDestroyView. The observers dereference it with !!,
     * which works because they are registered on viewLifecycleOwner and stop when the view is
     * destroyed.
     */
    private var binding: FragmentInvalidTicketBinding? = null
    /**
     * Assigned in onViewCreated before the results observer is registered, and that observer needs
     * it to be initialised.
     */
    private lateinit var searchLocationMapAdapter: MixedListAdapter
    /**
     * Set by the host and called with the chosen location. If it is left null, a selection only
     * dismisses the search.
     */
    var onLocationSelected: ((Pair<*, *>) -> Unit)? = null
    private val viewModel: SearchLocationMapViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558467, container, false)
        // Holds the id of the lookup in progress, so that the error after the block can name the
        // view that was missing.
        var id = 2131362058
        // Binds every required child view; leaves the block at the first missing one
        run {
            val cvCurrentLocation = ViewBindings.findChildViewById<View>(view, id) as MaterialCardView? ?: return@run
            id = 2131362065
            val cvNoResult = ViewBindings.findChildViewById<View>(view, id) as MaterialCardView? ?: return@run
            id = 2131362209
            // These lookups only confirm that the views exist, and their results are discarded.
            ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = 2131362304
            ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = 2131362311
            ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = 2131362443
            ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = 2131362481
            ViewBindings.findChildViewById<View>(view, id) as MaterialTextView? ?: return@run
            id = 2131362483
            ViewBindings.findChildViewById<View>(view, id) as MaterialTextView? ?: return@run
            id = 2131362608
            val pbSearchLocation = ViewBindings.findChildViewById<View>(view, id) as ProgressBar? ?: return@run
            id = 2131362678
            val rvLocation = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = 2131362709
            val searchInputView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The search field lives in an included layout, which gets its own binding.
            val layoutSearchInput = SearchInputBinding.bind(searchInputView)
            id = 2131362971
            val tvRecentSearches = ViewBindings.findChildViewById<View>(view, id) as MaterialTextView? ?: return@run
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            val constraintLayout = view as ConstraintLayout
            binding = FragmentInvalidTicketBinding(
                constraintLayout,
                cvCurrentLocation,
                cvNoResult,
                pbSearchLocation,
                rvLocation,
                layoutSearchInput,
                tvRecentSearches,
                11
            )
            // Returning here skips the throw below, which is reached only when one of the lookups
            // gave null.
            return constraintLayout
        }
        // If, for example, the third lookup fails, id still holds the value set just before it, so
        // the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference to the destroyed hierarchy is
        // dropped.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding2 = binding!!
        val divider = DividerDecoration(requireActivity())
        val rvLocation = binding2.rvLocation
        rvLocation.addItemDecoration(divider)
        // The value the adapter passes to this callback goes to saveRecentSearch, launched in
        // viewModelScope so that the save is not cancelled along with the view.
        searchLocationMapAdapter = MixedListAdapter { prediction ->
            viewModel.viewModelScope.launch { viewModel.saveRecentSearch(prediction) }
        }
        rvLocation.adapter = searchLocationMapAdapter
        ViewClickBinder.bindClickHandler(binding!!.cvCurrentLocation) {
            viewModel.viewModelScope.launch { viewModel.getCurrentLocation() }
        }
        binding!!.layoutSearchInput.etSearch.setHint(getString(R.string.search_for))
        // Cancelled when the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val etSearch = binding!!.layoutSearchInput.etSearch
            // Holds the text typed into the search field
            val queryFlow = MutableStateFlow("")
            // A StateFlow ignores a value equal to the current one, so identical text does not
            // start a new search.
            etSearch.doAfterTextChanged { queryFlow.value = it.toString() }
            // Only text left unchanged for 300 ms reaches search. For example, typing "par"
            // quickly sends one query for "par" instead of three. mapLatest cancels a search that
            // is still suspended when a newer query arrives.
            val searchFlow = queryFlow.debounce(300L).mapLatest { viewModel.search(it) }.flowOn(Dispatchers.Main)
            // The empty collector only drives the chain, and results arrive through
            // viewModel.results instead.
            searchFlow.collect {}
        }
        // Each error the view model emits opens an error dialog in the child fragment manager.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            ErrorDialogs.showErrorDialog(
                requireActivity(),
                childFragmentManager, {},
                error
            )
        }
        // The host callback runs first, then dismissSearch closes the screen.
        viewModel.selectedLocation.observe(viewLifecycleOwner) { location ->
            onLocationSelected?.invoke(location)
            dismissSearch()
        }
        viewModel.results.observe(viewLifecycleOwner) { searchLocationMapAdapter.submitList(it) }
        viewModel.isLoading
            .observe(viewLifecycleOwner) { binding!!.pbSearchLocation.isVisible = it }
        viewModel.isRecentSearchVisible
            .observe(viewLifecycleOwner) { binding!!.tvRecentSearches.isVisible = it }
        viewModel.isNoResultVisible
            .observe(viewLifecycleOwner) { binding!!.cvNoResult.isVisible = it }
        // isInvisible keeps the list's layout space while it is hidden, whereas the other flags
        // use isVisible and collapse their views.
        viewModel.isSearchResultVisible
            .observe(viewLifecycleOwner) { binding!!.rvLocation.isInvisible = !it }
        // Shows or hides the blocking loading dialog according to each emitted value.
        viewModel.showLoadingDialog
            .observe(viewLifecycleOwner) { LoadingDialogHelper.setLoading(childFragmentManager, it, null) }
    }
}
