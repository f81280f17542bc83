package elnelix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.R
import app.core.ErrorResultMapper
import app.dialog.DialogHelper
import app.error.ErrorInfo
import app.error.ErrorInfo2
import app.parking4.BookingError
import app.parking4.QuickBookPayment
import app.payment.PaymentDetailsFragment
import app.payment.showPaymentDetails
import app.payment.showPaymentError
import app.payment2.SelectPaymentFragment
import app.selectpayment.SelectPaymentBuilder
import app.ui3.LoadingDialogHelper
import com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import routing.HandleQuickBookPaymentRouting

/**
 * The pending payment of a quick booking (ElneLixActivity adds it for a booking whose payment is pending or whose
 * overstay must be paid): the booking's details card and the payment panel. The panel's chosen wallet, coupon and
 * points price what is owed; its pay button pays it (the pending activity, or the penalty) and goes on to the
 * payment page; its cancel button cancels the unpaid booking.
 */
@AndroidEntryPoint
class ElneLixFragment : Fragment(), GeneratedComponentManager<Any> {

    /** The booking to pay; set before the fragment is added. */
    var uiState: PendingQuickBookPaymentRequiredData? = null

    val viewModel by viewModels<PendingQuickBookPaymentViewModel>()

    /** The payment panel. */
    var paymentSelector: SelectPaymentFragment? = null

    /** The booking's details card (places, times, fees). */
    var detailsCard: PaymentDetailsFragment? = null

    /** Where a pending payment goes on to: its payment page or the approved page. */
    val handleQuickBookPaymentRouting by lazy { HandleQuickBookPaymentRouting(requireActivity()) }

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pending_quick_book, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = uiState ?: return
        val model = viewModel
        model.resultLiveData.value = data
        model.viewModelScope.launch { model.trackPendingQuickBook() }
        view.requireViewById<TextView>(R.id.text_pending_header).text = data.locationName

        detailsCard = showPaymentDetails(
            childFragmentManager, view.requireViewById(R.id.container_pending_details), data.locationName,
            data.locationSlotNumber, data.vehiclePlateNumber, Instant.parse(data.checkInTime),
            Instant.parse(data.checkOutTime), null, data.quickBookFeeDetailsModel, true
        )
        val builder = SelectPaymentBuilder(childFragmentManager, view.requireViewById(R.id.container_pending_payment))
        builder.setCoupon(data.isCouponApplied, true, data.coupon, data.ticketUuid, "QUICKBOOK_ACTIVITY")
        builder.locationId = data.locationId
        // Each change of the panel prices the payment again.
        builder.paymentMethodChangeListener = { model.selectedPayment = it; price() }
        builder.pointsChangeListener = { model.isSubmitting = it; price() }
        builder.couponChangeListener = { model.paymentQuote = it; price() }
        builder.paymentButtonClicked = { model.viewModelScope.launch { model.createPendingQuickBook() } }
        builder.cancelText = getString(R.string.pending_quick_book_cancel)
        builder.paymentCancelClicked = { model.viewModelScope.launch { model.cancelPendingQuickBook() } }
        paymentSelector = builder.build()

        // Pricing runs: the card shows its skeleton.
        model.toastEvent.observe(viewLifecycleOwner) { running ->
            if (running == true) detailsCard?.showSkeleton() else detailsCard?.hideSkeleton()
        }
        model.loadingLiveData.observe(viewLifecycleOwner) { price ->
            if (price != null) {
                detailsCard?.bindPaymentDetails(price)
                paymentSelector?.updateLabel(price.amount, getString(R.string.menu_pay))
            }
        }
        // Paying or cancelling runs.
        model.navigateEvent.observe(viewLifecycleOwner) { LoadingDialogHelper.setLoading(childFragmentManager, it == true) }
        model.showDialogEvent.observe(viewLifecycleOwner) { LoadingDialogHelper.setLoading(childFragmentManager, it == true) }
        model.retryEvent.observe(viewLifecycleOwner) { payment ->
            (payment as QuickBookPayment?)?.let { handleQuickBookPaymentRouting.handlePaymentResult(requireActivity(), it) }
        }
        model.refreshEvent.observe(viewLifecycleOwner) { error ->
            (error as BookingError?)?.let {
                showPaymentError(requireActivity(), childFragmentManager, it,
                    { url, method -> handleQuickBookPaymentRouting.startPaymentActivity(method, url) }, null)
            }
        }
        // A failed price (ErrorInfo) or cancel (already mapped).
        model.closeEvent.observe(viewLifecycleOwner) { error ->
            val result = if (error is ErrorInfo) ErrorResultMapper.toErrorResult(error).reason as ErrorInfo2 else error as ErrorInfo2?
            DialogHelper.showResultWithDefaults(requireActivity(), childFragmentManager, result)
        }
        // Cancelled: the booking is gone, and so is this screen.
        model.snackbarEvent.observe(viewLifecycleOwner) { if (it != null) requireActivity().finish() }
    }

    private fun price() {
        val model = viewModel
        model.viewModelScope.launch { model.payPendingQuickBook() }
    }
}
