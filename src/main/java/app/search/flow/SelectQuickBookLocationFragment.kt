/*
 * Shows a full-height bottom sheet in which the user picks a location for a quick booking, with a
 * search bar, a list of locations and a list of suggestions. onCreateView inflates and binds the
 * layout by hand. onViewCreated then passes the chosen check-in and check-out times to the view
 * model, wires both adapters and starts the coroutines that feed them. Injection runs through a
 * lazily built FragmentComponentManager and a wrapped context, which onAttach and getContext
 * create before anything needs them. The binding exists only between onCreateView and
 * onDestroyView, so it must not be read outside that window.
 */
package app.search.flow

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dialog.FullHeightSheetFragment
import app.list.ItemDiffCallback
import app.list.MixedListAdapter
import app.list.StatusListAdapter
import app.ui3.SpacingItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textview.MaterialTextView
import com.selvinor.create_quick_book.search_location.SelectQuickBookLocationViewModel
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import ticket.FragmentInvalidTicketBinding
import app.decoration.DividerDecoration
import kotlinx.coroutines.launch
import searchbar.SearchBarBinding
import org.threeten.bp.LocalDateTime
import app.search.flow.ContactEntry
import app.search.flow.LocationComponent
import androidx.recyclerview.widget.DiffUtil
import app.search.flow.LoadLocationsLambda
import app.search.flow.BindSearchInputLambda

