/*
 * Shows a parking-ticket payment summary and ties it to RegularTicketPaymentViewModel. Hilt's
 * FragmentComponentManager supplies a wrapped context, a wrapped layout inflater and the component
 * that inject() reads, and onAttach sets these up before any view exists. onCreateView resolves
 * the required child views into an ExpandBarcodeBinding. onViewCreated subscribes each view-model
 * stream to a RegularTicketPaymentHandler for the view's lifetime, then pushes the ticket data
 * held in regularTicketPaymentRequiredData into the view model. A countdown timer runs only
 * between onResume and onPause.
 */
package ticketpayment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textview.MaterialTextView
import com.selvinor.regular_parking_ticket.RegularTicketPaymentViewModel
import app.InstallationIdProvider
import app.charging.session.ActivityCountDownTimer
import app.compose.factory.ChangeListenerAdapter
import app.core2.ActivityComponent
import app.payment.data.RegularTicketPaymentRequiredData
import app.startup.Button2
import app.widget.applyCardStyle
import app.work.ExpandBarcodeBinding
import app.payment2.SelectPaymentFragment
import binding.LoyaltyItemBinding
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.Preconditions
import androidx.viewbinding.ViewBindings
import ticketpayment.TicketPaymentInjector
import ticketpayment.RegularTicketPaymentHandler

/**
 * Implements GeneratedComponentManager by delegating to one FragmentComponentManager that is
 * created on first use in componentManager().
 */
class RegularTicketPaymentFragment : Fragment(), GeneratedComponentManager<Any> {

    /** The payment panel (id 13 of RegularTicketPaymentHandler builds it). */
    var formatter: SelectPaymentFragment? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; other code reads it through the binding
     * getter.
     */
    private var _binding: ExpandBarcodeBinding? = null

    /**
     * The component is built lazily on the first call; inject() casts the result to its injector
     * types.
     */
    override fun generatedComponent() =
        componentManager().generatedComponent()

    /**
     * Returns null while the fragment has no base context and injectionReady is false, so a
     * detached fragment reports no context; otherwise the wrapper is created if needed and
     * returned, and when injectionReady is true the wrapper already built is still returned after
     * the base context is gone.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !injectionReady) {
            null
        } else {
            initContextWrapper()
            contextWrapper
        }
    }

    /**
     * Wraps the default factory with Hilt's fragment factory, so the viewModels() delegate below
     * gets its view model through that wrapped factory.
     */
    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * checkState throws an IllegalStateException if a wrapper already exists for a different
     * activity; on the first attach no wrapper exists yet and the check passes.
     */
    override fun onAttach(activity: android.app.Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        // Both onAttach overloads can reach inject(); the injected flag turns the second call into
        // a no-op.
        inject()
    }

