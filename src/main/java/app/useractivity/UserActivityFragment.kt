package app.useractivity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.checks.Preconditions
import app.compose.ComposableLambda
import app.core2.ComponentContextWrapper
import app.core2.ComponentManager
import app.datepicker.DatePickerBuilder
import app.db.statements.ResultUnwrapper
import app.db.statements.ViewModelLazy
import app.core2.ActivityComponent
import app.core2.AppComponent
import app.factory.FactoryProducer
import app.hilt.GeneratedComponentHolder
import app.hiltsupport.HiltSupport
import app.lifecycle.ViewModelFactory
import app.owner.OwnerProducer
import app.store.StoreProducer
import app.ticket.dispatch.Dispatcher
import app.InstallationIdProvider
import app.ui2.ScreenContentLambda
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.SingleDateSelector
import com.selvinor.user_activity.UserActivityContainerViewModel
import editprofile.EditProfileDismissListener

/**
 * Builds its component on demand and injects its fields once, on first attach.
 */
class UserActivityFragment : Fragment, GeneratedComponentHolder {
    var componentContextWrapper: ComponentContextWrapper? = null
    var contextReady = false
    @Volatile
    var componentHolder: ComponentManager? = null
    val lock: Any = Any()
    var injectionDone = false
    val viewModelDelegate: ViewModelLazy<UserActivityContainerViewModel>
    var injector: Dispatcher? = null
    var helper: InstallationIdProvider? = null

    constructor(): super() {
        val ownerProducer = OwnerProducer(this, 27)
        // A non-synchronized lazy, so the owner lookup must stay on one thread (normally the main
        // thread).
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, OwnerProducer(ownerProducer, 28))
        val reference = UserActivityContainerViewModel::class
        val storeProducer = StoreProducer(ownerLazy, 28)
        val extrasProducer = StoreProducer(ownerLazy, 29)
        val factoryProducer = FactoryProducer(10, this, ownerLazy)
        this.viewModelDelegate = ViewModelLazy(reference, storeProducer, factoryProducer, extrasProducer)
    }

    // The component manager is created lazily with double-checked locking.
    override fun generatedComponent(): Any {
        val currentHolder = this.componentHolder
        if (currentHolder == null) {
            val localLock = this.lock
            synchronized(localLock) {
                // Checked again under the lock so a thread that lost the race keeps the holder
                // already set instead of creating a second one.
                if (this.componentHolder == null) {
                    this.componentHolder = ComponentManager(this)
                }
            }
        }
        // The holder is set above and never cleared, so this assertion cannot fail.
        return this.componentHolder!!.generatedComponent()
    }

    public override fun getContext(): Context? {
        val localContext = super.getContext()
        // Returns null only while detached and the wrapper was never found ready; otherwise the
        // wrapper is built and returned.
        if (localContext == null && !this.contextReady) {
            return null
        }
        this.initContextManager()
        return this.componentContextWrapper
    }

    public override fun getDefaultViewModelProviderFactory(): ViewModelFactory {
        return HiltSupport.wrapFactory(this, super.getDefaultViewModelProviderFactory())
    }

    fun showDatePicker(
        initialSelection: Long?,
        dateValidator: CalendarConstraints.DateValidator?,
        title: String?
    ): MaterialDatePicker<Long> {
        val constraints = CalendarConstraints.Builder()
        constraints.e = dateValidator
        val builder = DatePickerBuilder(SingleDateSelector())
        builder.titleText = title
        builder.inputMode = 0
        builder.selection = initialSelection
        builder.calendarConstraints = constraints.a()
        val picker = builder.build()
        picker.k0.add(EditProfileDismissListener(this, 1))
        return picker
    }

    fun getViewModel(): UserActivityContainerViewModel {
        return this.viewModelDelegate.value
    }

    fun initContextManager() {
        // The wrapper is created once and kept; contextReady reflects the base context at that
        // moment.
        if (this.componentContextWrapper == null) {
            val context = super.getContext()
            this.componentContextWrapper = ComponentContextWrapper(context, this)
            this.contextReady = HiltSupport.isContextReady(super.getContext())
        }
    }

    fun initInjection() {
        if (!this.injectionDone) {
            // Set before injecting; both onAttach overloads call this, and the flag stops a second
            // injection.
            this.injectionDone = true
            ((this.generatedComponent() as UserActivityFragmentInjector) as ActivityComponent).appComponent
            this.injector = AppComponent.provideDispatcher()
            this.helper = InstallationIdProvider(0)
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        this.initContextManager()
        this.initInjection()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ResultUnwrapper.createContentView(
            this, ComposableLambda(
                ScreenContentLambda(this, 20),
                true,
                -1591872020
            )
        )
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val originalInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get a component-aware context rather than the plain
        // host context.
        return originalInflater.cloneInContext(ComponentContextWrapper(originalInflater, this))
    }

    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = this.componentContextWrapper
        // The wrapper is never rebuilt, so re-attaching to a different activity would leave it
        // tied to the old one; this fails fast instead.
        Preconditions.checkState(
            wrapper == null || ComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        this.initContextManager()
        this.initInjection()
    }
}
