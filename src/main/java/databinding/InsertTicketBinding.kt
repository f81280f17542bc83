package databinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.selvinor.base_ui.SelvinorTextInputLayout

/**
 * The views of the scanner's manual ticket entry sheet (layout insert_ticket), found by InsertTicketFragment: the
 * ticket-number mode (scanRadio, ticketCodeLayout) and the plate mode (manualRadio, ticketLayout with the
 * location and vehicle fields).
 */
class InsertTicketBinding(
    private val rootView: LinearLayout,
    val backButton: MaterialButton,
    val ticketCodeInput: TextInputEditText,
    val locationInput: TextInputEditText,
    val vehicleInput: TextInputEditText,
    val scanLayout: LinearLayout,
    val manualLayout: LinearLayout,
    val ticketLayout: LinearLayout,
    val submitButton: MaterialButton,
    val scanRadio: MaterialRadioButton,
    val manualRadio: MaterialRadioButton,
    val ticketCodeLayout: SelvinorTextInputLayout,
    val errorMessage: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
