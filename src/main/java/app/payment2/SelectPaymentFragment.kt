/*
 * Hosts the Compose payment-method and coupon picker, seeds the view model's UI state from the
 * fragment arguments and passes the user's choices to host callbacks. Attach wraps the context and
 * runs inject once, so selectPaymentNavigation and the Hilt view-model factory are ready before
 * the view is built. The view watches flags in uiState through LaunchedEffects and opens the PIN,
 * coupon list or coupon details screens with activity-result launchers whose results write back
 * into uiStateFlow. Pay runs CouponStateUpdater, which may set goToPin. A RESULT_OK from the PIN
 * sets applyButtonPayListener, and that effect hands method, coupon and points to onPriceChange.
 */
package app.payment2

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.InstallationIdProvider
import app.common.util.SdkUtils
import app.R
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import app.core2.ActivityComponent
import app.coupon2.SelectCouponModel
import com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import androidx.compose.runtime.collectAsState
import app.payment2.PaymentInjector
import app.payment5.SelectPaymentMethodModel
import app.startup.Button2.AppTheme
import com.selvinor.terms_and_conditions.TermsAndConditionsActivity

/**
 * Fragment that manages its own injection component and wraps its context in
 * ContextWrapper. Fields are set up on attach, not in the constructor.
 */
class SelectPaymentFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Assigned only in inject(), so reading it before the first attach throws
     * UninitializedPropertyAccessException. onTerms and PaymentPinLauncher touch it bare to
     * trigger that check.
     */
    lateinit var selectPaymentNavigation: InstallationIdProvider

    /**
     * Created lazily on first access through defaultViewModelProviderFactory, which is overridden
     * below to use Hilt's fragment factory.
     */
    val viewModel: SelectPaymentAndCouponViewModel2 by viewModels()

    /** The view model under the call form that the picker's hosts and callbacks use. */
    @JvmName("viewModelOf")
    fun getViewModel(): SelectPaymentAndCouponViewModel2 = viewModel

    /**
     * These vars are read at call time with ?.invoke, so a host can set them any time before they
     * fire, and an unset one is skipped. onCouponClick receives the payment method, both from the
     * card and when loading completes.
     */
    var onCouponClick: ((SelectPaymentMethodModel) -> Unit)? = null
    var onPaymentClick: ((SelectCouponModel?) -> Unit)? = null
    var onDismiss: ((Boolean) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var paymentState: SelectCouponModel? = null
    var onPriceChange: ((Triple<SelectPaymentMethodModel?, SelectCouponModel?, Boolean>) -> Unit)? = null
    var couponState: SelectCouponModel? = null
    /** The third button (its text is the THIRD_BUTTON_TEXT_KEY argument). */
    var onThirdClick: (() -> Unit)? = null
    /** Runs once the choices are loaded and handed to the other callbacks. */
    var onLoaded: (() -> Unit)? = null

    /** The PIN screen of a payment; RESULT_OK lets the pay go on. */
    private val pinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.uiStateFlow.update { it.copy(applyButtonPayListener = true) }
    }

    /** The coupon list; RESULT_OK brings the chosen coupon (COUPON_DATA), which goes to the state and the host. */
    private val couponLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            val coupon = result.data?.getParcelableExtra<Parcelable>("COUPON_DATA") as? SelectCouponModel
            // A missing extra, or one of another type, makes the cast yield null; that clears the
            // coupon in the state and reaches the host as null.
            viewModel.updateCoupon(coupon)
            onPaymentClick?.invoke(coupon)
        }
    }

    /**
     * The details of the applied coupon; a coupon that comes back no longer selected (removed) leaves the state
     * (kept for a Qiqo payment with an entity), and the host is told of no coupon.
     */
    private val couponDetailsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            val coupon = result.data?.getParcelableExtra<Parcelable>("COUPON_DATA") as? SelectCouponModel
            val state = viewModel.uiStateFlow
            // With an unselected coupon, isQiqo false clears it, and isQiqo true with a null or
            // empty ticketUuid also clears it; isQiqo true with a ticketUuid set keeps it. The
            // host gets null on every RESULT_OK either way.
            if (coupon != null && !coupon.isSelected && (!state.value.isQiqo || state.value.ticketUuid.isNullOrEmpty())) viewModel.updateCoupon(null)
            onPaymentClick?.invoke(null)
        }
    }

    private var contextWrapper: ContextWrapper? = null

    /**
     * Returns null only while no base context is attached and contextInjected is false. Otherwise
     * it builds the wrapper if needed and returns it, so with contextInjected true the wrapper is
     * still returned after the base context is gone.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            contextWrapper()
            contextWrapper
        }
    }

    private var contextInjected = false

    /**
     * Fragment.onAttach(Context) also calls onAttach(Activity) when the host has an activity, so
     * both overloads may run. contextWrapper() and inject() are guarded and do their work only on
     * the first call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextWrapper()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // A later attach must come from the activity the existing wrapper belongs to; otherwise
        // the check fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        contextWrapper()
        inject()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return content {
            val state = viewModel.uiState.collectAsState()
            // Pay goes through the app PIN first when the method asks for it (CouponStateUpdater sets goToPin).
            LaunchedEffect(state.value.goToPin) { PaymentPinLauncher(this@SelectPaymentFragment, requireContext(), pinLauncher, state)() }
            // Pay passed (with its PIN where needed): the host gets the chosen method, coupon and points.
            LaunchedEffect(state.value.applyButtonPayListener) {
                // The effect also starts on first composition and when the flag returns to false,
                // so only a true value reaches the host.
                if (state.value.applyButtonPayListener) {
                    viewModel.resetState()
                    onPriceChange?.invoke(Triple(state.value.currentPaymentMethod, state.value.currentCoupon, state.value.isPointUsed))
                }
            }
            // Restarts for each new goToDetailCoupon value, which onOpenCoupons sets when a coupon
            // is applied; the result comes back through couponDetailsLauncher.
            LaunchedEffect(state.value.goToDetailCoupon) { OpenCouponDetailsLambda(this@SelectPaymentFragment, couponDetailsLauncher, state).invoke() }
            // The coupon card opens the member's coupons for this entity; the coupon chosen there comes back.
            LaunchedEffect(state.value.goToCouponList) { OpenCouponsLambda(state, requireContext(), this@SelectPaymentFragment, couponLauncher).invoke() }
            AppTheme {
                // Several card callbacks just forward to the host vars. onDismiss first stores
                // isPointUsed in the state, and onRefresh reloads payment types for the state's
                // current locationId. For example, with no coupon, ticketUuid t1, entityType e and
                // locationId 7, onOpenCoupons sets goToCouponList to (t1, e, "7"), with the id
                // turned into a string.
                CardViewContent(
                    onCouponClick = {
                        onCouponClick?.invoke(it)
                    },
                    onPaymentClick = {
                        onPaymentClick?.invoke(it)
                    },
                    onDismiss = {
                        viewModel.uiStateFlow.update { state -> state.copy(isPointUsed = it) }
                        onDismiss?.invoke(it)
                    },
                    onEvent = {
                        viewModel.handleEvent(it)
                    },
                    onError = {
                    },
                    onPriceChange = {
                        viewModel.viewModelScope.launch { CouponStateUpdater(viewModel)(this) }
                    },
                    onCancel = {
                        onCancel?.invoke()
                    },
                    onRefresh = { viewModel.selectPaymentType(viewModel.uiState.value.locationId) },
                    onThirdClick = { onThirdClick?.invoke() },
                    onTerms = { selectPaymentNavigation; TermsAndConditionsActivity.start(requireActivity()) },
                    // An applied coupon opens its details; without one, the coupon list opens.
                    onOpenCoupons = { viewModel.uiStateFlow.update { if (it.currentCoupon != null) it.copy(goToDetailCoupon = Triple(true, it.currentCoupon, it.isCouponRemovable)) else it.copy(goToCouponList = Triple(it.ticketUuid, it.entityType, it.locationId.toString())) } },
                    couponState = couponState,
                    state = viewModel.uiState.collectAsState().value
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ?: defaults cover a null arguments bundle. A missing key already gets the same
        // default from the getter, so LOCATION_ID falls back to 0 and the flags fall back to
        // false.
        val locationId = arguments?.getInt("LOCATION_ID", 0) ?: 0
        val isQiqoWalletEnable = arguments?.getBoolean("IS_QIQO", false) ?: false
        val entityUuid = arguments?.getString("ENTITY_UUID", null)
        val entityType = arguments?.getString("ENTITY_TYPE", null)
        val isCouponApplied = arguments?.getBoolean("IS_COUPON_APPLIED", false) ?: false
        val isReservation = arguments?.getBoolean("IS_RESERVATION", false) ?: false
        // From TIRAMISU on, the typed getParcelable is used. Older versions use the deprecated
        // untyped call with a safe cast, so a wrong type gives null there.
        val coupon: SelectCouponModel? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    "COUPON_DATA",
                    SelectCouponModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>("COUPON_DATA") as? SelectCouponModel
            }
        val isCancelButtonEnabled = arguments?.getBoolean("IS_CANCEL_BUTTON_ENABLED_KEY", false) ?: false
        val cancelButtonText = arguments?.getString("CANCEL_BUTTON_TEXT_KEY", "") ?: ""
        // Merges into the existing state rather than replacing it. payButtonText keeps any text
        // already set, such as by updateLabel, and only an empty one gets the default pay string.
        // IS_QIQO lands in isWalletHavePointsFeatures.
        viewModel.uiStateFlow.update {
            it.copy(
                locationId = locationId,
                ticketUuid = entityUuid,
                entityType = entityType,
                currentCoupon = coupon,
                cancelButtonText = cancelButtonText,
                cancelButtonEnabled = isCancelButtonEnabled,
                isCouponApplied = isCouponApplied,
                isReservation = isReservation,
                isWalletHavePointsFeatures = isQiqoWalletEnable,
                thirdButtonText = arguments?.getString("THIRD_BUTTON_TEXT_KEY"),
                payButtonText = it.payButtonText.ifEmpty { getString(R.string.select_payment_pay) }
            )
        }
        // Once the choices are loaded, the host gets the chosen method, coupon and points, then the load itself.
        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull skips states without a load result, and distinctUntilChanged stops an
            // unchanged triple from being re-sent on unrelated updates. Collection follows the
            // view lifecycle. The host is told in order: method (only when non-null), coupon,
            // points, then onLoaded.
            viewModel.uiState.mapNotNull { it.isLoadDataComplete }.distinctUntilChanged().collect { (method, coupon, isPointUsed) ->
                method?.let { onCouponClick?.invoke(it) }
                onPaymentClick?.invoke(coupon)
                onDismiss?.invoke(isPointUsed)
                onLoaded?.invoke()
            }
        }
        // IS_QIQO picks the first load. With it, the argument coupon is applied in the view
        // model's scope; without it, payment types are loaded for the location.
        if (isQiqoWalletEnable) {
            viewModel.viewModelScope.launch {
                viewModel.applyCoupon(coupon)
            }
        } else {
            viewModel.selectPaymentType(locationId)
        }
    }

    /**
     * Sets the pay label from a caption and an amount: i = 15000 and string "Pay" give "Pay "
     * followed by SdkUtils.formatIdr(15000). A null amount stores currentFee as 0.
     */
    fun updateLabel(i: Int?, string: String) {
        viewModel.uiStateFlow.update {
            it.copy(payButtonText = "$string ${SdkUtils.formatIdr(i)}", currentFee = i ?: 0)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater with the component's context wrapper, so inflated views see a
        // wrapped context like getContext() returns.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    /**
     * Only the first call builds the wrapper and reads the flag, so repeated attaches keep the
     * first wrapper.
     */
    fun contextWrapper() {
        if (contextWrapper == null) {
            val super_getContext = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(super_getContext, this)
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super_getContext)
        }
    }

    /**
     * Runs once per instance because of injectionInitialized. The casts throw ClassCastException
     * unless the component is both a PaymentInjector and an ActivityComponent.
     */
    fun inject() {
        if (!injectionInitialized) {
            injectionInitialized = true
            // The component must be this fragment's injector
            (generatedComponent() as PaymentInjector) as ActivityComponent
            selectPaymentNavigation = InstallationIdProvider(0)
        }
    }

    private var injectionInitialized = false
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock = Object()

}