    /**
     * Inflates through a clone bound to the component's context wrapper, so views created from
     * this inflater get that wrapper as their context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(2131558529, container, false)

        // Required views are looked up in turn; the first missing one fails with its resource name.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

        // The nested root is found first because the lookups that follow, up to the
        // LoyaltyItemBinding, search inside it.
        val loyaltyRoot = ViewBindings.findChildViewById<View>(view, 2131362096)
            ?: throw missingView(view, 2131362096)
        // A lookup whose result is not stored only checks that the view is present, so a layout
        // that lacks it fails here instead of later.
        ViewBindings.findChildViewById<Barrier>(loyaltyRoot, 2131361904)
            ?: throw missingView(loyaltyRoot, 2131361904)
        ViewBindings.findChildViewById<ConstraintLayout>(loyaltyRoot, 2131362007)
            ?: throw missingView(loyaltyRoot, 2131362007)
        val headerCard = ViewBindings.findChildViewById<MaterialCardView>(loyaltyRoot, 2131362075)
            ?: throw missingView(loyaltyRoot, 2131362075)
        val divider = ViewBindings.findChildViewById<MaterialDivider>(loyaltyRoot, 2131362116)
            ?: throw missingView(loyaltyRoot, 2131362116)
        ViewBindings.findChildViewById<MaterialDivider>(loyaltyRoot, 2131362117)
            ?: throw missingView(loyaltyRoot, 2131362117)
        ViewBindings.findChildViewById<MaterialDivider>(loyaltyRoot, 2131362118)
            ?: throw missingView(loyaltyRoot, 2131362118)
        ViewBindings.findChildViewById<MaterialDivider>(loyaltyRoot, 2131362132)
            ?: throw missingView(loyaltyRoot, 2131362132)
        ViewBindings.findChildViewById<MaterialCardView>(loyaltyRoot, 2131362136)
            ?: throw missingView(loyaltyRoot, 2131362136)
        ViewBindings.findChildViewById<MaterialCardView>(loyaltyRoot, 2131362137)
            ?: throw missingView(loyaltyRoot, 2131362137)
        ViewBindings.findChildViewById<Guideline>(loyaltyRoot, 2131362257)
            ?: throw missingView(loyaltyRoot, 2131362257)
        val startIcon = ViewBindings.findChildViewById<ImageView>(loyaltyRoot, 2131362350)
            ?: throw missingView(loyaltyRoot, 2131362350)
        val endIcon = ViewBindings.findChildViewById<ImageView>(loyaltyRoot, 2131362372)
            ?: throw missingView(loyaltyRoot, 2131362372)
        ViewBindings.findChildViewById<LinearLayout>(loyaltyRoot, 2131362432)
            ?: throw missingView(loyaltyRoot, 2131362432)
        ViewBindings.findChildViewById<LinearLayout>(loyaltyRoot, 2131362433)
            ?: throw missingView(loyaltyRoot, 2131362433)
        ViewBindings.findChildViewById<LinearLayout>(loyaltyRoot, 2131362441)
            ?: throw missingView(loyaltyRoot, 2131362441)
        ViewBindings.findChildViewById<LinearLayout>(loyaltyRoot, 2131362462)
            ?: throw missingView(loyaltyRoot, 2131362462)
        val itemsLayout = ViewBindings.findChildViewById<LinearLayout>(loyaltyRoot, 2131362464)
            ?: throw missingView(loyaltyRoot, 2131362464)
        val detailCard = ViewBindings.findChildViewById<MaterialCardView>(loyaltyRoot, 2131362831)
            ?: throw missingView(loyaltyRoot, 2131362831)
        val firstLabel = ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131362879)
            ?: throw missingView(loyaltyRoot, 2131362879)
        val secondLabel = ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131362880)
            ?: throw missingView(loyaltyRoot, 2131362880)
        val thirdLabel = ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131362881)
            ?: throw missingView(loyaltyRoot, 2131362881)
        val fourthLabel = ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131362882)
            ?: throw missingView(loyaltyRoot, 2131362882)
        ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131362901)
            ?: throw missingView(loyaltyRoot, 2131362901)
        val fifthLabel = ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131362902)
            ?: throw missingView(loyaltyRoot, 2131362902)
        ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131362922)
            ?: throw missingView(loyaltyRoot, 2131362922)
        ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131362950)
            ?: throw missingView(loyaltyRoot, 2131362950)
        ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131362953)
            ?: throw missingView(loyaltyRoot, 2131362953)
        val sixthLabel = ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131362954)
            ?: throw missingView(loyaltyRoot, 2131362954)
        ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131362999)
            ?: throw missingView(loyaltyRoot, 2131362999)
        val seventhLabel = ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131363001)
            ?: throw missingView(loyaltyRoot, 2131363001)
        val eighthLabel = ViewBindings.findChildViewById<MaterialTextView>(loyaltyRoot, 2131363007)
            ?: throw missingView(loyaltyRoot, 2131363007)
        ViewBindings.findChildViewById<View>(loyaltyRoot, 2131363033)
            ?: throw missingView(loyaltyRoot, 2131363033)
        // Takes the nested root and fourteen child views in this order; the nested root must be a
        // ConstraintLayout, otherwise the cast throws a ClassCastException.
        val loyalty = LoyaltyItemBinding(
            loyaltyRoot as ConstraintLayout, headerCard, divider, startIcon, endIcon, itemsLayout,
            detailCard, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel,
            seventhLabel, eighthLabel
        )
        // These last three lookups search the outer layout again, not the nested root.
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, 2131362239)
            ?: throw missingView(view, 2131362239)
        ViewBindings.findChildViewById<NestedScrollView>(view, 2131362780)
            ?: throw missingView(view, 2131362780)
        val headerText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362924)
            ?: throw missingView(view, 2131362924)
        // The outer root must be a ConstraintLayout for this cast to succeed.
        _binding = ExpandBarcodeBinding(view as ConstraintLayout, loyalty, fragmentContainer, headerText, 3)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any read of binding throws until the next onCreateView; observers registered
        // with viewLifecycleOwner end together with the view.
        _binding = null

    }

    override fun onPause() {
        super.onPause()
        // paymentExpiredCountDown is lateinit, and it is assigned in onResume, which the lifecycle
        // runs before onPause.
        paymentExpiredCountDown.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A new timer is built from the full countDownMillis on every resume, so paused time is
        // not carried over: with the default 30_000 ms, pausing after 20 s and then resuming gives
        // another 30 s, not 10 s.
        paymentExpiredCountDown = ActivityCountDownTimer(this, 2, countDownMillis)
        paymentExpiredCountDown.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setTitle(getString(R.string.parking_ticket_summary))
        // binding can be read here because onViewCreated runs after onCreateView has set it.
        applyCardStyle(
            (binding.layoutTicketDetail as LoyaltyItemBinding).detailCard,
            requireActivity(),
            (binding.layoutTicketDetail as LoyaltyItemBinding).divider
        )
        // All observers are registered before setupData, so the values that setupData writes into
        // ticketState and showToastEvent reach handlers that are already attached to this view.
        loadTicketState()
        loadNavigateEvent()
        loadShowErrorEvent()
        loadPaymentSuccessEvent()
        loadPaymentFailureEvent()
        loadDismissEvent()
        loadRetryEvent()
        loadRefreshSignal()
        loadShowToastEvent()
        loadScanStartEvent()
        loadScanResultEvent()
        loadOpenTermsEvent()
        loadOpenWalletEvent()
        loadBackEvent()
        setupData()
    }

    private fun loadShowToastEvent() {
        // Each load method pairs one view-model stream with a RegularTicketPaymentHandler chosen
        // by the number passed along with this fragment, and it is bound to viewLifecycleOwner.
        viewModel.showToastEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 13)))
    }

    private fun loadTicketState() {
        viewModel.ticketState.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 0)))
    }

    private fun loadNavigateEvent() {
        viewModel.navigateEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 14)))
    }

    private fun loadShowErrorEvent() {
        viewModel.showErrorEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 15)))
    }

    private fun loadPaymentSuccessEvent() {
        viewModel.paymentSuccessEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 16)))
    }

    private fun loadPaymentFailureEvent() {
        viewModel.paymentFailureEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 17)))
    }

    private fun loadDismissEvent() {
        viewModel.dismissEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 1)))
    }

    private fun loadRetryEvent() {
        viewModel.retryEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 2)))
    }

    private fun loadRefreshSignal() {
        // This is the only observer whose handler is built from the view model and the fragment
        // rather than from a number.
        viewModel.refreshSignal.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(viewModel, this)))
    }

    private fun loadScanStartEvent() {
        viewModel.scanStartEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 9)))
    }

    private fun loadScanResultEvent() {
        viewModel.scanResultEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 10)))
    }

    private fun loadOpenTermsEvent() {
        viewModel.openTermsEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 11)))
    }

    private fun loadBackEvent() {
        viewModel.backEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 4)))
    }

    private fun loadOpenWalletEvent() {
        viewModel.openWalletEvent.observe(viewLifecycleOwner, ChangeListenerAdapter(7, RegularTicketPaymentHandler(this, 12)))
    }

    /**
     * Its body runs once per fragment instance, however many times onAttach calls it.
     */
    fun inject() {
        if (!injected) {
            injected = true
            // The generated component has to be this fragment's injector.
            generatedComponent() as TicketPaymentInjector as ActivityComponent
            // Assigned here during attach, so it is set before any view is created.
            this.regularTicketPaymentNavigation = InstallationIdProvider(0)
        }
    }

