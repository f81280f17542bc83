/*
 * Hosts a screen for choosing check-in and check-out times inside a Hilt-managed fragment. On
 * attach, it builds a wrapped context and, once, a fragment component. onCreateView inflates the
 * layout, checks each required child and keeps them in binding until onDestroyView clears it.
 * onViewCreated seeds the view model with checkInDate and checkOutDate, then registers
 * SelectBookingTimeLambda observers and row click handlers, each tagged with a kind number that
 * picks its action. Those lambdas read binding, call the three hook fields and write the two date
 * fields back, so they depend on the view existing between onCreateView and onDestroyView.
 */
package selectbooking.ui

import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.flags.FragmentGetContextFix
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.ViewClickBinder
import binding.ActivityBinding
import org.threeten.bp.LocalDateTime
import com.selvinor.R
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textview.MaterialTextView
import com.selvinor.select_booking_time.SelectBookingTimeViewModel

class SelectBookingTimeFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Wrapped context handed out by getContext; ensureComponentManager creates it on first use and
     * reuses it afterwards.
     */
    var contextWrapper: ContextWrapper? = null
    /**
     * Set from FragmentGetContextFix inside ensureComponentManager; when true, getContext goes on
     * returning the wrapper even after the base context is gone.
     */
    var hasBaseContext = false
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    var component: FragmentComponentManager? = null
    val lock = Any()
    var injectionDone = false
    /**
     * Non-null only while the view exists: onCreateView sets it and onDestroyView clears it, so
     * any binding!! reader outside that window throws.
     */
    var binding: ActivityBinding? = null
    /**
     * Resolved lazily on first access, which goes through defaultViewModelProviderFactory below.
     */
    val viewModel: SelectBookingTimeViewModel by viewModels()
    /**
     * Pushed into the view model in onViewCreated; SelectBookingTimeLambda overwrites both fields
     * each time it displays a date, so a recreated view of the same fragment instance starts from
     * the last shown dates.
     */
    var checkInDate: LocalDateTime = LocalDateTime.now()
    var checkOutDate: LocalDateTime = LocalDateTime.now()
    /**
     * Optional hooks called by SelectBookingTimeLambda: onCancel before either picker opens, the
     * date hooks after a valid check-in or check-out choice; a null hook is simply skipped.
     */
    var onCancel: (() -> Unit)? = null
    var onPrimaryDateSelected: ((LocalDateTime) -> Unit)? = null
    var onSecondaryDateSelected: ((LocalDateTime) -> Unit)? = null

    /**
     * Double-checked locking builds the manager at most once even when threads race, and later
     * calls skip the lock entirely.
     */
    override fun generatedComponent(): Any {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = FragmentComponentManager(this)
                }
            }
        }
        return component!!.generatedComponent()
    }

    /**
     * Returns null before attach unless hasBaseContext is set; otherwise it returns the wrapper,
     * creating it first if needed.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasBaseContext) {
            return null
        }
        ensureComponentManager()
        return contextWrapper
    }

    /**
     * Routes viewModels() through the Hilt factory, which is given the fragment's own default
     * factory to fall back on.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Only the first call, while contextWrapper is still null, builds the wrapper around the
     * current base context; later calls do nothing.
     */
    fun ensureComponentManager() {
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * The wrapper is built before injection so the component can use it; injectionDone limits
     * injection to one run even though both onAttach overloads may be called.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        if (!injectionDone) {
            injectionDone = true
            // The generated component must be this fragment's injector.
            generatedComponent() as SelectBookingTimeFragmentInjector
        }
    }

    /**
     * Inflates without attaching to container, then looks up each required child in a fixed order;
     * the first absent child stops the chain and falls through to the throw below.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_select_booking_time, container, false)
        val root = view as ConstraintLayout
        // Looks up every required child; id keeps the one that was not found.
        var id = 2131362119
        val bottomDivider = ViewBindings.findChildViewById<View>(view, R.id.booking_bottom_divider) as MaterialDivider?
        if (bottomDivider != null) {
            id = 2131362120
            val topDivider = ViewBindings.findChildViewById<View>(view, R.id.booking_top_divider) as MaterialDivider?
            if (topDivider != null) {
                id = 2131362257
                if ((ViewBindings.findChildViewById<View>(view, R.id.booking_start_guideline) as Guideline?) != null) {
                    id = 2131362258
                    if ((ViewBindings.findChildViewById<View>(view, R.id.booking_end_guideline) as Guideline?) != null) {
                        id = 2131362357
                        val checkInIcon = ViewBindings.findChildViewById<View>(view, R.id.booking_check_in_icon) as ImageView?
                        if (checkInIcon != null) {
                            id = 2131362358
                            val checkOutIcon = ViewBindings.findChildViewById<View>(view, R.id.booking_check_out_icon) as ImageView?
                            if (checkOutIcon != null) {
                                id = 2131362432
                                val checkInContainer = ViewBindings.findChildViewById<View>(view, R.id.booking_check_in_row) as LinearLayout?
                                if (checkInContainer != null) {
                                    id = 2131362433
                                    val checkOutContainer = ViewBindings.findChildViewById<View>(view, R.id.booking_check_out_row) as LinearLayout?
                                    if (checkOutContainer != null) {
                                        id = 2131362879
                                        val checkInDateText = ViewBindings.findChildViewById<View>(view, R.id.booking_check_in_date) as MaterialTextView?
                                        if (checkInDateText != null) {
                                            id = 2131362880
                                            val checkInTimeText = ViewBindings.findChildViewById<View>(view, R.id.booking_check_in_time) as MaterialTextView?
                                            if (checkInTimeText != null) {
                                                id = 2131362881
                                                val checkOutDateText = ViewBindings.findChildViewById<View>(view, R.id.booking_check_out_date) as MaterialTextView?
                                                if (checkOutDateText != null) {
                                                    id = 2131362882
                                                    val checkOutTimeText = ViewBindings.findChildViewById<View>(view, R.id.booking_check_out_time) as MaterialTextView?
                                                    if (checkOutTimeText != null) {
                                                        binding = ActivityBinding(
                                                            root, root, bottomDivider, topDivider, checkInIcon,
                                                            checkOutIcon, checkInContainer, checkOutContainer,
                                                            checkInDateText, checkInTimeText, checkOutDateText,
                                                            checkOutTimeText, 2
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
            }
        }
        // Reached only when a lookup returned null. For example, if the check-in icon is missing,
        // id still holds the value assigned just before that lookup, and its resource name goes
        // into the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Drops the view references so the fragment does not hold a destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Clones the inflater onto a component-manager wrapper so that views this fragment inflates
     * see the wrapped context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Kinds 0 and 5 fill in the check-in and check-out rows, 6 and 7 highlight one row, 8 and 9
     * open the pickers, 10 and 11 show error dialogs, and 12 and 13 report the chosen dates to the
     * hooks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = viewModel
        model.selectedStart.setValue(checkInDate)
        model.selectedEnd.setValue(checkOutDate)
        model.loadingState.setValue(Any())
        viewModel.selectedStart.observe(viewLifecycleOwner, SelectBookingTimeLambda(this, 0))
        viewModel.selectedEnd.observe(viewLifecycleOwner, SelectBookingTimeLambda(this, 5))
        viewModel.loadingState.observe(viewLifecycleOwner, SelectBookingTimeLambda(this, 6))
        viewModel.checkOutSelectEvent.observe(viewLifecycleOwner, SelectBookingTimeLambda(this, 7))
        viewModel.confirmEvent.observe(viewLifecycleOwner, SelectBookingTimeLambda(this, 8))
        viewModel.checkOutConfirmEvent.observe(viewLifecycleOwner, SelectBookingTimeLambda(this, 9))
        viewModel.priceResult.observe(viewLifecycleOwner, SelectBookingTimeLambda(this, 10))
        viewModel.availabilityResult.observe(viewLifecycleOwner, SelectBookingTimeLambda(this, 11))
        viewModel.dateSelectedEvent.observe(viewLifecycleOwner, SelectBookingTimeLambda(this, 12))
        viewModel.navigateEvent.observe(viewLifecycleOwner, SelectBookingTimeLambda(this, 13))
        // Row taps map to kinds 1 and 2, which start the check-in and check-out flows.
        ViewClickBinder.bindClickHandler(
            binding!!.checkInContainer as LinearLayout, SelectBookingTimeLambda(this, 1)
        )
        ViewClickBinder.bindClickHandler(
            binding!!.checkOutContainer as LinearLayout, SelectBookingTimeLambda(this, 2)
        )
    }

    /**
     * Rejects reattachment to a different activity while an older wrapper exists, then runs the
     * same one-time setup as the Context overload.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        dagger.hilt.internal.Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentManager()
        if (!injectionDone) {
            injectionDone = true
            generatedComponent() as SelectBookingTimeFragmentInjector
        }
    }
}
