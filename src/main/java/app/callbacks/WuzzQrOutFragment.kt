/*
 * Full-height sheet that shows an exit QR code, holding its own Hilt component and injected
 * context. onCreateView checks every required view and builds the binding. onViewCreated wires the
 * dismiss button, blocks screenshots, fills the labels from args, registers two view model
 * observers and then starts the QR query. The observers hand each value to a ViewCallbackAdapter,
 * which finds the child QR fragment by tag when the value arrives. onDismiss undoes the window
 * changes. Nothing in this class assigns args, so it must be set before the view is created;
 * otherwise the labels are skipped and the query runs with null and default values.
 */
package app.callbacks

import app.compose.factory.ChangeListenerAdapter
import app.callbacks.WuzzQrOutRequiredData
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.dialog.FullHeightSheetFragment
import com.google.android.material.color.MaterialColors
import app.ui.FragmentUtils
import app.ui.ViewClickBinder
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.selvinor.wuzz_parking_ticket.WuzzQrOutViewModel
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.dispatch.SelectLocationBinding
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import android.text.Html
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import app.callbacks.CallbackInjector

class WuzzQrOutFragment : FullHeightSheetFragment(), GeneratedComponentManager<Any> { // Dagger/Hilt + Behaviour
    //Dagger/Hilt
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Built once from the base context, then returned by getContext and reused on later attaches.
     */
    var injectedContext: ContextWrapper? = null
    /**
     * Holds the Hilt getContext-fix flag; when true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    var contextInjected: Boolean = false
    /**
     * Makes the component step in either onAttach overload run only once per instance.
     */
    var injected: Boolean = false
    /**
     * Monitor used only while creating componentManager.
     */
    val lock = Any()
    //Binding
    var binding: SelectLocationBinding? = null
    //Extras
    var args: WuzzQrOutRequiredData? = null
    //Model
    val viewModel: WuzzQrOutViewModel by viewModels()