class SelectQuickBookLocationFragment :
    FullHeightSheetFragment(),
    GeneratedComponentManager<Any> {

    /**
     * Wrapped context that getContext returns. It stays null until initializeComponentContext
     * first runs, and no method here clears it afterwards.
     */
    var componentContext: android.content.ContextWrapper? = null
    /**
     * Set at the same moment as componentContext. When true, getContext still returns the wrapper
     * after the base context is gone.
     */
    var disableGetContextFix = false

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * published inside the lock.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    /**
     * Shared by both onAttach overloads so the one-time injection step runs at most once per
     * instance.
     */
    var injected = false

    var _binding: FragmentInvalidTicketBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it.
     */
    private val binding: FragmentInvalidTicketBinding get() = _binding!!

    val viewModel: SelectQuickBookLocationViewModel by viewModels()

    val locationAdapter = MixedListAdapter(ItemDiffCallback.DEFAULT as DiffUtil.ItemCallback<Any>, 0)
    val suggestionAdapter = StatusListAdapter(ItemDiffCallback.ALTERNATE as DiffUtil.ItemCallback<Any>, 0)

    /**
     * Captured when the fragment object is created. A caller may overwrite both before the view
     * exists, because onViewCreated copies them into the view model.
     */
    var selectedCheckInTime = LocalDateTime.now()
    var selectedCheckOutTime = LocalDateTime.now()

    /**
     * Optional listener for a chosen ContactEntry; it stays null unless a caller assigns it.
     */
    var callback: ((ContactEntry) -> Unit)? = null

    override fun generatedComponent(): Any {
        // Creates the component manager once, guarded by the lock
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Non-null here, because only the block above assigns componentManager and it always does
        // so when the field is null.
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null only while the base context is absent and the fix is not disabled. Otherwise it
     * makes sure the wrapper exists and returns it, so injected code sees the component-aware
     * context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Lets viewModels() build the view model through the injection-aware factory, which wraps the
     * default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Builds the wrapped context before injection so generatedComponent and later getContext calls
     * share it. The injected flag stops a repeat attach from redoing the step.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as LocationComponent).javaClass
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, because the fragment machinery adds the
        // returned root itself.
        val view = inflater.inflate(2131558456, container, false)
        val root = view as ConstraintLayout
        // Each required child is looked up in turn; the first missing id is reported below
        var missingId = 2131362209
        if (ViewBindings.findChildViewById<FrameLayout>(view, 2131362209) != null) {
            missingId = 2131362443
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362443) != null) {
                missingId = 2131362481
                if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362481) != null) {
                    missingId = 2131362487
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362487) != null) {
                        missingId = 2131362643
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362643)
                        if (progressBar != null) {
                            missingId = 2131362680
                            val locations = ViewBindings.findChildViewById<RecyclerView>(view, 2131362680)
                            if (locations != null) {
                                missingId = 2131362684
                                val suggestions = ViewBindings.findChildViewById<RecyclerView>(view, 2131362684)
                                if (suggestions != null) {
                                    missingId = 2131362709
                                    val searchBar = ViewBindings.findChildViewById<View>(view, 2131362709)
                                    if (searchBar != null) {
                                        val searchLayout = SearchBarBinding.bind(searchBar)
                                        missingId = 2131362943
                                        val titleView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362943)
                                        if (titleView != null) {
                                            missingId = 2131362945
                                            val subtitleView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362945)
                                            if (subtitleView != null) {
                                                // Only the views the fragment reads later are
                                                // stored. The frame, the linear layout and the first
                                                // two text views are checked for presence but not
                                                // kept.
                                                _binding = FragmentInvalidTicketBinding(
                                                    root,
                                                    progressBar,
                                                    locations,
                                                    suggestions,
                                                    searchLayout,
                                                    titleView,
                                                    subtitleView,
                                                    16
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Fails at inflation with the resource name rather than letting a later binding access
        // crash.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy while the fragment object itself may live on.
        _binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Each view inflated for this fragment gets a context wrapper tied to the fragment, so
        // injected views can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onStart() {
        super.onStart()
        // Limits the sheet to three quarters of the screen height
        val bottomSheetDialog = dialog!!
        val behavior = BottomSheetBehavior.from(
            bottomSheetDialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )!!
        )
        // Multiplying before dividing keeps integer division to a loss of under one pixel: 2400 px
        // gives 1800, and 2401 gives 7203 / 4 = 1800.
        behavior.maxHeight = resources.displayMetrics.heightPixels * 3 / 4
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before the loading job at the bottom of this method, which reads checkInTime
        // and checkOutTime from the view model.
        viewModel.apply {
            checkInTime = selectedCheckInTime
            checkOutTime = selectedCheckOutTime
        }

        binding.locations.apply {
            // Stops the list from sending nested scroll events to the enclosing sheet.
            isNestedScrollingEnabled = false
            addItemDecoration(
                SpacingItemDecoration(
                    2131165762,
                    null,
                    null,
                    2131165761,
                    2131165769,
                    2131165769
                )
            )
            adapter = locationAdapter
        }

        binding.suggestions.apply {
            addItemDecoration(
                DividerDecoration(requireActivity()).apply {
                    dividerColor = ContextCompat.getColor(requireActivity(), R.color.divider)
                }
            )
            // Both lists drop item animations, so updates replace rows without animating.
            itemAnimator = null
        }
        binding.locations.itemAnimator = null
        binding.suggestions.adapter = suggestionAdapter

        binding.searchLayout.editText.hint = getString(R.string.search_product_unit)
        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = LoadLocationsLambda(this))

        // Each observer is bound to viewLifecycleOwner, so its callbacks stop with the view and
        // never touch a cleared binding. Each SelectLocationAction gets its own integer tag: 2 to
        // 8 here, and 0 and 1 for the click listeners below.
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer(SelectLocationAction(this, 2)))
        viewModel.loadingEvent.observe(viewLifecycleOwner, Observer(SelectLocationAction(this, 3)))
        viewModel.emptyStateEvent.observe(viewLifecycleOwner, Observer(SelectLocationAction(this, 4)))
        viewModel.clearEvent.observe(viewLifecycleOwner, Observer(SelectLocationAction(this, 5)))
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer(SelectLocationAction(this, 6)))
        viewModel.locationsLiveData.observe(viewLifecycleOwner, Observer(SelectLocationAction(this, 7)))
        viewModel.searchEnabled.observe(viewLifecycleOwner, Observer(SelectLocationAction(this, 8)))

        suggestionAdapter.clickListener = SelectLocationAction(this, 0)
        locationAdapter.clickListener = SelectLocationAction(this, 1)

        // These two jobs also end at onDestroyView, since they share the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch(block = BindSearchInputLambda(this))
        viewLifecycleOwner.lifecycleScope.launch(block = SearchResultJob(this))

        val locationModel = viewModel
        // Runs in the view model's scope, not the view's, so it survives view recreation and ends
        // only when the view model is cleared. Its result reaches the UI through the
        // locationsLiveData observer registered above.
        locationModel.viewModelScope.launch {
            val places = locationModel.repository.getLocations(
                locationModel.checkInTime,
                locationModel.checkOutTime
            )
            // Assigning value directly needs the main thread, which viewModelScope's default
            // dispatcher provides. Null fields fall back to 0 or an empty string. The eighth
            // argument is true only when a slot is free: availableSlots of null or 0 gives false,
            // and 3 gives true.
            locationModel.locationsLiveData.value = places.map { place ->
                ContactEntry(
                    place.id ?: 0,
                    place.name ?: "",
                    place.address ?: "",
                    place.availableSlots ?: 0,
                    null,
                    "",
                    false,
                    (place.availableSlots ?: 0) > 0,
                    true,
                    ""
                )
            }
        }
    }

    /**
     * Only the first call builds the wrapper and reads the fix flag from the base context; later
     * calls keep both values.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Also reached on attach. checkState throws if an existing wrapper belongs to a different
     * activity, then the same one-time setup as onAttach(Context) runs.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as LocationComponent).javaClass
        }
    }

}
