package app.invalidticket

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.callback.DialogCallback
import app.databinding.FragmentInvalidTicketBinding
import app.dialog.FullHeightSheetFragment
import app.ui.bindClickHandler
import com.selvinor.scan_barcode.invalid_ticket.InvalidTicketViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File

@AndroidEntryPoint
class InvalidTicketDialogFragment :
    FullHeightSheetFragment() {

    internal val viewModel: InvalidTicketViewModel by viewModels()

    internal var binding: FragmentInvalidTicketBinding? = null

    var onSuccessCallback: DialogCallback? = null
    var onErrorCallback: DialogCallback? = null
    var onDismissCallback : DialogCallback? = null
    var photoPath: String = ""

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        binding = FragmentInvalidTicketBinding.inflate(requireActivity().layoutInflater, viewGroup, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            // This runs on every layout pass and decodes the file again each time. decodeFile
            // returns null for an unreadable path, which leaves the image empty.
            photoImage.viewTreeObserver.addOnGlobalLayoutListener {
                photoImage.setImageBitmap(BitmapFactory.decodeFile(photoPath))
            }

            submitButton.bindClickHandler {
                viewModel.submitTicket()
            }

            retryButton.bindClickHandler {
                // Cancelling closes the dialog through onDismiss, so retrying also deletes the
                // photo and fires the dismiss callback.
                dialog?.cancel()
            }

            ticketInput.bindClickHandler {
                viewModel.selectTicketNumber()
            }

            plateInput.addTextChangedListener(getFieldTextWatcher())

            locationButton.bindClickHandler {
                viewModel.selectLocation()
            }

            viewModel.selectedLocation.observe(viewLifecycleOwner) {
                locationButton.text = it?.name
            }

            viewModel.canSubmit.observe(viewLifecycleOwner) {
                submitButton.isEnabled = it
            }

            viewModel.validationResult.observe(viewLifecycleOwner) {
                ticketInput.setText(it)
            }
            viewModel.errorEvent.observe(viewLifecycleOwner) {
                onErrorCallback?.invoke()
            }
            viewModel.ticketState.observe(viewLifecycleOwner) {
                // While ticketState is true (set by toggleProgress during release), retry stays
                // disabled.
                retryButton.isEnabled = !it
            }
            viewModel.successEvent.observe(
                viewLifecycleOwner
            ) {
                onSuccessCallback?.invoke()
            }

            // The check runs in the view model's scope with the path as it is now.
            val model = viewModel
            val path = photoPath
            model.viewModelScope.launch {
                model.checkTicket(path)
            }
        }
    }

    private fun getFieldTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The whole field text is sent on every change, not just the edited part.
                viewModel.updatePlateNumber(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, and each binding!! call after this point would throw.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The photo file is removed before the dismiss callback runs, so that callback can no
        // longer read it.
        File(photoPath).delete()

        onDismissCallback?.invoke()
    }

}
