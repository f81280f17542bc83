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
import app.dispatch.SelectLocationBinding
import app.parking3.ScannedParkingTicket
import app.text.ImageLoader
import app.ticket.UserGalvaTixRequiredData
import app.widget.applyCardStyle

internal typealias OnSuccessAction = (ScannedParkingTicket) -> Unit

@AndroidEntryPoint
class GalvaTixFragment : Fragment() {
    internal val viewModel: UserGalvaTixViewModel by viewModels()
    /**
     * Valid only between onCreateView and onDestroyView; the binding!! accesses throw outside that
     * window.
     */
    internal var binding: SelectLocationBinding? = null
    var ticket: UserGalvaTixRequiredData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectLocationBinding.inflate(inflater, container, false)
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
        viewModel.isDataReadyForView.observe(viewLifecycleOwner, ::onDataReadyForViewAction)
        viewModel.mapLocation.observe(viewLifecycleOwner, ::onMapLocationDataAction)
        viewModel.statusData.observe(viewLifecycleOwner, ::onStatusDataAction)
        viewModel.statusVisibility.observe(viewLifecycleOwner, ::onStatusVisibilityAction)
        viewModel.detailsEvent.observe(viewLifecycleOwner, ::onStatusTypeAction)
        viewModel.loadingState.observe(viewLifecycleOwner, ::onLoadingStateAction)
        viewModel.errorState.observe(viewLifecycleOwner, ::onErrorStateAction)
        viewModel.successState.observe(viewLifecycleOwner, ::onSuccessStateAction)

        // These fields are what performTicketAction later submits; with no ticket they keep their
        // previous values.
        ticket?.let {
            viewModel.ticketLiveData.value = it
            viewModel.ticketCodeData = it.coupon
            // An absent barcode mode counts as false.
            viewModel.isBarcodeMode = it.isBarcodeMode ?: false
            viewModel.ticketNumber = it.insuranceType
        }

        // The fetch still runs with an empty ID when there is no ticket.
        val ticketId = ticket?.ticketId ?: ""
        // Runs in the view model's scope, so the fetch outlives the view; its results reach
        // LiveData and are delivered when a view observes again.
        viewModel.viewModelScope.launch {
            viewModel.fetchTicket(ticketId)
        }
    }


}
