/*
 * Shows a parking payment summary screen for one exit pass and carries its own Hilt fragment
 * wiring. A lazily built component manager, a Hilt-wrapped context and a one-time injection are
 * set up when the fragment is attached. onCreateView inflates the layout, checks that every
 * required view exists and keeps a binding until onDestroyView. onViewCreated makes the button
 * finish the activity, then observes the view model's exit pass to fill in the date range, paid
 * label, vehicle details and location name, and posts an image-rendering task. A model set in
 * goToDetailArticle is pushed into that LiveData last so the observer renders it.
 */
package cynonex

import paymentsummary.PaymentSummaryBinding
import com.google.zxing.MultiFormatWriter
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.render.BitmapEncoder
import dagger.hilt.android.flags.FragmentGetContextFix
import app.tasks.ActionRunnable
import app.ui.DateFormatter
import app.ui.ViewClickBinder
import androidx.annotation.CallSuper
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.common_ui.DashView
import com.selvinor.parking_ticket_exit_pass.CynoNexViewModel
import com.selvinor.parking_ticket_exit_pass.R
import paidlabel.ApiHolder
import dagger.hilt.internal.Preconditions
import cynonex.ExitPassInjector
import parking.pass.CynoNexModel
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout

class CynoNexFragment: Fragment(), GeneratedComponentManager<Any> {
    /**
     * Built once by initContext from the fragment's base context; getContext returns this instead
     * of the base context.
     */
    private var componentWrapperContext: ContextWrapper? = null
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; when true,
     * getContext keeps returning the wrapper after the base context is gone.
     */
    private var contextInitialized = false
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Set before the injection cast, so the second onAttach overload does not repeat it.
     */
    private var componentInjected = false

