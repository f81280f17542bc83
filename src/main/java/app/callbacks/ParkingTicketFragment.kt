package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.toReservationRequest
import app.coupon2.SelectCouponModel
import app.error.ErrorInfo2
import app.parking3.PaymentErrorException
import app.renberia.timeinfo.WuzzTimeFragment
import app.parking3.ScannedParkingTicket
import app.payment5.SelectPaymentMethodModel
import app.selectpayment.SelectPaymentBuilder
import app.payment2.SelectPaymentFragment
import com.selvinor.R
import com.selvinor.parking_ticket_payment.ParkingTicketPaymentActivity
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import parking.pass.CynoNexModel
import parking.UserWuzzParkingTicketRequiredData

/**
 * The Wuzz member's parking ticket screen (tag "UserWuzzParkingTicketFragment"), shown by the ticket processing
 * screen for a ticket checked in with a smart tag: the ticket read afresh ([loadWuzz]), its details and the payment
 * panel, whose pay button pays it ([payWuzz]); a paid ticket goes on to its exit pass, an e-wallet payment to its
 * payment page. Loading and errors go
 * through [TicketScreenHandler].
 */
@AndroidEntryPoint
class ParkingTicketFragment : Fragment(), GeneratedComponentManager<Any> {
    val viewModel: UserWuzzParkingTicketViewModel by viewModels()

    /** The ticket to show; set by whoever shows this screen. */
    var requiredData: UserWuzzParkingTicketRequiredData? = null

    /** What the screen was opened with. */
    val ticketArgs: UserWuzzParkingTicketRequiredData? get() = requiredData

    /** The ticket's time card and detail rows and the payment panel's container; held only while the view exists. */
    private var timeCard: FrameLayout? = null
    private var rows: LinearLayout? = null
    private var paymentContainer: FragmentContainerView? = null

