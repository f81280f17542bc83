/*
 * Runs the ticket-creation screen: it inflates a view binding, copies the caller-supplied
 * requiredData into the view model, and hooks each LiveData of the view model to a
 * CreateTicketCallbacks instance whose mode number picks the handler. The callbacks reach back
 * into this fragment for binding, requiredData, selectPaymentFragment and viewModel, so those
 * members stay public. Observers are tied to viewLifecycleOwner, which ends them along with the
 * view, the same point where onDestroyView clears binding.
 */
package app.ticket.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.location.search.ActionLambda
import app.ticket.dialog.CreateGalvaTixBinding
import app.payment2.SelectPaymentFragment
import app.widget.applyCardStyle
import app.ticket.model.CreateGalvaTixRequiredData
import com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel
import com.selvinor.create_digital_parking_ticket.R
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

@AndroidEntryPoint
class CreateGalvaTixFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only between those two
     * calls; every `!!` read here and in the callbacks relies on that window.
     */
    var binding: CreateGalvaTixBinding? = null
    /**
     * Must be assigned before onViewCreated; if it is still null, the view model's requiredData
     * and paymentData are not set from here.
     */
    var requiredData: CreateGalvaTixRequiredData? = null
    /**
     * Null until the paymentData observer (mode 4) builds the payment fragment; once it is set,
     * later paymentData emissions skip the build.
     */
    var selectPaymentFragment: SelectPaymentFragment? = null
    val viewModel: CreateGalvaTixViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CreateGalvaTixBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.title = getString(R.string.button_confirm_payment)

        binding!!.summaryContainer.tvViewMapLocation.apply {
            applyCardStyle(
                this,
                requireActivity(),
                binding!!.summaryContainer.dvMapLocation
            )
        }

        val model = viewModel
        requiredData?.let {
            model.requiredData.value = it
            // The fee is not known before the exit (the data carries none), so the amount is zero; a null
            // isCouponApplied gives false: Triple(0, false, coupon).
            model.paymentData.value = Triple(0, it.isCouponApplied ?: false, it.selectCouponModel)
        }

        // Each mode maps to a branch of CreateTicketCallbacks: 0 fills the summary, 4 builds the
        // payment section, 5 shows errors, 6 toggles loading and 7 hands the ticket result to the
        // activity. The values set above are delivered once these observers become active.
        viewModel.run {
            requiredData.observe(viewLifecycleOwner, Observer(CreateTicketCallbacks(this@CreateGalvaTixFragment, 0)))
            paymentData.observe(viewLifecycleOwner, Observer(CreateTicketCallbacks(this@CreateGalvaTixFragment, 4)))
            error.observe(viewLifecycleOwner, Observer(CreateTicketCallbacks(this@CreateGalvaTixFragment, 5)))
            isLoading.observe(viewLifecycleOwner, Observer(CreateTicketCallbacks(this@CreateGalvaTixFragment, 6)))
            ticketResult.observe(viewLifecycleOwner, Observer(CreateTicketCallbacks(this@CreateGalvaTixFragment, 7)))
            ticketEvent.observe(viewLifecycleOwner, Observer(ActionLambda(6, this@CreateGalvaTixFragment, this)))

        }
    }

    // Its component comes from the host activity's, so `by viewModels()` gets the app's view-model factory.
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
