package app.paymentsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import app.paymentsummary.PaymentSummaryViewBinding
import app.ui.ViewClickBinder
import app.ui3.LoadingDialogHelper
import com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import app.payment5.SelectPaymentMethodModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

@AndroidEntryPoint
class PaymentSummaryFragment : Fragment(), GeneratedComponentManager<Any> {

    val viewModel: PaymentSummaryViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding!! calls hold only while
     * the view exists.
     */
    var binding: PaymentSummaryViewBinding? = null

    @Inject
    lateinit var progressHelper: LoadingDialogHelper

    var ticketCode: String? = null
    var zoneId: Int? = null
    var ticketNumber: String? = null
    var paymentInfo: SelectCouponModel? = null
    var startDate: String? = null
    var endDate: String? = null
    var amount: String? = null
    var promoCode: String? = null
    var isAutomaticExtension = false
    var isSubscription = false
    var subscriptionEnable = true
    var isTicketExtension = true
    var isDisable = false
    var onSuccessTicket: ((String?) -> Unit)? = null
    var onFinishPay: ((String?, String?) -> Unit)? = null
    var onSuccessApplyCoupon: ((SelectCouponModel?) -> Unit)? = null
    var onDismiss: ((String) -> Unit)? = null
    var onEditCard: ((List<SelectCouponModel>?) -> Unit)? = null

    var isPromoCodeEnable = false

    var paymentCode = ""

