/*
 * A full-height sheet for entering a ticket. onCreateView inflates the layout and builds the
 * binding by hand, throwing if any expected child view is missing. onViewCreated sets the
 * scan/manual radios from useManualInput and wires the click and text listeners. It also observes
 * three view-model values: submitEnabled, navigateEvent and errorEvent. These drive the submit
 * button, the vehicle field and the location field through InsertTicketActions kinds 2, 3 and 4.
 * The picker callbacks write back into those same values, so the flow runs as pick, then view
 * model, then observer, then view. onDestroyView drops the binding. onDismiss forwards to
 * dismissHandler.
 */
package app.insertticket.ui

import app.ui.actions.ActionHandler
import app.analytics.ProfileTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.dialog.FullHeightSheetFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.selvinor.base_ui.SelvinorTextInputLayout
import com.selvinor.scan_barcode.R
import com.selvinor.scan_barcode.insert_ticket.InsertTicketViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.InsertTicketBinding
import javax.inject.Inject
import app.compose2.ScanActivityAction
import app.compose2.ScanActivityCallback
import app.compose2.ScanActivityPairCallback
import app.compose.factory.ChangeListenerAdapter
import ui.setOnSingleClickListener
import app.search.flow.TextChangeListener

@AndroidEntryPoint
class InsertTicketFragment : FullHeightSheetFragment() {
    private var _binding: InsertTicketBinding? = null
    /**
     * This throws whenever the view does not exist, from onDestroyView until the next
     * onCreateView. Any callback reading it must run only while the view is alive.
     */
    internal val binding get() = _binding!!

    /**
     * This is scoped to this fragment, so the picker callbacks and the observers share one
     * instance.
     */
    internal val viewModel: InsertTicketViewModel by viewModels()

    @Inject
    lateinit var analyticApi: ProfileTracker

    var entrySelectionListener: ScanActivityCallback? = null
    var vehicleSelectionListener: ScanActivityPairCallback? = null
    var dismissHandler: ScanActivityAction? = null
    /**
     * This is read only in onViewCreated, so it must be set before the view is created to have any
     * effect.
     */
    var useManualInput: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated with attachToRoot false, because the fragment machinery attaches
        // the returned view itself.
        val view = requireActivity().layoutInflater.inflate(R.layout.insert_ticket, container, false)

        // Reports the first child view that the layout lacks
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id)),
        )

        val backButton: MaterialButton =
            ViewBindings.findChildViewById(view, R.id.backButton) ?: missingView(R.id.backButton)
        val ticketCodeInput: TextInputEditText =
            ViewBindings.findChildViewById(view, R.id.ticketCodeInput) ?: missingView(R.id.ticketCodeInput)
        val locationInput: TextInputEditText =
            ViewBindings.findChildViewById(view, R.id.locationInput) ?: missingView(R.id.locationInput)
        val vehicleInput: TextInputEditText =
            ViewBindings.findChildViewById(view, R.id.vehicleInput) ?: missingView(R.id.vehicleInput)
        val scanLayout: LinearLayout =
            ViewBindings.findChildViewById(view, R.id.scanLayout) ?: missingView(R.id.scanLayout)
        val manualLayout: LinearLayout =
            ViewBindings.findChildViewById(view, R.id.manualLayout) ?: missingView(R.id.manualLayout)
        val ticketLayout: LinearLayout =
            ViewBindings.findChildViewById(view, R.id.ticketLayout) ?: missingView(R.id.ticketLayout)
        val submitButton: MaterialButton =
            ViewBindings.findChildViewById(view, R.id.submitButton) ?: missingView(R.id.submitButton)
        val scanRadio: MaterialRadioButton =
            ViewBindings.findChildViewById(view, R.id.scanRadio) ?: missingView(R.id.scanRadio)
        val manualRadio: MaterialRadioButton =
            ViewBindings.findChildViewById(view, R.id.manualRadio) ?: missingView(R.id.manualRadio)
        val ticketCodeLayout: SelvinorTextInputLayout =
            ViewBindings.findChildViewById(view, R.id.ticketCodeLayout) ?: missingView(R.id.ticketCodeLayout)
        // gateLayout is only checked for presence; it is not passed into the binding.
        ViewBindings.findChildViewById<SelvinorTextInputLayout>(view, R.id.gateLayout)
            ?: missingView(R.id.gateLayout)
        val errorMessage: MaterialTextView =
            ViewBindings.findChildViewById(view, R.id.errorMessage) ?: missingView(R.id.errorMessage)

        // Arguments are positional and must follow InsertTicketBinding's constructor order. The
        // root cast throws if the layout's root is not a LinearLayout.
        _binding = InsertTicketBinding(
            view as LinearLayout,
            backButton,
            ticketCodeInput,
            locationInput,
            vehicleInput,
            scanLayout,
            manualLayout,
            ticketLayout,
            submitButton,
            scanRadio,
            manualRadio,
            ticketCodeLayout,
            errorMessage,
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This clears the binding so the destroyed view is not kept alive by the fragment, which
        // may outlive it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The two radios are set as complements, so exactly one starts checked.
        binding.scanRadio.isChecked = !useManualInput
        binding.manualRadio.isChecked = useManualInput

        binding.ticketCodeInput.addTextChangedListener(TextChangeListener(1, binding, this))
        binding.backButton.setOnSingleClickListener(InsertTicketActions(this, 0))
        // A new ActionHandler is built on every click rather than once.
        binding.submitButton.setOnSingleClickListener { ActionHandler(16, binding, this)(it) }
        binding.scanLayout.setOnClickListener(PaymentSummaryCheckListener(binding, this))
        binding.manualLayout.setOnClickListener(PaymentSummaryCheckListener(this, binding))
        binding.locationInput.setOnClickListener(InsertTicketClickListener(this, 0))
        binding.vehicleInput.setOnClickListener(InsertTicketClickListener(this, 1))

        // Observers are tied to viewLifecycleOwner, so they stop at onDestroyView and never reach
        // the null binding.
        viewModel.submitEnabled.observe(
            viewLifecycleOwner,
            ChangeListenerAdapter(9, InsertTicketActions(this, 2)),
        )
        // navigateEvent holds the picked vehicle; kind 3 shows its plateNumber, or empty text for
        // null.
        viewModel.navigateEvent.observe(
            viewLifecycleOwner,
            ChangeListenerAdapter(9, InsertTicketActions(this, 3)),
        )
        // errorEvent holds the picked location; kind 4 shows its name, or empty text for null.
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            ChangeListenerAdapter(9, InsertTicketActions(this, 4)),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // With no handler set, dismissing does nothing extra.
        dismissHandler?.invoke()
    }
}
