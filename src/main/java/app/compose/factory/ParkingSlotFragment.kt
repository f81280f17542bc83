/*
 * Shows a fragment whose RecyclerView is backed by a chip adapter, with Hilt injection wired by
 * hand. The context wrapper, component manager and injected flag are created lazily from onAttach
 * and getContext: the first caller creates them and later calls reuse them. onCreateView binds two
 * RecyclerViews, and onViewCreated copies the fragment's slot and times into the view model before
 * starting collectors and LiveData observers tied to the view lifecycle. onDestroyView drops the
 * binding.
 */
package app.compose.factory

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import android.content.ContextWrapper
import androidx.viewbinding.ViewBindings
import app.parkingslot.ParkingSlotInjector
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import com.selvinor.create_quick_book.parking_slot.ParkingSlotViewModel
import app.ui.card.CardBinding
import app.ui3.SpacingItemDecoration
import kotlinx.coroutines.launch
import app.aldetec.callbacks.ActivityActionHandler
import app.coupons.CouponFilterAdapter
import app.coupons.FilterItemDiffCallback
import org.threeten.bp.LocalDateTime

class ParkingSlotFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Stays null until initializeComponentContext first runs, and is then what getContext returns.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Set at the same moment as componentContext; while it is false, getContext returns null
     * whenever the base context is gone.
     */
    var disableGetContextFix: Boolean = false

    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    /**
     * Set before the first component lookup in either onAttach, so a second attach callback does
     * not resolve the injector again.
     */
    var injected: Boolean = false

    val viewModel: ParkingSlotViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!,
     * which relies on that order.
     */
    var binding: CardBinding? = null
    /**
     * Belongs to the fragment, not the view, so it outlives onDestroyView and is set again on the
     * new RecyclerView each time the view is rebuilt.
     */
    val checkTimeAdapter = CouponFilterAdapter(FilterItemDiffCallback, 0)

    /**
     * These start at 0 and the current time. onViewCreated pushes them into the view model, so
     * anything that changes them must do so before the view is created.
     */
    var slotIndex: Int = 0
    var checkInTime: LocalDateTime = LocalDateTime.now()
    var checkOutTime: LocalDateTime = LocalDateTime.now()

    var navigation: ActivityActionHandler? = null

    override fun generatedComponent(): Any {
        // Double-checked locking on the @Volatile field means only one FragmentComponentManager is
        // ever created, even when several threads call this at once.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Lets Hilt's factory supply the view model behind viewModels(), wrapping the default factory
     * as its fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun initializeComponentContext() {
        // Creates the wrapper only once per instance. After that, later calls, including one from
        // a reattach, keep the first wrapper and flag.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Adds one spacing decoration and sets the shared adapter. Because it runs on each new
     * binding, every recreated RecyclerView gets exactly one decoration.
     */
    private fun CardBinding.initRecyclerView() {
        with(rvTime) {
            addItemDecoration(
                SpacingItemDecoration(2131165762, null, null, 0, 0, 2131165769)
            )
            adapter = checkTimeAdapter
        }
    }

    /**
     * Both onAttach overloads set up the context and resolve the component, and the injected flag
     * lets only the first to reach the check do the lookup.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            // resolves the injector component for this fragment
            generatedComponent() as ParkingSlotInjector
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558534, container, false)
        // Binding is done by hand: each required RecyclerView is looked up in turn, and missingId
        // tracks the one being sought so the error can name it.
        var missingId = 2131362681
        val firstList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362681)
        if (firstList != null) {
            // For example, if the first list is found but the second is not, missingId has already
            // moved to the second ID, so the exception reports that resource's name.
            missingId = 2131362682
            val secondList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362682)
            if (secondList != null) {
                val root = view as LinearLayout
                binding = CardBinding(root, firstList, secondList, 20)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment, which can outlive its view, from holding the
        // destroyed view tree.
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated with this inflater get a context wrapped by the component manager instead
        // of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    fun syncTimesToViewModel() {
        val model = viewModel
        model.slotIndex = slotIndex
        model.checkInTime = checkInTime
        model.checkOutTime = checkOutTime
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the binding and collectors are set up, so the view model already holds the
        // fragment's slot and times when they start.
        syncTimesToViewModel()
        binding!!.initRecyclerView()

        // Coroutines launched on the view lifecycle's scope are cancelled when the view is
        // destroyed, so collection restarts with each new view.
        viewLifecycleOwner.lifecycleScope.launch { with(ParkingSlotCollector(this@ParkingSlotFragment)) { collect() } }

        // Observers are bound to the view lifecycle owner too. SelectionCallback is built with
        // this fragment and a different index for each of the two alerts and for the chip click.
        viewModel.mutableShowNoKioskAlertLiveData.observe(
            viewLifecycleOwner,
            ChangeListenerAdapter(0, SelectionCallback(this, 0))
        )

        viewModel.mutableShowTooManyRequestsAlertLiveData.observe(
            viewLifecycleOwner,
            ChangeListenerAdapter(0, SelectionCallback(this, 1))
        )

        viewLifecycleOwner.lifecycleScope.launch(block = ParkingSlotStateCollector(this, null))

        checkTimeAdapter.onChipClick = SelectionCallback(this, 2)
    }

    /**
     * Rejects a second attach to a different activity: once the wrapper exists, its activity must
     * equal the new one, or checkState throws with the message below.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // resolves the injector component for this fragment
            generatedComponent() as ParkingSlotInjector
        }
    }
}