    private val paymentResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val cardResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PaymentSummaryResultHandler(this, 1))
    val couponResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PaymentSummaryResultHandler(this, 0))

    /**
     * Sets the switch to isChecked and then installs the listener, so this programmatic change
     * never runs the refetch below.
     */
    private fun setSwitchListener(isChecked: Boolean) {
        // Detach the listener so the programmatic change below does not trigger it
        binding!!.expandBarcode.switchAutomaticExtension.setOnCheckedChangeListener(null)

        binding!!.expandBarcode.switchAutomaticExtension.isChecked = isChecked

        // Any user toggle clears the chosen payment code and the pay button state before the
        // ticket is reloaded.
        binding!!.expandBarcode.switchAutomaticExtension.setOnCheckedChangeListener { _, disable ->
            viewModel.selectedPaymentCode = ""

            isDisable = disable

            viewModel.payButtonState.value = null

            val number = ticketNumber
            // A refetch happens only when the switch turns on, the ticket is not a subscription
            // and a ticket number is known. Passing false as the last argument leaves
            // installmentOptions false after the fetch.
            if (disable && !isSubscription && number != null) {
                val fetchTicket = FetchTicketLambda(
                    viewModel,
                    number,
                    true,
                    isSubscription,
                    zoneId,
                    false
                )
                viewModel.viewModelScope.launch {
                    fetchTicket()
                }
            } else {
                // Turning off, a subscription, or a missing ticket number all clear
                // isTicketExtension without a refetch.
                isTicketExtension = false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentSummaryViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Setup click listeners
     */
    private fun setupClickListeners() {
        val safeBinding = binding!!
        ViewClickBinder.bindClickHandler(safeBinding.couponLayout.root) { openCoupon(); PaymentSummaryDispatcher(this, 22)(null) }
        ViewClickBinder.bindClickHandler(safeBinding.couponCard) { backButtonPressed() }
        ViewClickBinder.bindClickHandler(safeBinding.cardBinding.root) { editCard() }
        // The payment method row lists the wallets to change it (type 0 loads them for the zone, type 17 shows them).
        ViewClickBinder.bindClickHandler(safeBinding.couponBinding.root) { PaymentSummaryDispatcher(this, 0)(null) }
        // The insurance row lists the ticket's insurances while it can change, the one it has ticked (type 11 loads
        // them, type 18 shows them).
        ViewClickBinder.bindClickHandler(safeBinding.valueText) { PaymentSummaryDispatcher(this, 11)(null) }
    }

    /**
     * Pass the fragment's arguments to the ViewModel and start loading the ticket
     */
    private fun populateUI() {
        // The fetch runs in viewModelScope, so it carries on if the view is destroyed. The three
        // values below are set right away and do not wait for it.
        viewModel.let {
            it.selectedPaymentCode = ticketCode
            val number = ticketNumber
            // With no ticket number nothing is fetched, but wallet, summary and total values are
            // still pushed.
            if (number != null) {
                val fetchTicket = FetchTicketLambda(
                    it,
                    number,
                    isAutomaticExtension,
                    isSubscription,
                    zoneId,
                    isTicketExtension
                )
                it.viewModelScope.launch {
                    fetchTicket()
                }
            }
            it.walletState.value = Pair(paymentInfo, isDisable)
            it.paymentSummary.value = Triple(startDate, endDate, promoCode)

            it.totalAmount.value = isPromoCodeEnable
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupClickListeners()

        // Observe ViewModel state changes
        viewModel.apply {
            paymentMethodSelection.observe(viewLifecycleOwner) { if (it != null) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 25)(it)
            }
            walletState.observe(viewLifecycleOwner) { if (it is Pair<*, *>) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 9)(it)
            }
            cardPaymentState.observe(viewLifecycleOwner) { if (it is Triple<*, *, *>) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 15)(it)
            }
            paymentSummary.observe(viewLifecycleOwner) { if (it is Triple<*, *, *>) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 15)(it)
            }
            installmentOptions.observe(viewLifecycleOwner) {
            }
            loadingState.observe(viewLifecycleOwner) { if (it is List<*>) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 17)(it)
            }
            errorState.observe(viewLifecycleOwner) { if (it is List<*>) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 18)(it)
            }
            navigationEvent.observe(viewLifecycleOwner) {
            }
            cardSelected.observe(viewLifecycleOwner) { if (it != null) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 20)(it)
            }
            bankSelected.observe(viewLifecycleOwner) { if (it != null) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 21)(it)
            }
            dialogVisibility.observe(viewLifecycleOwner) { if (it != null) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 26)(it)
            }
            discountAmount.observe(viewLifecycleOwner) {
            }
            taxAmount.observe(viewLifecycleOwner) {
            }
            totalAmount.observe(viewLifecycleOwner) {
            }
            tokenState.observe(viewLifecycleOwner) {
            }
            balanceState.observe(viewLifecycleOwner) { if (it is Boolean) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 4)(it)
            }
            confirmationDialog.observe(viewLifecycleOwner) {
            }
            refreshEvent.observe(viewLifecycleOwner) {
            }
            snackbarMessage.observe(viewLifecycleOwner) { if (it is Pair<*, *>) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 7)(it)
            }
            payButtonState.observe(viewLifecycleOwner) { if (it is SelectPaymentMethodModel) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 8)(it)
            }
            navigationEvent.observe(viewLifecycleOwner) {
            }
            serviceFee.observe(viewLifecycleOwner) {
            }
            successState.observe(viewLifecycleOwner) {
            }
            // The coupon card: the coupon list or an applied coupon's details open; a ticked coupon goes to the host,
            // and the coupon the ticket holds is shown.
            openSelectCoupons.observe(viewLifecycleOwner) { PaymentSummaryDispatcher(this@PaymentSummaryFragment, 27)(it) }
            openCouponDetails.observe(viewLifecycleOwner) { PaymentSummaryDispatcher(this@PaymentSummaryFragment, 1)(it) }
            selectedCoupon.observe(viewLifecycleOwner) { if (it != null) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 6)(it) }
            appliedCoupon.observe(viewLifecycleOwner) { PaymentSummaryDispatcher(this@PaymentSummaryFragment, 9)(it) }
            // The insurance picked in the list goes to the host.
            selectedInsurance.observe(viewLifecycleOwner) { if (it != null) PaymentSummaryDispatcher(this@PaymentSummaryFragment, 19)(it) }
        }

        // Runs last, after the click handlers and observers are attached to the new view.
        populateUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, since the fragment can outlive its view, for example on the
        // back stack.
        binding = null
    }

    private fun editCard() {
        onEditCard?.invoke((viewModel.payButtonState.value as? List<*>)?.filterIsInstance<SelectCouponModel>())
    }

    private fun backButtonPressed() {
        // Checked turns off. Unchecked turns on only for subscriptions, otherwise nothing changes.
        // Neither path starts a refetch.
        val isChecked = binding!!.expandBarcode.switchAutomaticExtension.isChecked

        if (isChecked) {
            setSwitchListener(false)
        } else if (isSubscription) {
            setSwitchListener(true)
        }
    }

    private fun openCoupon() {
        // Launched in viewModelScope, so leaving the screen does not cancel the tracking call.
        viewModel.viewModelScope.launch {
            OpenCouponLambda(viewModel).invoke()
        }
    }

    /** The host's callbacks (sections.TicketSectionBinder): a method chosen, a method with the points switch, a coupon, the points switch. */
    var onTicketAccepted: ((SelectPaymentMethodModel) -> Unit)? = null
    var onPaymentResult: ((SelectPaymentMethodModel, Boolean) -> Unit)? = null
    var onCouponApplied: ((SelectCouponModel) -> Unit)? = null
    var onCheckoutClick: ((Boolean) -> Unit)? = null

    /**
     * The host puts the points switch to [isChecked] (GalvaTixHandler 8: a change the ticket service refused): the
     * method shown is selected again with it, so types 20/21 set the switch without handing it on.
     */
    fun setSwitchChecked(isChecked: Boolean) {
        viewModel.paymentMethodSelection.value?.let { viewModel.selectPaymentMethod(it, isChecked, isSubscription, zoneId) }
    }

    /** The coupon the ticket holds (its card opens its details), whether it can be removed, and the host's tag. */
    var selectedCard: SelectCouponModel? = null
    var couponRemovable = true
    var pendingText: String? = null

    /** The ticket's insurance type and whether its insurance can still change (GalvaTixHandler mode 7). */
    var insuranceType: String? = null
    var isPromoEnabled = false

    /** The ticket's insurance type, as the summary's insurance handlers (type 11, TicketScreenHandler 17) name it. */
    var originalPrice: String?
        get() = insuranceType
        set(value) { insuranceType = value }

    // Its component comes from the host activity's, so `by viewModels()` gets the app's view-model factory.
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
