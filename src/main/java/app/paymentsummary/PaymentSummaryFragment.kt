package app.paymentsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.d0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import app.databinding.PaymentSummaryBinding
import app.ui.ViewClickBinder
import app.progress.ProgressDialogHelper
import com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PaymentSummaryFragment : Fragment() {

    val viewModel: PaymentSummaryViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding!! calls hold only while
     * the view exists.
     */
    var binding: PaymentSummaryBinding? = null

    @Inject
    lateinit var progressHelper: ProgressDialogHelper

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
    var onDismiss: ((Boolean?) -> Unit)? = null
    var onEditCard: ((List<SelectCouponModel>?) -> Unit)? = null

    var isPromoCodeEnable = false

    var paymentCode = ""

    private val paymentResultLauncher = registerForActivityResult(d0_2(3)) { }
    private val cardResultLauncher = registerForActivityResult(d0_2(3)) { }
    private val couponResultLauncher = registerForActivityResult(d0_2(3)) { }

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
        binding = PaymentSummaryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Setup click listeners
     */
    private fun setupClickListeners() {
        val safeBinding = binding!!
        ViewClickBinder.bindClickHandler(safeBinding.couponLayout.root) { openCoupon() }
        ViewClickBinder.bindClickHandler(safeBinding.couponCard) { backButtonPressed() }
        ViewClickBinder.bindClickHandler(safeBinding.cardBinding.root) { editCard() }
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
            paymentMethodSelection.observe(viewLifecycleOwner) {
            }
            walletState.observe(viewLifecycleOwner) {
            }
            cardPaymentState.observe(viewLifecycleOwner) {
            }
            paymentSummary.observe(viewLifecycleOwner) {
            }
            installmentOptions.observe(viewLifecycleOwner) {
            }
            loadingState.observe(viewLifecycleOwner) {
            }
            errorState.observe(viewLifecycleOwner) {
            }
            navigationEvent.observe(viewLifecycleOwner) {
            }
            cardSelected.observe(viewLifecycleOwner) {
            }
            bankSelected.observe(viewLifecycleOwner) {
            }
            dialogVisibility.observe(viewLifecycleOwner) {
            }
            discountAmount.observe(viewLifecycleOwner) {
            }
            taxAmount.observe(viewLifecycleOwner) {
            }
            totalAmount.observe(viewLifecycleOwner) {
            }
            tokenState.observe(viewLifecycleOwner) {
            }
            balanceState.observe(viewLifecycleOwner) {
            }
            confirmationDialog.observe(viewLifecycleOwner) {
            }
            refreshEvent.observe(viewLifecycleOwner) {
            }
            snackbarMessage.observe(viewLifecycleOwner) {
            }
            payButtonState.observe(viewLifecycleOwner) {
            }
            navigationEvent.observe(viewLifecycleOwner) {
            }
            serviceFee.observe(viewLifecycleOwner) {
            }
            successState.observe(viewLifecycleOwner) {
            }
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
        onEditCard?.invoke(ArrayList<SelectCouponModel>(viewModel.payButtonState.value))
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
}
