/*
 * Builds the add-vehicle screen and connects its views to AddVehicleViewModel. onCreateView
 * inflates the layout, finds a button, a plate text field, its input layout and a group of four
 * radio buttons, and keeps them in a nested FragmentFeeBinding. It throws if any required view is
 * absent. onViewCreated attaches a ClickHandler to each clickable view and a ModelObserver to each
 * view model stream. Clicks change view model state, and the observers copy that state back into
 * the views. Callers set plateNumber before the view is made and receive the result through
 * onPlateSubmitted.
 */
package app.addvehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import bindings.FragmentFeeBinding
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.selvinor.base_ui.SelvinorTextInputLayout
import com.selvinor.select_vehicle.add_vehicle.AddVehicleViewModel
import app.locationmap.ObserverFunctionAdapter
import selectvehicle.FragmentActionHandler
import androidx.viewbinding.ViewBindings
import selectvehicle.BaseFragment

class AddVehicleFragment : BaseFragment() {

    companion object {
        const val NONE = 0
    }

    /**
     * Holds the views found in onCreateView: first is the done button, second the plate field,
     * third its input layout, and fourth a nested binding whose first to fourth are the car,
     * motorcycle, pickup and truck radios. It is null before onCreateView and after onDestroy, and
     * every reader dereferences it with !!.
     */
    var binding: FragmentFeeBinding? = null

    /**
     * Receives the (vehicle type, plate) pair from ModelObserver kind 1; while it is null,
     * submissions are dropped.
     */
    var onPlateSubmitted: FragmentActionHandler? = null

    /**
     * Fragment-scoped, so every ClickHandler and ModelObserver made with this fragment reaches the
     * same instance through fragment.viewModel.
     */
    val viewModel: AddVehicleViewModel by viewModels()

    /**
     * Plate used to prefill the field; it is read only in onViewCreated, so it must be set before
     * then.
     */
    var plateNumber: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = requireActivity().layoutInflater.inflate(2131558445, container, false)
        // id of the child view being looked up, reported if it is missing
        var missingId = 2131361931
        // Each lookup runs only after the previous view was found, and missingId is advanced
        // before it, so the final exception names the first absent view; e.g. with the button
        // present but the text field absent, it reports the text field's id.
        val button = ViewBindings.findChildViewById(view, 2131361931) as Button?
        if (button != null) {
            missingId = 2131362180
            val text = ViewBindings.findChildViewById(view, 2131362180) as TextInputEditText?
            if (text != null) {
                missingId = 2131362443
                // This view and the next must exist but are not kept in the binding.
                if ((ViewBindings.findChildViewById(view, 2131362443) as LinearLayout?) != null) {
                    missingId = 2131362481
                    if ((ViewBindings.findChildViewById(view, 2131362481) as MaterialTextView?) != null) {
                        missingId = 2131362836
                        val layout = ViewBindings.findChildViewById(view, 2131362836) as SelvinorTextInputLayout?
                        if (layout != null) {
                            missingId = 2131363030
                            // The radio group is itself required, then searched for its four
                            // radios, with misses tracked separately in missingRadioId.
                            val radiosView = ViewBindings.findChildViewById<View>(view, 2131363030)
                            if (radiosView != null) {
                                var missingRadioId = 2131362652
                                val carRadio =
                                    ViewBindings.findChildViewById(radiosView, 2131362652) as MaterialRadioButton?
                                if (carRadio != null) {
                                    missingRadioId = 2131362655
                                    val motorcycleRadio =
                                        ViewBindings.findChildViewById(radiosView, 2131362655) as MaterialRadioButton?
                                    if (motorcycleRadio != null) {
                                        missingRadioId = 2131362656
                                        val pickupRadio =
                                            ViewBindings.findChildViewById(radiosView, 2131362656) as MaterialRadioButton?
                                        if (pickupRadio != null) {
                                            missingRadioId = 2131362658
                                            val truckRadio =
                                                ViewBindings.findChildViewById(radiosView, 2131362658) as MaterialRadioButton?
                                            if (truckRadio != null) {
                                                // The radio order here (car, motorcycle, pickup,
                                                // truck) is the order ClickHandler and ModelObserver
                                                // assume.
                                                val radios = FragmentFeeBinding(
                                                    radiosView as LinearLayout,
                                                    carRadio, motorcycleRadio, pickupRadio, truckRadio, 17
                                                )
                                                val root = view as ConstraintLayout
                                                // Must be assigned before onViewCreated, which
                                                // dereferences binding with !!.
                                                binding = FragmentFeeBinding(root, button, text, layout, radios, 19)
                                                return root
                                            }
                                        }
                                    }
                                }
                                throw NullPointerException(
                                    "Missing required view with ID: " +
                                        radiosView.resources.getResourceName(missingRadioId)
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any binding!! access from a handler or observer throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The done button gets kind 2, and the radios get kinds 3, 4, 0 and 1, which ClickHandler
        // maps to car, motorcycle, pickup and truck.
        binding!!.apply {
            (first as Button).setOnClickListener(ClickHandler(this@AddVehicleFragment, 2))
            (fourth as FragmentFeeBinding).apply {
                (first as MaterialRadioButton).setOnClickListener(ClickHandler(this@AddVehicleFragment, 3))
                (second as MaterialRadioButton).setOnClickListener(ClickHandler(this@AddVehicleFragment, 4))
                (third as MaterialRadioButton).setOnClickListener(ClickHandler(this@AddVehicleFragment, 0))
                (fourth as MaterialRadioButton).setOnClickListener(ClickHandler(this@AddVehicleFragment, 1))
            }
        }

        // Each stream gets the ModelObserver kind that updates its matching view, and observing
        // with viewLifecycleOwner ties each subscription to the view's lifetime.
        viewModel.run {
            plateNumberUpdate.observe(
                viewLifecycleOwner, ObserverFunctionAdapter(10, ModelObserver(this@AddVehicleFragment, 0))
            )
            plateSubmitted.observe(
                viewLifecycleOwner, ObserverFunctionAdapter(10, ModelObserver(this@AddVehicleFragment, 1))
            )
            plateError.observe(
                viewLifecycleOwner, ObserverFunctionAdapter(10, ModelObserver(this@AddVehicleFragment, 2))
            )
            carSelected.observe(
                viewLifecycleOwner, ObserverFunctionAdapter(10, ModelObserver(this@AddVehicleFragment, 3))
            )
            motorcycleSelected.observe(
                viewLifecycleOwner, ObserverFunctionAdapter(10, ModelObserver(this@AddVehicleFragment, 4))
            )
            pickupSelected.observe(
                viewLifecycleOwner, ObserverFunctionAdapter(10, ModelObserver(this@AddVehicleFragment, 5))
            )
            truckSelected.observe(
                viewLifecycleOwner, ObserverFunctionAdapter(10, ModelObserver(this@AddVehicleFragment, 6))
            )
        }

        // Runs after the observers are attached, so plateNumberUpdate reaches the text field
        // through ModelObserver kind 0. vehicleNumber becomes the fallback that Done uses when the
        // field is empty.
        viewModel.run {
            vehicleNumber = plateNumber
            plateNumberUpdate.value = plateNumber
        }
    }
}
