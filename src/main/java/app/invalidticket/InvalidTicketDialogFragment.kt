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
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

@AndroidEntryPoint
class InvalidTicketDialogFragment :
    FullHeightSheetFragment(), GeneratedComponentManager<Any> {

    internal val viewModel: InvalidTicketViewModel by viewModels()

    internal var binding: FragmentInvalidTicketBinding? = null

    var onSuccessCallback: DialogCallback? = null
    var onErrorCallback: DialogCallback? = null
    var onDismissCallback : DialogCallback? = null
    var photoPath: String = ""

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // A sheet rebuilt after a configuration change keeps its photo.
        photoPath = bundle?.getString("photoPath") ?: photoPath
        binding = FragmentInvalidTicketBinding.inflate(requireActivity().layoutInflater, viewGroup, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // The photo is decoded once the view is measured, at the size it is shown.
        binding.imageView.viewTreeObserver.addOnGlobalLayoutListener(ImageLayoutListener(this, 0))
        binding.textInput.setOnClickListener { InvalidTicketCallback(this, 0)(null) }
        // The ticket's number (or a note) goes with the report as its description.
        binding.ticketInput.doAfterTextChanged {
            viewModel.ticketCode = it?.toString() ?: ""
            viewModel.updateCanSubmit()
        }
        binding.button.setOnClickListener { InvalidTicketCallback(this, 2)(null) }
        viewModel.selectedLocation.observe(viewLifecycleOwner, Observer(InvalidTicketCallback(this, 3)))
        viewModel.canSubmit.observe(viewLifecycleOwner, Observer(InvalidTicketCallback(this, 4)))
        viewModel.validationResult.observe(viewLifecycleOwner, Observer(InvalidTicketCallback(this, 5)))
        viewModel.ticketState.observe(viewLifecycleOwner, Observer(InvalidTicketCallback(this, 7)))
        viewModel.successEvent.observe(viewLifecycleOwner, Observer(InvalidTicketCallback(this, 8)))
        // The report starts with the photo; the location and the note complete it.
        viewModel.viewModelScope.launch(block = viewModel.toggleProgress(photoPath))
    }

    /** Closes the sheet. */
    fun dismissDialog() = dismiss()

    /** Closes the sheet once the sent report was acknowledged, and tells the host. */
    fun closeDialog() {
        dismiss()
        onSuccessCallback?.invoke()
    }

    /** The report could not be started from the photo: the sheet closes and the host takes over (kind 9). */
    fun checkContextWrapper() = InvalidTicketCallback(this, 9)(null)

    // Its component comes from the host activity's, so `by viewModels()` gets the app's view-model factory.
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, and each binding!! call after this point would throw.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photoPath", photoPath)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity?.isChangingConfigurations == true) return

        // The photo file is removed before the dismiss callback runs, so that callback can no
        // longer read it.
        File(photoPath).delete()

        onDismissCallback?.invoke()
    }

}