    /**
     * Creates the wrapper only once, so later calls keep the first wrapper. injectionReady comes
     * from Hilt's getContext-fix flag and decides whether getContext may return the wrapper while
     * no base context exists.
     */
    private fun initContextWrapper() {
        if (contextWrapper == null) {
            val baseContext = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this)
            injectionReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun componentManager(): FragmentComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Guards inject() against repeated onAttach calls.
     */
    private var injected = false

    /**
     * Valid only while a view exists; reading it before onCreateView or after onDestroyView throws
     * a NullPointerException.
     */
    internal val binding: ExpandBarcodeBinding
        get() = _binding!!

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var contextWrapper: ContextWrapper? = null
    internal var regularTicketPaymentNavigation: InstallationIdProvider? = null
    private var injectionReady = false

    /**
     * Input for setupData; it affects the view only if assigned before onViewCreated runs.
     */
    internal var regularTicketPaymentRequiredData: RegularTicketPaymentRequiredData? = null

    internal lateinit var paymentExpiredCountDown: ActivityCountDownTimer
    /**
     * Read at each onResume, so a change takes effect at the next resume and not on a timer
     * already running.
     */
    internal var countDownMillis = 30_000L
    /**
     * Created on first access through defaultViewModelProviderFactory and scoped to this fragment.
     */
    val viewModel: RegularTicketPaymentViewModel by viewModels()

    /**
     * Copies the fragment's required data into the view model and derives the first ticket view
     * state from it; when the data is null, nothing is written.
     */
    private fun setupData(){
        viewModel.apply {
            this@RegularTicketPaymentFragment.regularTicketPaymentRequiredData?.let { requiredData ->
                regularTicketPaymentRequiredData = requiredData

                requiredData.apply {
                    // couponCode is null when no selectCouponModel is present; insuranceProvider
                    // is passed as insuranceName.
                    ticketState.value = RegularTicketDetailsViewData(
                        locationName = locationName,
                        checkInTime = checkInTime,
                        checkOutTime = checkOutTime,
                        ticketNumber = ticketNumber,
                        insuranceName = insuranceProvider,
                        insuranceUrl = insuranceUrl,
                        vehicleType = vehicleType,
                        duration = duration,
                        couponCode = selectCouponModel?.couponCode,
                        parkingFee = parkingFee,
                    )
                    // A missing locationId is sent as 0: locationId null, isCouponApplied true and
                    // coupon model c give Triple(0, true, c).
                    showToastEvent.value = Triple(locationId ?: 0, isCouponApplied, selectCouponModel)
                }
            }
        }

    }

}
