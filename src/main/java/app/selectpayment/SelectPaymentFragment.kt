/*
 * Shows a screen for choosing a payment method and a coupon. The host sets its inputs as fields
 * before the view is built: amount, recurring flag, coupon, read-only mode, and button texts.
 * Results go back through the nullable callback fields. Attaching wraps the context and runs a
 * one-time injection. onCreateView resolves every required child view into SelectPaymentBinding,
 * and onViewCreated copies the inputs into SelectPaymentAndCouponViewModel, starts loading, binds
 * click handlers and registers SelectPaymentViewObserver instances, each with a distinct integer.
 * binding is non-null only between onCreateView and onDestroyView, and every handler reaches it
 * with !!.
 */
package app.selectpayment

import Af.H_2
import G5.o0_2
import N7.c_2
import O2.X_2
import Ve.f_2
import Ve.j_2
import Xe.b_2
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.I_2
import androidx.fragment.app.d0_2
import androidx.fragment.app.viewModels
import app.InstallationIdProvider
import app.core2.ActivityComponent
import app.coupon.CouponLayoutBinding
import app.coupon2.SelectCouponModel
import app.common.util.SdkUtils
import app.ui.ViewClickBinder
import app.ui.card.CardBinding
import app.callbacks.CheckedChangeListener
import app.work.ExpandBarcodeBinding
import app.work.SelectPaymentBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.selvinor.select_payment.R
import com.selvinor.select_payment.SelectPaymentAndCouponViewModel
import app.locationmap.ObserverFunctionAdapter
import id.SkeletonLayoutBinding
import l4.g_2

class SelectPaymentFragment : I_2(), b_2 {
    /**
     * Built once by initContext from the base context and this fragment. getContext hands out this
     * wrapper instead of the base context.
     */
    var contextWrapper: j_2? = null
    /**
     * Set by initContext from c_2.I on the base context. When true, getContext returns the wrapper
     * even if the base context is null.
     */
    var contextFixDisabled: Boolean = false

    /**
     * Volatile so that the unlocked null check in a() sees a manager that another thread assigned
     * inside the lock.
     */
    @Volatile
    var componentManager: f_2? = null

    var binding: SelectPaymentBinding? = null
    /**
     * The host sets these callbacks. A null onPrimaryAction or onSecondaryAction hides the
     * matching button in onViewCreated.
     */
    var onPaymentSelected: ((Any?) -> Unit)? = null
    var onCouponSelected: ((Any?) -> Unit)? = null
    var onConfirm: ((Any?) -> Unit)? = null
    var onCancel: ((Any?) -> Unit)? = null
    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Passed to loadPaymentOptions only when isReadOnly is false.
     */
    var amountCents: Int = 0
    var isRecurring: Boolean = false
    /**
     * When true, onViewCreated loads couponInfo instead of payment options, retitles the screen
     * and hides the footer. The flag is also copied into the view model.
     */
    var isReadOnly: Boolean = false
    var couponInfo: SelectCouponModel? = null
    /**
     * Copied into the view model's couponCode, where SubmitPaymentSuspendLambda stops early if it
     * is null.
     */
    var couponCode: String? = null
    var zoneCode: String? = null
    var installationIdProvider: InstallationIdProvider? = null
    /**
     * Monitor used only by a() to serialise creation of componentManager.
     */
    val componentManagerLock = Any()
    /**
     * Both onAttach overloads call injectOnce, and this flag makes only the first call do
     * anything.
     */
    var injected: Boolean = false

    val viewModel: SelectPaymentAndCouponViewModel by viewModels()

    /**
     * A null or empty value makes the primary button fall back to the go_to_payment string.
     */
    var primaryButtonText: String? = ""
    var primaryButtonEnabled: Boolean = true
    var secondaryButtonText: String = ""
    /**
     * Given to the view model's isPointsCheckVisible before its observer is registered.
     */
    var pointsCheckVisible: Boolean = true
    var mallVisible: Boolean = true
    val couponButtonEnabled: Boolean = true

