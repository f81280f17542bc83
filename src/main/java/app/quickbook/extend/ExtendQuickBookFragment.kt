/*
 * Shows the extend quick-book screen and wires it to ExtendQuickBookViewModel. onCreateView
 * inflates the layout and builds the binding. onViewCreated then registers an
 * ExtendQuickBookCallback for each view-model LiveData and for the button, and starts
 * OngoingQuickBookCoroutine with requiredData. The view model is scoped to the fragment and built
 * through a Hilt-aware factory, while the binding lives only as long as the view. onResume and
 * onPause start and cancel a countdown timer held by the hosting ElneLixActivity, so it runs only
 * while the screen is resumed.
 */
package app.quickbook.extend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import ticket.FragmentInvalidTicketBinding
import app.locationmap.ObserverFunctionAdapter
import app.charging.session.ActivityCountDownTimer
import app.ui.ViewClickBinder
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.selvinor.zaldevio.ElneLixActivity
import com.selvinor.zaldevio.extend.ExtendQuickBookViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.quickbook.extend.ExtendQuickBookCallback
import app.quickbook.extend.OngoingQuickBookCoroutine
import androidx.lifecycle.ViewModelProvider
import app.payment2.SelectPaymentFragment
import app.payment.PaymentDetailsFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import routing.HandleQuickBookPaymentRouting

/**
 * Besides the Hilt annotation, the class implements GeneratedComponentManager itself and routes
 * generatedComponent and the default view-model factory through FragmentComponentManager.
 */
@AndroidEntryPoint
class ExtendQuickBookFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: FragmentInvalidTicketBinding? = null
    /**
     * Must be assigned before onViewCreated; if it is still null there, no
     * OngoingQuickBookCoroutine is started.
     */
    var requiredData: ExtendQuickBookRequiredData? = null

    /**
     * Scoped to this fragment rather than its view, so the same instance survives view recreation.
     */
    val viewModel by viewModels<ExtendQuickBookViewModel>()

    /** The payment panel of the extension (the else kind of [ExtendQuickBookCallback] builds it). */
    var paymentSelector: SelectPaymentFragment? = null

    /** The booking's payment details card (places, times, fees); kind 2 of [ExtendQuickBookCallback] adds it. */
    var timerController: PaymentDetailsFragment? = null

    /** Where a paid or pending extension goes on to: its payment page or the approved page. */
    val handleQuickBookPaymentRouting by lazy { HandleQuickBookPaymentRouting(requireActivity()) }

    /** Opens the booking's parking lock screen (the payment panel's lock button, kind 17 of [ExtendQuickBookCallback]). */
    val elneLixHelper = ElneLixHelper()

    /**
     * Created on the first call to generatedComponent or the factory getter below.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the standard factory in Hilt's fragment factory so that view models with injected
     * constructors can be built.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    companion object {
        const val ZERO: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container; the fragment manager adds the returned root
        // itself.
        val view = inflater.inflate(2131558520, container, false)
        // Id of the view that is checked next; reported when it is missing.
        var missingId = 2131361938
        // Each lookup runs only when the previous one succeeded. missingId is updated before each
        // lookup, so the exception below names the first view that was not found.
        val button = ViewBindings.findChildViewById<View>(view, 2131361938) as MaterialButton?
        if (button != null) {
            missingId = 2131362223
            val firstContainer = ViewBindings.findChildViewById<View>(view, 2131362223) as FragmentContainerView?
            if (firstContainer != null) {
                missingId = 2131362230
                val secondContainer = ViewBindings.findChildViewById<View>(view, 2131362230) as FragmentContainerView?
                if (secondContainer != null) {
                    missingId = 2131362236
                    val thirdContainer = ViewBindings.findChildViewById<View>(view, 2131362236) as FragmentContainerView?
                    if (thirdContainer != null) {
                        missingId = 2131362395
                        val layout = ViewBindings.findChildViewById<View>(view, 2131362395) as LinearLayout?
                        if (layout != null) {
                            missingId = 2131362416
                            // This view is only checked for presence and is not passed to the
                            // binding.
                            if ((ViewBindings.findChildViewById<View>(view, 2131362416) as LinearLayout?) != null) {
                                missingId = 2131362956
                                val textView = ViewBindings.findChildViewById<View>(view, 2131362956) as MaterialTextView?
                                if (textView != null) {
                                    val root = view as ConstraintLayout
                                    binding = FragmentInvalidTicketBinding(
                                        root, button, firstContainer, secondContainer, thirdContainer, layout,
                                        textView, 13
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its resource name so the message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // is kept, for example on the back stack.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        (requireActivity() as ElneLixActivity).paymentExpiredCountDown.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The fragment must be hosted by ElneLixActivity; another host fails this cast.
        val quickBookActivity = requireActivity() as ElneLixActivity
        // Each resume replaces the activity's timer with a new one, so the countdown starts again
        // from refreshTimeoutMillis instead of continuing. The instance cancelled in onPause is
        // discarded.
        quickBookActivity.paymentExpiredCountDown = ActivityCountDownTimer(quickBookActivity, 7, quickBookActivity.refreshTimeoutMillis)
        quickBookActivity.paymentExpiredCountDown.start()
    }

    /**
     * Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a recreated
     * view registers them afresh without duplicates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each callback index selects the fragment's handler for that event.
        viewModel.dismissEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 11)))
        viewModel.snackbarEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 18)))
        viewModel.openUrlEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 19)))
        viewModel.navigateEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 20)))
        viewModel.showDialogEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 1)))
        viewModel.toastEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 2)))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 3)))
        viewModel.successLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 4)))
        viewModel.errorLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 5)))
        viewModel.finishLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 6)))
        viewModel.closeEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 14)))
        viewModel.shareEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 15)))
        viewModel.retryEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 16)))
        viewModel.refreshEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 13)))
        viewModel.validationEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, ExtendQuickBookCallback(this, 17)))
        // onCreateView either assigns binding or throws, so binding is set by the time this runs.
        ViewClickBinder.bindClickHandler(binding!!.button, ExtendQuickBookCallback(this, 0))
        requiredData?.let { localData ->
            val model = viewModel
            // viewModelScope outlives the view, so the coroutine keeps running across view
            // recreation and is cancelled only when the view model is cleared. Every onViewCreated
            // with requiredData set launches another run.
            model.viewModelScope.launch { OngoingQuickBookCoroutine(model, localData).invoke() }
        }
    }
}
