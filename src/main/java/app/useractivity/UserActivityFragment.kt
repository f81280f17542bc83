/*
 * A Fragment that shows the user-activity screen in Compose, with its dependency component wired
 * by Hilt's FragmentComponentManager. Both onAttach overloads first wrap the context, then run
 * one-time injection. The ViewModel is fetched lazily through ViewModelLazy, with the fragment as
 * store owner, using the Hilt-wrapped default factory. onCreateView builds a ComposeView whose
 * callbacks either update the ViewModel's uiState or launch tasks in its viewModelScope.
 */
package app.useractivity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.internal.Preconditions
import androidx.compose.ui.platform.ComposeView
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import app.core2.ActivityComponent
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.flags.FragmentGetContextFix
import app.ticket.dispatch.Dispatcher
import app.InstallationIdProvider
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.SingleDateSelector
import com.selvinor.user_activity.UserActivityContainerViewModel

class UserActivityFragment : Fragment, GeneratedComponentManager<Any> {
    /**
     * Stays null until initContextManager first runs, and getContext returns this wrapper instead
     * of the raw context.
     */
    var componentContextWrapper: ContextWrapper? = null
    /**
     * Set from FragmentGetContextFix. When true, getContext keeps returning the wrapper even after
     * the fragment's own context becomes null.
     */
    var contextReady = false
    /**
     * Volatile so that the unlocked first read in generatedComponent sees a fully built manager.
     */
    @Volatile
    var componentHolder: FragmentComponentManager? = null
    val lock: Any = Any()
    /**
     * Guards initInjection so that repeated onAttach calls inject only once.
     */
    var injectionDone = false
    val viewModelDelegate: ViewModelLazy<UserActivityContainerViewModel>
    var injector: Dispatcher? = null
    var helper: InstallationIdProvider? = null
    val userActivityRouting = UserActivityRouting()

    /**
     * Nothing is resolved here. The owner, store, extras and factory are looked up only when
     * viewModelDelegate.value is first read, and the owner lazy does so without locking.
     */
    constructor(): super() {
        val ownerProducer = { this }
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() as ViewModelStoreOwner }
        val reference = UserActivityContainerViewModel::class
        val storeProducer = { ownerLazy.value.viewModelStore }
        val extrasProducer = { (ownerLazy.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras }
        val factoryProducer = { (ownerLazy.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory }
        this.viewModelDelegate = ViewModelLazy(reference, storeProducer, factoryProducer, extrasProducer)
    }

    // The component manager is created lazily with double-checked locking.
    override fun generatedComponent(): Any {
        // The volatile field is read once, and the lock is taken only while it is still null.
        val currentHolder = this.componentHolder
        if (currentHolder == null) {
            val localLock = this.lock
            synchronized(localLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = FragmentComponentManager(this)
                }
            }
        }
        return this.componentHolder!!.generatedComponent()
    }

    public override fun getContext(): Context? {
        val localContext = super.getContext()
        // Returns null only when there is no host context and contextReady is false. Otherwise the
        // wrapper is created if needed and returned.
        if (localContext == null && !this.contextReady) {
            return null
        }
        this.initContextManager()
        return this.componentContextWrapper
    }

    /**
     * factoryProducer in the constructor reads this property, so the ViewModel is built by the
     * Hilt-wrapped factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun getViewModel(): UserActivityContainerViewModel {
        // The first call creates or fetches the ViewModel from the fragment's store, and later
        // calls return the same instance.
        return this.viewModelDelegate.value
    }

    fun initContextManager() {
        // Only the first call builds the wrapper and reads contextReady; later calls keep both.
        if (this.componentContextWrapper == null) {
            val context = super.getContext()
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun initInjection() {
        if (!this.injectionDone) {
            // The flag is set before the work, so a re-entrant or second call does nothing.
            this.injectionDone = true
            ((this.generatedComponent() as UserActivityInjector) as ActivityComponent).appComponent
            // injector and helper are created directly here rather than taken from the component.
            this.injector = Dispatcher()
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
        // The callbacks below capture this single instance.
        val viewModel = getViewModel()
        return ComposeView(requireContext()).apply {
            setContent {
                // Activity callbacks ignore null. A receipt with a negative index launches
                // ReceiptActionHandler, while index 2 opens the review form with 3.
                UserActivityScreen(getViewModel(), { activity ->
                    if (activity != null) viewModel.uiState.update { it.copy(goToActivityDetailsEvent = Pair(true, activity)) }
                }, { menu ->
                    viewModel.viewModelScope.launch { DelayedRefreshTask(menu, viewModel).invoke() }
                }, { receipt, index ->
                    if (receipt != null && index < 0) viewModel.viewModelScope.launch { ReceiptActionHandler(receipt, viewModel).invoke() }
                    // A star of a row not rated yet: its review sheet opens with that many stars.
                    if (receipt != null && index >= 0) viewModel.uiState.update { it.copy(showReviewFormEvent = Triple(receipt, index + 1, true)) }
                }, {
                    // The download-history request only sets a uiState flag.
                    viewModel.uiState.update { it.copy(showDownloadHistory = true) }
                }, onViewReceipt = { activity ->
                    if (activity != null) viewModel.uiState.update { it.copy(goToReceiptEvent = Pair(true, activity)) }
                }, onDirection = { activity ->
                    if (activity != null) viewModel.uiState.update { it.copy(goToGoogleMapDirectionEvent = Pair(activity.latitude, activity.longitude)) }
                }, onRefresh = { viewModel.setLoading() }, host = this@UserActivityFragment)
                // The routing and review sheet composables are composed alongside the screen in
                // the same content block.
                HistoryRoutes(this@UserActivityFragment)
                HistoryReviewSheet(this@UserActivityFragment)
            }
        }
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val originalInflater = super.onGetLayoutInflater(savedInstanceState)
        // The cloned inflater carries the component context wrapper, so views it inflates see that
        // context.
        return originalInflater.cloneInContext(FragmentComponentManager.createContextWrapper(originalInflater, this))
    }

    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = this.componentContextWrapper
        // Fails with the given message when a wrapper already exists for a different activity,
        // such as when the fragment is reattached elsewhere.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        this.initContextManager()
        this.initInjection()
    }
}
