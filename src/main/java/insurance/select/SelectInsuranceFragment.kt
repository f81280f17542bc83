/*
 * Hosts the insurance selection screen as a Hilt-injected fragment. Attaching builds a component
 * context wrapper and runs injection once. Creating the view inflates the layout, checks every
 * required child in a fixed order and keeps eleven of them in a LayoutBinding. Once the view
 * exists, it binds two click handlers, observes six view-model streams on the view lifecycle, and
 * starts loadInsurances with the id, type and flag held on the fragment. The binding is held only
 * between onCreateView and onDestroyView.
 */
package insurance.select

import app.compose.factory.ChangeListenerAdapter
import app.binding.LayoutBinding
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.ui.ViewClickBinder
import androidx.viewbinding.ViewBindings
import com.selvinor.select_insurance.SelectInsuranceViewModel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

// Select Insurance Fragment — handles UI state for insurance selection.
class SelectInsuranceFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Created once, on first need, from the host context; getContext returns this wrapper instead
     * of the raw context.
     */
    var componentContextWrapper: ContextWrapper? = null
    /**
     * Taken from Hilt's getContext-fix flag; when true, getContext still returns the wrapper after
     * the underlying context has become null.
     */
    var fallbackContextEnabled = false
    /**
     * Volatile so the double-checked creation in generatedComponent never hands out a partly built
     * manager.
     */
    @Volatile var componentManager: FragmentComponentManager? = null
    val lock = Any()
    /**
     * Both onAttach overloads can run for one attach, so this flag keeps injection to a single
     * run.
     */
    var injected = false
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on this when it
     * uses !!.
     */
    var binding: LayoutBinding? = null
    /**
     * viewModels() reads defaultViewModelProviderFactory, which is overridden below to return
     * Hilt's factory.
     */
    val viewModel: SelectInsuranceViewModel by viewModels()

    /**
     * These three values are read only once, in onViewCreated, so they must be set before the view
     * is created to affect the load.
     */
    var initialSelected: Boolean? = null
    var insuranceType: String? = null
    var insuranceId: String? = null
    var onSelected: ((Any?) -> Unit)? = null

    /**
     * The first check skips the lock once the manager exists, and the second check, inside the
     * lock, stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) { if (componentManager == null) componentManager = FragmentComponentManager(this) }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // A null here means the fragment is detached; it returns null unless the fallback flag
        // asks for the cached wrapper.
        if (super.getContext() == null && !fallbackContextEnabled) return null
        initContextWrapper()
        return componentContextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Only the first call builds the wrapper and reads the flag, so later calls do nothing even if
     * the context has changed.
     */
    fun initContextWrapper() {
        if (componentContextWrapper == null) {
            componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            fallbackContextEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The wrapper must exist before the component is requested, since injection uses the
        // wrapped context.
        initContextWrapper()
        if (!injected) {
            injected = true
            // The generated component has to implement the injector interface
            generatedComponent() as SelectInsuranceInjector
        }
    }

    /**
     * missingId is set to each id just before its lookup, so when a lookup fails the loop stops
     * and the exception names that first absent view. For example, if the button is found but the
     * ConstraintLayout is not, missingId stays 2131362003. Five views are checked but not kept:
     * the ConstraintLayout, both cards, the LinearLayout and the first text view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558533, container, false)
        // Id of the first required child view that could not be found
        var missingId = 2131361947
        val button = ViewBindings.findChildViewById(view, 2131361947) as MaterialButton?
        if (button != null) {
            missingId = 2131362003
            if (ViewBindings.findChildViewById(view, 2131362003) as ConstraintLayout? != null) {
                missingId = 2131362073
                if (ViewBindings.findChildViewById(view, 2131362073) as MaterialCardView? != null) {
                    missingId = 2131362074
                    if (ViewBindings.findChildViewById(view, 2131362074) as MaterialCardView? != null) {
                        missingId = 2131362227
                        val firstFrame = ViewBindings.findChildViewById(view, 2131362227) as FrameLayout?
                        if (firstFrame != null) {
                            missingId = 2131362231
                            val secondFrame = ViewBindings.findChildViewById(view, 2131362231) as FrameLayout?
                            if (secondFrame != null) {
                                missingId = 2131362251
                                val firstGroup = ViewBindings.findChildViewById(view, 2131362251) as Group?
                                if (firstGroup != null) {
                                    missingId = 2131362252
                                    val secondGroup = ViewBindings.findChildViewById(view, 2131362252) as Group?
                                    if (secondGroup != null) {
                                        missingId = 2131362346
                                        val firstImage = ViewBindings.findChildViewById(view, 2131362346) as ImageView?
                                        if (firstImage != null) {
                                            missingId = 2131362348
                                            val secondImage = ViewBindings.findChildViewById(view, 2131362348) as ImageView?
                                            if (secondImage != null) {
                                                missingId = 2131362350
                                                val thirdImage = ViewBindings.findChildViewById(view, 2131362350) as ImageView?
                                                if (thirdImage != null) {
                                                    missingId = 2131362445
                                                    if (ViewBindings.findChildViewById(view, 2131362445) as LinearLayout? != null) {
                                                        missingId = 2131362875
                                                        if (ViewBindings.findChildViewById(view, 2131362875) as MaterialTextView? != null) {
                                                            missingId = 2131362926
                                                            val firstText = ViewBindings.findChildViewById(view, 2131362926) as MaterialTextView?
                                                            if (firstText != null) {
                                                                missingId = 2131362927
                                                                val secondText = ViewBindings.findChildViewById(view, 2131362927) as MaterialTextView?
                                                                if (secondText != null) {
                                                                    // The inflated root must be a FrameLayout; any other
                                                                    // root type throws ClassCastException here.
                                                                    val root = view as FrameLayout
                                                                    binding = LayoutBinding(
                                                                        root, button, firstFrame, secondFrame,
                                                                        firstGroup, secondGroup, firstImage,
                                                                        secondImage, thirdImage, firstText, secondText
                                                                    )
                                                                    return root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name gives the exception a readable identifier in place of the raw integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Clearing the reference lets the old view hierarchy be collected while the fragment itself
     * stays alive.
     */
    override fun onDestroyView() { super.onDestroyView(); binding = null }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater into the Hilt wrapper gives views inflated through it the
        // component-aware context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewClickBinder.bindClickHandler(binding!!.primaryButton as View, InsuranceCallback(this, 6))
        ViewClickBinder.bindClickHandler(binding!!.secondaryButton as View, InsuranceCallback(this, 7))

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and re-added when it is recreated.
        viewModel.selectedState.observe(viewLifecycleOwner, ChangeListenerAdapter(27, InsuranceCallback(this, 0)))
        viewModel.errorState.observe(viewLifecycleOwner, ChangeListenerAdapter(27, InsuranceCallback(this, 1)))
        viewModel.loadingState.observe(viewLifecycleOwner, ChangeListenerAdapter(27, InsuranceCallback(this, 2)))
        viewModel.submitEvents.observe(viewLifecycleOwner, ChangeListenerAdapter(27, InsuranceCallback(this, 3)))
        viewModel.navigationEvents.observe(viewLifecycleOwner, ChangeListenerAdapter(27, InsuranceCallback(this, 4)))
        viewModel.dismissEvents.observe(viewLifecycleOwner, ChangeListenerAdapter(27, InsuranceCallback(this, 5)))

        // The fields are copied into locals, so the load uses their values at this moment and
        // later changes have no effect on it.
        val model = viewModel
        val id = insuranceId
        val type = insuranceType
        val selected = initialSelected
        // The load runs in viewModelScope, so it continues across view recreation and stops only
        // when the view model is cleared.
        model.viewModelScope.launch { model.loadInsurances(id, selected, type) }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContextWrapper
        // If a wrapper already exists, it must belong to this same activity; reattaching a
        // retained fragment to a new activity fails this check.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // This runs after the state check, so a wrapper built for an earlier activity is never
        // reused silently.
        initContextWrapper()
        if (!injected) {
            injected = true
            // The generated component has to implement the injector interface
            generatedComponent() as SelectInsuranceInjector
        }
    }

    /** Opens the detail sheet of [insurance] (app.ui.actions.ActionHandler kind 24). */
    fun openDetail(insurance: SelectInsuranceModel) {
        app.ui.actions.ActionHandler(24, this, insurance).invoke(null)
    }
}