    /** The payment summary, info, membership and valet views that TicketScreenHandler 13 fills; only while the view exists. */
    private var summaryBinding: WuzzTicketBinding? = null
    val binding: WuzzTicketBinding get() = summaryBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val rows = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val panel = FragmentContainerView(context).apply { id = View.generateViewId() }
        val card = FrameLayout(context).apply { id = View.generateViewId() }
        val summary = WuzzTicketBinding(context)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(card)
            addView(summary.root)
            addView(rows)
        }
        timeCard = card
        summaryBinding = summary
        this.rows = rows
        paymentContainer = panel
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ScrollView(context).apply { addView(column) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(panel, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timeCard = null
        rows = null
        paymentContainer = null
        summaryBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setTitle(getString(R.string.wuzz_label_digital_ticket))
        viewModel.parkingTicketRequiredData.observe(viewLifecycleOwner, Observer { it?.let(::showTicket) })
        // The payment summary section (TicketScreenHandler 13) of the ticket as it stands; its method row anew.
        viewModel.parkingTicketRequiredData.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            binding.paymentSummary.frameContainer.removeAllViews()
            TicketScreenHandler(this, 13)(it)
        })
        viewModel.isLoadingPayment.observe(viewLifecycleOwner, Observer { TicketScreenHandler(this, 3)(it) })
        viewModel.loadErrorEvent.observe(viewLifecycleOwner, Observer { if (it is ErrorInfo2) TicketScreenHandler(this, 2)(it) })
        // An e-wallet payment goes on to its payment page, which pays the ticket and shows its receipt.
        viewModel.paymentRedirect.observe(viewLifecycleOwner, Observer { redirect ->
            redirect ?: return@Observer
            viewModel.paymentRedirect.value = null
            ParkingTicketPaymentActivity.start(requireActivity(), redirect.second, redirect.first, true, viewModel.parkingTicketRequiredData.value?.ticketUuid)
        })
        viewModel.showErrorEvent.observe(viewLifecycleOwner, Observer {
            if (it is PaymentErrorException) TicketScreenHandler(this, 20)(it.paymentError)
            // A refused coupon change was taken back: the panel shows the coupon in force again.
            (childFragmentManager.findFragmentByTag("SelectPaymentAndCoupon") as? SelectPaymentFragment)?.viewModel?.updateCoupon(viewModel.selectedCoupon)
        })
        // The QR-out terms were just accepted: the exit QR sheet opens with the ticket that now holds their date.
        viewModel.qrOutTermsAccepted.observe(viewLifecycleOwner, Observer { date ->
            date ?: return@Observer
            viewModel.qrOutTermsAccepted.value = null
            viewModel.parkingTicketRequiredData.value?.let { TicketScreenHandler(this, 0)(qrOutData(it)) }
        })
        // The ticket read afresh replaces the one passed in.
        viewModel.wuzzItemExpired.observe(viewLifecycleOwner, Observer {
            if (it is ScannedParkingTicket) viewModel.parkingTicketRequiredData.value = it.toReservationRequest(requiredData?.isForceChangePayment ?: false)
        })
        // The ticket's wallet notice (e.g. its payment asks for the wallet PIN), until the member asks not to see it again.
        // What the payment summary's choices saved on the ticket: the summary shows the wallet (TicketScreenHandler 7),
        // coupon (16) and insurance (17) the ticket now holds.
        viewModel.selectPaymentEvent.observe(viewLifecycleOwner, Observer { TicketScreenHandler(this, 7)(it) })
        viewModel.selectCouponEvent.observe(viewLifecycleOwner, Observer { TicketScreenHandler(this, 16)(it) })
        viewModel.insuranceData.observe(viewLifecycleOwner, Observer { TicketScreenHandler(this, 17)(it) })
        viewModel.walletInfo.observe(viewLifecycleOwner, Observer { TicketScreenHandler(this, 15)(it) })
        val data = requiredData
        if (viewModel.parkingTicketRequiredData.value == null) viewModel.parkingTicketRequiredData.value = data
        if (savedInstanceState == null) {
            showPaymentPanel(data)
            TicketScreenHandler(this, 12)(null)
            viewModel.viewModelScope.launch { viewModel.loadWuzz(data?.ticketUuid ?: ""); viewModel.loadWalletInfo() }
        }
    }

    /**
     * Shows the ticket's number and exit QR button, and above them the time card ([WuzzTimeFragment]): until when the
     * payment and insurance can be changed, when the ticket tells.
     */
    private fun showTicket(data: UserWuzzParkingTicketRequiredData) {
        val rows = rows ?: return
        val minutes = data.insuranceAndWuzzExpiredMinutes
        val card = timeCard
        if (minutes != null && card != null) {
            childFragmentManager.commit {
                replace(card.id, WuzzTimeFragment().apply {
                    timeZone = data.checkInTime ?: ""
                    timeOffset = minutes
                })
            }
        }
        rows.removeAllViews()
        // The location, plate, check-in time and the valet desk are in the payment summary section (TicketScreenHandler 13).
        listOf(
            R.string.rtp_ticket_number to data.ticketNumber,
        ).forEach { (label, value) ->
            rows.addView(TextView(rows.context).apply { text = getString(label) })
            rows.addView(TextView(rows.context).apply { text = value ?: "-" })
        }
        // The member leaves through the exit gate's QR reader: the exit QR sheet (TicketScreenHandler 0).
        rows.addView(com.google.android.material.button.MaterialButton(rows.context).apply {
            text = getString(R.string.wuzz_qr_out_title)
            tag = "buttonWuzzQrOut"
            setOnClickListener {
                viewModel.viewModelScope.launch { ShowOpenExitQrTutorial(viewModel)() }
                // A member who has not accepted the QR-out terms sees them first (TicketScreenHandler 1); once
                // accepted (refreshWuzz -> qrOutTermsAccepted) the sheet opens.
                if (data.termAndConditionQrOutDate.isNullOrEmpty()) TicketScreenHandler(this@ParkingTicketFragment, 1)(Pair(true, null))
                else TicketScreenHandler(this@ParkingTicketFragment, 0)(qrOutData(data))
            }
        })
    }

    /** What the exit QR sheet shows: the ticket with the method, coupon and points chosen on its panel. */
    private fun qrOutData(data: UserWuzzParkingTicketRequiredData) = WuzzQrOutRequiredData(
        data.termAndConditionQrOutDate, data.ticketNumber, viewModel.selectedPaymentMethod?.let(app.core.CouponMapper::toWallet),
        viewModel.selectedFlag, (viewModel.selectedCoupon ?: data.coupon)?.couponCode, data.vehicleType, data.plateNumber,
        (viewModel.selectedCoupon ?: data.coupon)?.couponSource, (viewModel.selectedCoupon ?: data.coupon)?.name,
    )

    /**
     * The payment panel of the ticket: the method and coupon chosen there are the ones paid with. A wallet or coupon the
     * member picks once the panel has loaded is also saved on the ticket (TicketScreenHandler 8 / 9), which its exit
     * charges.
     */
    private fun showPaymentPanel(data: UserWuzzParkingTicketRequiredData?) {
        var loaded = false
        SelectPaymentBuilder(childFragmentManager, paymentContainer ?: return).apply {
            locationId = data?.locationId ?: 0
            setCoupon(
                isCouponApplied = data?.isCouponApplied ?: false,
                isCouponRemovable = data?.isCouponRemovable ?: true,
                couponData = data?.coupon,
                entityUuid = data?.ticketUuid,
                entityType = "TICKET",
            )
            // A wallet the member picks once the panel has loaded is saved on the ticket too (TicketScreenHandler 8).
            paymentMethodChangeListener = { if (loaded) TicketScreenHandler(this@ParkingTicketFragment, 8)(it) else viewModel.selectedPaymentMethod = it }
            couponChangeListener = { if (loaded) TicketScreenHandler(this@ParkingTicketFragment, 9)(it) else viewModel.selectedCoupon = it }
            completeLoadListener = { loaded = true }
            paymentButtonClicked = { (method, coupon, _) -> pay(method, coupon) }
        }.build()
    }

    private fun pay(method: SelectPaymentMethodModel?, coupon: SelectCouponModel?) {
        if (method != null) viewModel.selectedPaymentMethod = method
        viewModel.selectedCoupon = coupon
        viewModel.viewModelScope.launch { viewModel.payWuzz(onFailed = {}, onSuccess = ::onPaid) }
    }

    /** A paid ticket shows its exit pass in the processing screen; one still waiting on its payment page is shown again. */
    private fun onPaid(ticket: ScannedParkingTicket) {
        val activity = activity as? ProcessingParkingTicketActivity
        if (!ticket.isPaid() || activity == null) {
            viewModel.parkingTicketRequiredData.value = ticket.toReservationRequest(requiredData?.isForceChangePayment ?: false)
            return
        }
        activity.processingParkingTicketNavigation.openExitPass(activity, CynoNexModel(
            ticket.locationName, ticket.checkInTime, ticket.checkOutTime, ticket.ticketNumber,
            ticket.vehicle?.plateNumber, ticket.vehicle?.nickname
        ))
    }

    // Its component comes from the host activity's, so `by viewModels()` gets the app's view-model factory.
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