    /**
     * The three launchers are registered as field initializers, so registration happens while the
     * fragment is constructed, as the Activity Result API requires. They share the same contract
     * and differ only in the index given to SelectPaymentResultCallback.
     */
    val paymentLauncher = registerForActivityResult(
        d0_2(3),
        SelectPaymentResultCallback(this, 0)
    )
    val couponLauncher = registerForActivityResult(
        d0_2(3),
        SelectPaymentResultCallback(this, 1)
    )
    val cardLauncher = registerForActivityResult(
        d0_2(3),
        SelectPaymentResultCallback(this, 2)
    )

    // Lazily creates the component manager and returns its generated component.
    override fun a(): Any {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = f_2(this)
                }
            }
        }
        return componentManager!!.a()
    }

    /**
     * Returns null only when the base context is null and contextFixDisabled is false. Otherwise
     * initContext guarantees a wrapper exists, and that wrapper is returned.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initContext()
        return contextWrapper
    }

    /**
     * The viewModels() delegate for viewModel uses this factory, which c_2.z builds from the
     * superclass's default factory.
     */
    override val defaultViewModelProviderFactory
        get() = c_2.z(this, super.defaultViewModelProviderFactory)

    /**
     * The null check on contextWrapper means both the wrapper and contextFixDisabled are computed
     * only once, from whatever base context exists on the first call.
     */
    fun initContext() {
        if (contextWrapper == null) {
            contextWrapper = j_2(super.getContext(), this)
            contextFixDisabled = c_2.I(super.getContext())
        }
    }

    /**
     * Both onAttach overloads run this after initContext, so the context wrapper exists before the
     * component is requested.
     */
    fun injectOnce() {
        if (!injected) {
            injected = true
            // The generated component has to be this fragment's injector.
            a() as SelectPaymentFragmentInjector as ActivityComponent
            // A new InstallationIdProvider is created with argument 0 on the single injection
            // pass.
            installationIdProvider = InstallationIdProvider(0)
        }
    }

    /**
     * Writes the amount label as the currency, followed by a space and SdkUtils.formatIdr(coin)
     * when coin is non-null. A null currency leaves the label untouched. The label update needs a
     * live binding.
     */
    fun updateSelectedAmount(coin: Int?, currency: String?) {
        if (currency != null) {
            val selectedAmount = StringBuilder(currency)
            if (coin != null) {
                selectedAmount
                    .append(" ")
                    .append(SdkUtils.formatIdr(coin))
            }
            val binding = binding
            val label = binding!!.amountButton as MaterialButton
            label.setText(selectedAmount.toString())
        }
        // Runs whether or not the label changed, and a null coin is sent as 0 used points.
        viewModel.updateUsedPoints(coin ?: 0)
    }

    /**
     * The Context overload does the same setup as the Activity overload, and the guards in
     * initContext and injectOnce make the second call harmless.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        injectOnce()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        val bindingRoot = inflater.inflate(R.layout.select_payment, container, false)
        // Each required child is looked up by ID. A missing one throws NullPointerException with
        // the resource name, so a layout change fails here rather than later.
        val primaryButton = o0_2.a(bindingRoot, R.id.primaryButton) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.primaryButton)
            )
        val amountButton = o0_2.a(bindingRoot, R.id.amountButton) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.amountButton)
            )
        val thirdButton = o0_2.a(bindingRoot, R.id.thirdButton) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.thirdButton)
            )
        val secondaryButton = o0_2.a(bindingRoot, R.id.secondaryButton) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.secondaryButton)
            )
        val content = o0_2.a(bindingRoot, R.id.content) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.content)
            )
        val cardLayout = o0_2.a(bindingRoot, R.id.cardLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.cardLayout)
            )
        // Included layouts are wrapped in their own bindings, which SelectPaymentBinding stores as
        // nested members.
        val cardBinding = CardBinding.bind(cardLayout)
        val couponLayout = o0_2.a(bindingRoot, R.id.couponLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.couponLayout)
            )
        val couponBinding = CouponLayoutBinding.bind(couponLayout)
        // The divider and guideline are only checked for presence and are not kept in the binding.
        o0_2.a(bindingRoot, R.id.dividerView) as MaterialDivider?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.dividerView)
            )
        o0_2.a(bindingRoot, R.id.guideline) as Guideline?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.guideline)
            )
        val pointsLayout = o0_2.a(bindingRoot, R.id.pointsLayout) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.pointsLayout)
            )
        val footerLayout = o0_2.a(bindingRoot, R.id.footerLayout) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.footerLayout)
            )
        val expandLayout = o0_2.a(bindingRoot, R.id.expandLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.expandLayout)
            )
        val expandBinding = ExpandBarcodeBinding.bind(expandLayout)
        val skeletonLayout = o0_2.a(bindingRoot, R.id.skeletonLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.skeletonLayout)
            )
        // The skeleton root must be a ConstraintLayout. The cast fails with ClassCastException if
        // the layout changes type.
        val skeletonRoot = skeletonLayout as ConstraintLayout
        // The skeleton placeholder reports its own missing children against its own resources.
        o0_2.a(skeletonLayout, R.id.skeletonCard1) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + skeletonLayout.resources.getResourceName(R.id.skeletonCard1)
            )
        o0_2.a(skeletonLayout, R.id.skeletonCard2) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + skeletonLayout.resources.getResourceName(R.id.skeletonCard2)
            )
        o0_2.a(skeletonLayout, R.id.skeletonCard3) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + skeletonLayout.resources.getResourceName(R.id.skeletonCard3)
            )
        o0_2.a(skeletonLayout, R.id.skeletonCard4) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + skeletonLayout.resources.getResourceName(R.id.skeletonCard4)
            )
        o0_2.a(skeletonLayout, R.id.skeletonGuideline) as Guideline?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + skeletonLayout.resources.getResourceName(R.id.skeletonGuideline)
            )
        // Built only after all four skeleton cards and the skeleton guideline are found.
        val skeletonBinding = SkeletonLayoutBinding(skeletonRoot, skeletonRoot, 0)
        val titleView = o0_2.a(bindingRoot, R.id.titleView) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.titleView)
            )
        val descriptionView = o0_2.a(bindingRoot, R.id.descriptionView) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + bindingRoot.resources.getResourceName(R.id.descriptionView)
            )
        // The inflated root must be a ConstraintLayout, because it becomes both the binding root
        // and the returned view.
        val rootLayout = bindingRoot as ConstraintLayout
        val binding = SelectPaymentBinding(
            rootLayout, primaryButton, amountButton, thirdButton,
            secondaryButton, content, cardBinding, couponBinding,
            pointsLayout, footerLayout, expandBinding,
            skeletonBinding, titleView, descriptionView, 2
        )
        // Stored so handlers and updateSelectedAmount can reach views, until onDestroyView clears
        // it.
        this.binding = binding
        return rootLayout
    }

    /**
     * The order matters: inputs are copied into the view model before any load starts, and
     * observers are registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = viewModel
        model.couponCode = couponCode
        model.isReadOnly = isReadOnly
        model.isPointsCheckVisible.k(pointsCheckVisible)
        // Read-only mode launches LoadCouponSuspendLambda with couponInfo. Otherwise
        // loadPaymentOptions receives amountCents, isRecurring, false and couponInfo.
        if (isReadOnly) {
            // Read-only mode loads the given coupon in the view model's scope.
            H_2.m(X_2.h(model), null, 0, LoadCouponSuspendLambda(model, couponInfo, null), 3)
        } else {
            model.loadPaymentOptions(amountCents, isRecurring, false, couponInfo)
        }
        // In read-only mode the title switches to payment_method_title and the footer is removed
        // from layout with GONE.
        if (isReadOnly) {
            (binding!!.titleView as MaterialTextView).setText(getString(R.string.payment_method_title))
            (binding!!.footerLayout as LinearLayout).visibility = View.GONE
        }

        // The primary button shows only when onPrimaryAction is set. For example, a
        // primaryButtonText of "" or null shows the go_to_payment string, while "Pay" is shown as
        // given.
        val primaryBtn = binding!!.primaryButton as MaterialButton
        primaryBtn.visibility = if (onPrimaryAction != null) View.VISIBLE else View.GONE
        primaryBtn.isEnabled = primaryButtonEnabled
        primaryBtn.setText(if (primaryButtonText.isNullOrEmpty()) getString(R.string.go_to_payment) else primaryButtonText)
        ViewClickBinder.bindClickHandler(
            primaryBtn,
            SelectPaymentViewObserver(this, 12)
        )

        val secondaryBtn = binding!!.secondaryButton as MaterialButton
        // Same visibility rule as the primary button, keyed on onSecondaryAction. The text is
        // applied even when the button is hidden.
        secondaryBtn.visibility = if (onSecondaryAction == null) View.GONE else View.VISIBLE
        secondaryBtn.setText(secondaryButtonText)
        ViewClickBinder.bindClickHandler(
            secondaryBtn,
            SelectPaymentViewObserver(this, 13)
        )

        // The amount and third buttons always get handlers, whatever the mode.
        ViewClickBinder.bindClickHandler(
            binding!!.amountButton as MaterialButton,
            SelectPaymentViewObserver(this, 14)
        )
        ViewClickBinder.bindClickHandler(
            binding!!.thirdButton as MaterialButton,
            SelectPaymentViewObserver(this, 15)
        )

        (binding!!.couponBinding as CouponLayoutBinding).couponButton.isEnabled = couponButtonEnabled
        ViewClickBinder.bindClickHandler(
            (binding!!.couponBinding as CouponLayoutBinding).couponButton,
            SelectPaymentViewObserver(this, 16)
        )
        ViewClickBinder.bindClickHandler(
            (binding!!.cardBinding as CardBinding).cardView as MaterialCardView,
            SelectPaymentViewObserver(this, 17)
        )
        ((binding!!.expandBinding as ExpandBarcodeBinding).switchView as SwitchMaterial).setOnCheckedChangeListener(
            CheckedChangeListener(this, 5)
        )
        ViewClickBinder.bindClickHandler(
            binding!!.descriptionView as MaterialTextView,
            SelectPaymentViewObserver(this, 18)
        )

        // Every view-model stream is registered against viewLifecycleOwner rather than the
        // fragment. This matters because the handlers dereference binding, which is null between
        // onDestroyView and the next onCreateView.
        viewModel.paymentEvents.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 0))
        )
        viewModel.couponsLiveData.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 2))
        )
        viewModel.filteredOptions.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 3))
        )
        viewModel.pointsEvents.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 4))
        )
        viewModel.pointsAmount.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 5))
        )
        viewModel.isPointsUseVisible.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 6))
        )
        viewModel.isCouponUseVisible.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 7))
        )
        viewModel.isPointsUseChecked.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 8))
        )
        viewModel.pointsUseLiveData.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 9))
        )
        viewModel.usedPointsResult.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 10))
        )
        viewModel.isPointsCheckVisible.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 11))
        )
        viewModel.couponAmount.e(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 19))
        )
        viewModel.errorMessage.e(viewLifecycleOwner, ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 21)))
        viewModel.selectedCouponState.e(viewLifecycleOwner, ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 22)))
        viewModel.isLoading.e(viewLifecycleOwner, ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 23)))
        viewModel.pendingCoupon.e(viewLifecycleOwner, ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 24)))
        viewModel.couponEvents.e(viewLifecycleOwner, ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 25)))
        viewModel.isCouponApplied.e(viewLifecycleOwner, ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 26)))
        viewModel.submitEvents.e(viewLifecycleOwner, ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 27)))
        viewModel.couponError.e(viewLifecycleOwner, ObserverFunctionAdapter(5, SelectPaymentViewObserver(this, 1)))
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here. Any binding!! access
     * after this point throws until onCreateView runs again.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The base inflater is cloned with a context built from it and this fragment, so views
     * inflated for this fragment see that context instead of the base one.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return baseLayoutInflater.cloneInContext(
            j_2(
                baseLayoutInflater,
                this
            )
        )
    }

    /**
     * The condition given to g_2.j, along with the message, holds when no wrapper exists yet or
     * when f_2.c of the wrapper is this same activity instance. initContext and injectOnce then
     * run once, thanks to their guards.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = this.contextWrapper

        g_2.j(
            ((wrapper == null) || (f_2.c(wrapper) === activity)),
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        injectOnce()
    }
}
