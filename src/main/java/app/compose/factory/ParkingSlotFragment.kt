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
import checks.Checks
import com.selvinor.create_quick_book.parking_slot.ParkingSlotViewModel
import components.ComponentSource
import app.ui.card.CardBinding
import app.ui3.SpacingItemDecoration
import helpers.ViewLookup
import injection.FragmentComponentHolder
import injection.InjectedContextWrapper
import injectionsupport.InjectionUtils
import kotlinx.coroutines.launch
import app.aldetec.callbacks.ActivityActionHandler
import app.coupons.CouponFilterAdapter
import app.coupons.FilterItemDiffCallback
import time.DateTime

/**
 * Fragment that holds its own injection component and context wrapper, and keeps the slot index
 * and check-in/out times that it copies into ParkingSlotViewModel.
 */
class ParkingSlotFragment : Fragment(), ComponentSource {

    var componentContext: InjectedContextWrapper? = null
    var disableGetContextFix: Boolean = false

    @Volatile
    var componentManager: FragmentComponentHolder? = null
    val componentManagerLock = Any()
    var injected: Boolean = false

    val viewModel: ParkingSlotViewModel by viewModels()

    var binding: CardBinding? = null
    val checkTimeAdapter = CouponFilterAdapter(FilterItemDiffCallback.INSTANCE, 0)

    var slotIndex: Int = 0
    var checkInTime: DateTime = DateTime.now()
    var checkOutTime: DateTime = DateTime.now()

    var navigation: ActivityActionHandler? = null

    override fun generatedComponent(): Any {
        // Double-checked locking on the @Volatile field means only one FragmentComponentHolder is
        // ever created, even when several threads call this at once.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentHolder(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Before attach this returns null, unless the context fix is disabled. After attach it
        // always returns the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return InjectionUtils.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory())
    }

    fun initializeComponentContext() {
        // The wrapper and the fix flag are set together, once per fragment instance. Both come
        // from the base context.
        if (componentContext == null) {
            componentContext = InjectedContextWrapper(super.getContext(), this)
            disableGetContextFix = InjectionUtils.isContextFixDisabled(super.getContext())
        }
    }

    private fun CardBinding.initRecyclerView() {
        with(rvTime) {
            addItemDecoration(
                SpacingItemDecoration(2131165762, null, null, 0, 0, 2131165769, 6)
            )
            adapter = checkTimeAdapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        // Both onAttach overloads can run for one attach. The flag makes sure the component is
        // resolved only once.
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
        // Tracks which lookup failed, so the exception names the first view that is missing.
        var missingId = 2131362681
        val firstList = ViewLookup.findChildView(view, 2131362681) as RecyclerView?
        if (firstList != null) {
            missingId = 2131362682
            val secondList = ViewLookup.findChildView(view, 2131362682) as RecyclerView?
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
        // The binding belongs to the view. After this point it is null until onCreateView runs
        // again.
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the injected context wrapper, not the plain
        // base context.
        return inflater.cloneInContext(InjectedContextWrapper(inflater, this))
    }

    fun syncTimesToViewModel() {
        val model = viewModel
        model.slotIndex = slotIndex
        model.checkInTime = checkInTime
        model.checkOutTime = checkOutTime
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs before the collectors below are launched, so the view model already holds this
        // fragment's slot and times.
        syncTimesToViewModel()
        // This relies on onCreateView having set the binding; otherwise it throws.
        binding!!.initRecyclerView()

        lifecycleScope.launch(block = ParkingSlotCollector(this, null))

        viewModel.mutableShowNoKioskAlertLiveData.observe(
            viewLifecycleOwner,
            ChangeListenerAdapter(0, SelectionCallback(this, 0))
        )

        viewModel.mutableShowTooManyRequestsAlertLiveData.observe(
            viewLifecycleOwner,
            ChangeListenerAdapter(0, SelectionCallback(this, 1))
        )

        lifecycleScope.launch(block = ParkingSlotStateCollector(this, null))

        checkTimeAdapter.checkAvailableTime = SelectionCallback(this, 2)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // A second attach must reach the same activity as the wrapper that already exists. Any
        // other activity fails this check.
        Checks.checkState(
            wrapper == null || FragmentComponentHolder.findActivity(wrapper) == activity,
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