    /**
     * Wraps the default factory with Hilt's, so the viewModels() delegate gets a Hilt-aware
     * factory for WuzzQrOutViewModel.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        // Double-checked creation: the volatile field is read without the lock and checked again
        // inside it, so concurrent first calls create only one manager.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Returns null only when the base context is absent and the fix flag is false; otherwise
        // it creates the wrapper if needed and returns that wrapper.
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            ensureContextInjected()
            injectedContext
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The wrapper must exist before the component is requested, because getContext and the
        // inflater both depend on it.
        ensureContextInjected()
        if (!injected) {
            injected = true
            (this.generatedComponent() as CallbackInjector).javaClass
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails if the fragment is attached again to a different activity than the one its wrapper
        // was built from.
        Preconditions.checkState(injectedContext == null || FragmentComponentManager.findActivity(injectedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        this.ensureContextInjected()
        if (!injected) {
            injected = true
            (this.generatedComponent() as CallbackInjector).javaClass
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The cloned inflater carries the component context, so every view inflated from it sees
        // the Hilt wrapper.
        val cloneInContext = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
        return cloneInContext
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Restore the default brightness and allow screenshots again.
        val orientation = requireActivity().window.attributes
        orientation.screenBrightness = -1f
        // The attributes object is a copy, so it must be assigned back before the brightness
        // change takes effect.
        requireActivity().window.attributes = orientation
        // Undoes the FLAG_SECURE set in onViewCreated, so screenshots are blocked only while the
        // sheet is open.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun ensureContextInjected() {
        // Runs once; later calls keep the first wrapper even if the base context changes.
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_wuzz_qr_out, container, false)
        // Tracks which lookup is in progress, so the exception names the first absent view; if the
        // button is found but fragment_container is not, the message names fragment_container.
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById(view, R.id.button) as MaterialButton?
        if (button != null) {
            missingId = R.id.fragment_container
            val fragmentContainer = ViewBindings.findChildViewById(view, R.id.fragment_container) as FragmentContainerView?
            if (fragmentContainer != null) {
                // The image is only required to be present in the layout.
                missingId = 2131362369
                if (ViewBindings.findChildViewById(view, 2131362369) as ImageView? != null) {
                    missingId = R.id.labelText
                    val labelText = ViewBindings.findChildViewById(view, R.id.labelText) as MaterialCheckBox?
                    if (labelText != null) {
                        missingId = R.id.textView1
                        val text1 = ViewBindings.findChildViewById(view, R.id.textView1) as MaterialTextView?
                        if (text1 != null) {
                            missingId = R.id.textView2
                            val text2 = ViewBindings.findChildViewById(view, R.id.textView2) as MaterialTextView?
                            if (text2 != null) {
                                // The root must be a LinearLayout; any other root type fails here
                                // with a ClassCastException.
                                val root = view as LinearLayout
                                binding = SelectLocationBinding(root, button, fragmentContainer, labelText, text1, text2, 3)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId still holds that view's ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; binding is non-null only between onCreateView and onDestroyView.
        binding = null
    }

    /**
     * Uses binding!!, so it must run after onCreateView. The observers are registered before the
     * query starts, so they are already in place when its results arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //View (+ Data)
        binding!!.apply {
            (text2 as MaterialTextView).movementMethod = LinkMovementMethod.getInstance()
            //Button Press
            ViewClickBinder.bindClickHandler(button as MaterialButton, ViewCallbackAdapter(this@WuzzQrOutFragment, 0))
            //Block screenshots while the QR code is shown
            requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            //QR Out display
            args?.let { ARG ->
                FragmentUtils.addFragmentWithCallback(childFragmentManager, fragmentContainer as FragmentContainerView, { dismiss() })
                //Theme
                val theme = Integer.toHexString(MaterialColors.getColor(requireActivity(), R.attr.colorPrimary, 0) and 0xFFFFFF).padStart(6, '0')

                //Label
                val accByDate = ARG.accByDate
                // A null date becomes empty, so one string drives the subtitle choice, the date
                // text and its visibility.
                val accByDateStr = accByDate ?: ""
                // Both placeholders get the primary colour with alpha masked off, so 0xFF6200EE
                // becomes "6200ee", and leading zeros are padded, so 0xFF00AA11 becomes
                // "00aa11".
                getString(if(accByDateStr.isEmpty()) R.string.qrcode_sub else R.string.qrcode_sub_upvotes)
                    .format(theme, theme).let { htmlString ->
                        (text2 as MaterialTextView).text = Html.fromHtml(htmlString)
                    }

                // Stays empty if parsing fails; an empty date always throws, so text1 gets the
                // template with a blank date, but it is hidden below.
                var errMessage = ""
                try {
                    // Needs an ISO local date-time string. It prints the day, full month name and
                    // year in the default locale; the attached zone does not change the printed
                    // fields.
                    errMessage = DateTimeFormatter.ofPattern("dd MMMM yyyy").format(
                        ZonedDateTime.of(
                            LocalDateTime.parse(accByDateStr), ZoneId.systemDefault()
                        )
                    )
                } catch (e: Exception) {
                    // A bad or missing date is logged, and the sheet still shows.
                    e.printStackTrace()
                }
                (text1 as MaterialTextView).text = getString(R.string.qrcode_accu_date, errMessage)
                (text1 as MaterialTextView).visibility = if (accByDateStr.isNotEmpty()) View.VISIBLE else View.GONE
                // Without a date the checkbox can be changed; with a date it is checked.
                (labelText as MaterialCheckBox).isEnabled = accByDate.isNullOrEmpty()
                (labelText as MaterialCheckBox).isChecked = !accByDate.isNullOrEmpty()
            }
            //Model Observers
            viewModel.apply {
                // Observers follow the view lifecycle, so they stop on onDestroyView. Each scope
                // value is loaded as text into the child QR fragment found by tag when the value
                // arrives.
                viewLifecycleOwner.let { owner ->
                    scope.observe(owner, ChangeListenerAdapter(4, ViewCallbackAdapter(this@WuzzQrOutFragment, 1)))
                }
                // Each value from other is written to the child QR fragment's flagLive.
                viewLifecycleOwner.let { owner ->
                    other.observe(owner, ChangeListenerAdapter(4, ViewCallbackAdapter(this@WuzzQrOutFragment, 2)))
                }
                //QR Result
                fetchQrCodeOutput()
            }
        }
    }

    /**
     * Reads every query input from args at call time.
     */
    fun fetchQrCodeOutput() {
        viewModel.apply {
            val arguments = this@WuzzQrOutFragment.args
            val ticketNumber = arguments?.ticketNumber
            val wallet = arguments?.wallet
            // Missing args default to not using points and an empty coupon code; the other inputs
            // stay null.
            val isPointUsed = arguments?.isPointUsed ?: false
            val couponCode = arguments?.couponCode ?: ""
            val plateNumber = arguments?.plateNumber
            val vehicleType = arguments?.vehicleType
            val couponSource = arguments?.couponSource
            val couponInfo = arguments?.couponInfo
            // The query runs in viewModelScope, so it outlives the view but is cancelled when the
            // view model is cleared.
            viewModelScope.launch {
                // The arguments go in this order, with vehicleType before plateNumber.
                QueryQrCode(this@apply, ticketNumber, wallet, isPointUsed, couponCode, vehicleType, plateNumber, couponSource, couponInfo)()
            }
        }
    }
}