    /**
     * Non-null only between onCreateView and onDestroyView; the code that uses it relies on `!!`.
     */
    private var binding: PaymentSummaryBinding? = null

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating a manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    @Nullable
    override fun getContext(): Context? {
        // Returns null only when the fragment is detached and the fix flag was false; otherwise
        // initContext makes sure the wrapper exists before it is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null
        } else {
            initContext()
            return componentWrapperContext
        }
    }

    /**
     * Routes the viewModels() delegate below through Hilt's fragment factory, wrapping the
     * fragment's own default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Does nothing after the first call, so the wrapper and the flag are fixed for the fragment's
     * lifetime.
     */
    private fun initContext() {
        if (componentWrapperContext == null) {
            componentWrapperContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInitialized =
                FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    @CallSuper
    override fun onAttach(@NonNull context: Context) {
        // super.onAttach runs first so super.getContext is set before initContext wraps it.
        super.onAttach(context)
        initContext()
        injectIfNeeded()
    }

    private fun injectIfNeeded() {
        if (!componentInjected) {
            componentInjected = true
            // The cast throws ClassCastException if the generated component does not implement
            // ExitPassInjector.
            generatedComponent() as ExitPassInjector
        }
    }

    /**
     * Resolved lazily on first access, through defaultViewModelProviderFactory.
     */
    private val viewModel: CynoNexViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container.
        val rootView: View = inflater.inflate(R.layout.payment_summary, container, false)
        // Each required view is looked up by ID; a missing one throws NullPointerException naming
        // its resource, so a layout change that drops an ID fails here.
        val materialButton: MaterialButton? = rootView.findViewById<MaterialButton>(R.id.button)
        if (materialButton == null) {
            val missingId: String = rootView.getResources().getResourceName(R.id.button)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        } else {
            val card = rootView.findViewById<MaterialCardView>(R.id.card) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.card)))
            val dashView = rootView.findViewById<DashView>(R.id.dashView) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.dashView)))
            // Views checked but not stored still have to exist in the layout, or inflation of this
            // screen fails.
            rootView.findViewById<MaterialTextView>(R.id.discountMessage) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.discountMessage)))
            rootView.findViewById<MaterialTextView>(R.id.itemCashPay) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.itemCashPay)))
            rootView.findViewById<MaterialTextView>(R.id.itemCreditCardPay) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.itemCreditCardPay)))
            rootView.findViewById<MaterialTextView>(R.id.itemNofficePay) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.itemNofficePay)))
            rootView.findViewById<MaterialTextView>(R.id.itemNofficePayTitle) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.itemNofficePayTitle)))
            rootView.findViewById<FrameLayout>(R.id.itemNofficePayView) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.itemNofficePayView)))
            rootView.findViewById<FrameLayout>(R.id.itemNofficePayViewContainer) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.itemNofficePayViewContainer)))
            val image = rootView.findViewById<ImageView>(R.id.itemNofficePayViewImage) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.itemNofficePayViewImage)))
            val paidLabel = rootView.findViewById<View>(R.id.l1Label) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.l1Label)))
            // The included paid-label view is wrapped by ApiHolder.bind, and the binding exposes
            // it as paidHolder.
            val paidHolder = ApiHolder.bind(paidLabel)
            rootView.findViewById<LinearLayout>(R.id.layoutCashPay) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.layoutCashPay)))
            rootView.findViewById<LinearLayout>(R.id.layoutCreditCardPay) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.layoutCreditCardPay)))
            rootView.findViewById<ScrollView>(R.id.scrollView) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.scrollView)))
            val additionalInfoText = rootView.findViewById<MaterialTextView>(R.id.tvAdditionalInfo) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvAdditionalInfo)))
            rootView.findViewById<MaterialTextView>(R.id.tvDate) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvDate)))
            val discountText = rootView.findViewById<MaterialTextView>(R.id.tvDiscount) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvDiscount)))
            rootView.findViewById<MaterialTextView>(R.id.tvPermit) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvPermit)))
            val ticketText = rootView.findViewById<MaterialTextView>(R.id.tvTicket) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvTicket)))
            // The cast requires the layout's root to be a ConstraintLayout; otherwise
            // ClassCastException.
            val viewBinding = PaymentSummaryBinding(
                rootView as ConstraintLayout,
                materialButton,
                card,
                dashView,
                image,
                paidHolder,
                additionalInfoText,
                discountText,
                ticketText)
            binding = viewBinding
            return viewBinding.getRoot()
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; any later binding!! access after this
        // point throws.
        binding = null
    }

    /**
     * Clones the inflater with a Hilt context wrapper so views inflated through it see the
     * fragment's component context.
     */
    public override fun onGetLayoutInflater(@Nullable savedInstanceState: Bundle?): LayoutInflater {
        var layoutInflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    /**
     * If set before the view is created, it is copied into the view model's exitPass at the end of
     * onViewCreated.
     */
    var goToDetailArticle: CynoNexModel? = null
    override fun onViewCreated(view: View, @Nullable savedInstanceState: Bundle?) {
        // Reads activity with `?.`, so the title is skipped when no activity is attached.
        activity?.title = getString(R.string.parking_ticket_payment_status_title)

        // Safe to dereference only because onViewCreated runs after onCreateView stored the
        // binding.
        val currentBinding = binding!!
        // The button finishes the host activity.
        ViewClickBinder.bindClickHandler(currentBinding.button){
            requireActivity().finish()
        }

        val model = viewModel

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
        // before onDestroyView clears the binding.
        model.exitPass.observe(this.viewLifecycleOwner) {
            detail ->

            val currentBinding = binding!!

            // Check-in and check-out dates and times
            val inTime = DateFormatter.formatDate(detail.checkInTime.toString(),"dd MMMM yyyy")
            // Each time is formatted twice, date part and HH:mm part, and joined as "date, time -
            // date, time".
            val inTime2 = DateFormatter.formatDate(detail.checkInTime.toString(),"HH:mm")
            val outTime = DateFormatter.formatDate(detail.checkOutTime.toString(),"dd MMMM yyyy")
            val outTime2 = DateFormatter.formatDate(detail.checkOutTime.toString(),"HH:mm")

            currentBinding.dateText.text = String.format("%s, %s - %s, %s",inTime,inTime2,outTime,outTime2)

            (binding!!.paidHolder.label as MaterialTextView).text = "PAID"

            // With nickname A and plate B the text is "● A ● B"; with only a plate it is " ● B"
            // with a leading space; with neither it is empty.
            val additionalInfoTextString = StringBuilder()
            if(!detail.vehicleNickName.isNullOrEmpty()){
                additionalInfoTextString.append("● " + detail.vehicleNickName)
            }

            if(!detail.vehiclePlateNumber.isNullOrEmpty()){
                additionalInfoTextString.append(" ● " + detail.vehiclePlateNumber)
            }

            currentBinding.notesText.setText(additionalInfoTextString)

            // Location info
            currentBinding.nameText.setText(detail.locationName)

            // A new ActionRunnable gets the encoder, a new ZXing MultiFormatWriter, the detail,
            // the binding and the fragment; it is queued on the image view rather than run inside
            // the observer.
            currentBinding.image.post(ActionRunnable(BitmapEncoder, MultiFormatWriter(), detail, currentBinding, this))


        }

        // Setting the value here triggers the observer above; setting LiveData.value must happen
        // on the main thread.
        goToDetailArticle?.let { viewModel -> model.exitPass.value = viewModel}

    }

    /**
     * Throws IllegalStateException if the fragment is re-attached to an activity other than the
     * one its wrapper context belongs to; the first attach passes because the wrapper is still
     * null.
     */
    override fun onAttach(@NonNull activity: Activity) {
        super.onAttach(activity)
        var parentContext: Context? = componentWrapperContext
        Preconditions.checkState(
            parentContext == null || FragmentComponentManager.findActivity(parentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        injectIfNeeded()
    }
}
