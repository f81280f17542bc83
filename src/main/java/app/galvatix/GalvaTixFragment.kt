package app.galvatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.user_digital_parking_ticket.R
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.galvatix.UserGalvaTixBinding
import app.parking3.ScannedParkingTicket
import app.text.ImageLoader
import app.ticket.UserGalvaTixRequiredData
import app.widget.applyCardStyle
import androidx.lifecycle.ViewModelProvider
import app.core.toOrderDetail
import app.payment4.PaymentError
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

internal typealias OnSuccessAction = (ScannedParkingTicket) -> Unit

@AndroidEntryPoint
class GalvaTixFragment : Fragment(), GeneratedComponentManager<Any> {
    internal val viewModel: UserGalvaTixViewModel by viewModels()
    /**
     * Valid only between onCreateView and onDestroyView; the binding!! accesses throw outside that
     * window.
     */
    internal var binding: UserGalvaTixBinding? = null
    var ticket: UserGalvaTixRequiredData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserGalvaTixBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference so it can be collected while the fragment itself
        // stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setTitle(getString(R.string.wuzz_label_digital_ticket))
        applyCardStyle(binding!!.wuzzList.card, requireActivity(), binding!!.wuzzList.dashView)

        // A missing ticket is treated as not LPR, so the ticket-number title is shown.
        val isLpr = ticket?.isLpr == true
        binding!!.apply {
            if (isLpr) {
                titleText.text = getString(R.string.wuzz_title_pay_by_plate)
                subtitleText.isVisible = true
                val text = getString(R.string.ticket_header_subtitle_bp)
                subtitleText.text = ImageLoader.parseHtml(text)
            } else {
                titleText.text = getString(R.string.ticketItem_ticket_number)
            }
        }

        // Bound to viewLifecycleOwner, so each observer is removed when the view is destroyed and
        // re-added on the next onViewCreated.
        viewModel.ticketLiveData.observe(viewLifecycleOwner, ::onTicketFetchSuccessAction)
        viewModel.loadingState.observe(viewLifecycleOwner, ::onLoadingStateAction)
        viewModel.errorState.observe(viewLifecycleOwner, ::onErrorStateAction)
        viewModel.successState.observe(viewLifecycleOwner, ::onSuccessStateAction)
        // A payment method the ticket service saved for this ticket is shown by its payment summary (mode 5).
        viewModel.selectPaymentEvent.observe(viewLifecycleOwner) { GalvaTixHandler(this, 5)(it) }
        // So is a coupon it saved (mode 6).
        viewModel.selectCouponEvent.observe(viewLifecycleOwner) { GalvaTixHandler(this, 6)(it) }
        // And an insurance it saved (mode 7).
        viewModel.insuranceData.observe(viewLifecycleOwner) { GalvaTixHandler(this, 7)(it) }
        // A points switch the ticket service refused is put back on the summary (mode 8).
        viewModel.autoRenewState.observe(viewLifecycleOwner) { GalvaTixHandler(this, 8)(it) }

        // These fields are what performTicketAction later submits; with no ticket they keep their
        // previous values.
        ticket?.let {
            viewModel.ticketLiveData.value = it
            viewModel.ticketCodeData = it.coupon
            // An absent barcode mode counts as false.
            viewModel.isBarcodeMode = it.isPointsUsed ?: false
            viewModel.ticketNumber = it.insuranceType
        }

        // The fetch still runs with an empty ID when there is no ticket.
        val ticketId = ticket?.ticketNumber ?: ""
        // Runs in the view model's scope, so the fetch outlives the view; its results reach
        // LiveData and are delivered when a view observes again.
        viewModel.viewModelScope.launch {
            viewModel.fetchTicket(ticketId)
        }
    }

    // Its component comes from the host activity's, so `by viewModels()` gets the app's view-model factory.
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Shows [data] on the screen (the ticket passed in first, then the one read from the ticket service). */
    private fun onTicketFetchSuccessAction(data: UserGalvaTixRequiredData) = GalvaTixHandler(this, 0)(data)

    private fun onLoadingStateAction(loading: Boolean) = GalvaTixHandler(this, 10)(loading)

    /** A failed read shows its error dialog. */
    private fun onErrorStateAction(error: Any?) {
        if (error is PaymentError) GalvaTixHandler(this, 11)(error)
    }

    /** The ticket read from the ticket service replaces the one shown. */
    private fun onSuccessStateAction(value: Any?) {
        if (value is ScannedParkingTicket) viewModel.ticketLiveData.value = value.toOrderDetail(ticket?.isForceChangePayment ?: false)
    }
}
