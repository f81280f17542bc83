/*
 * Builds a detail screen: it inflates one layout, confirms that every required view in it exists,
 * and wraps the views in a PaymentDetailsBinding that contains a nested InsertTicketBinding for
 * the ticket section. Dependencies are injected through a context-available listener, and the view
 * model is created lazily from producers supplied by ActivityViewModelSource. Once the binding is
 * set as the content view, onCreate attaches click listeners to the sections, toolbar, switches
 * and button, and observes eleven view model LiveData streams. It then copies three intent extras
 * into the view model and launches a coroutine in the view model's scope.
 */
package com.selvinor.user_wuzz.detail

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.selvinor.base_features.CustomActivity
import androidx.lifecycle.viewModelScope
import app.core2.ApplicationComponent
import kotlinx.coroutines.launch
import app.compose.factory.ChangeListenerAdapter
import androidx.lifecycle.ViewModelProvider
import common.ActivityDependency
import ticketbinding.InsertTicketBinding
import app.ui.ViewClickBinder
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import wuzz.detail.ActivityViewModelSource
import wuzz.detail.WuzzDetailCallback
import wuzz.detail.WuzzDetailToggleListener
import androidx.lifecycle.ViewModelStore
import wuzz.detail.WuzzDetailCoroutine
import wuzzbinding.PaymentDetailsBinding

/**
 * Overrides the base class's inject(), fills the inherited contextHolder, and reads its component
 * from generatedComponent().
 */
class WuzzDetailActivity : CustomActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Assigned only in onCreate, after every lookup succeeds; because it is lateinit, reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PaymentDetailsBinding
    /**
     * Set only inside inject(), so it stays uninitialized until the context-available listener has
     * fired.
     */
    lateinit var activityDependency: ActivityDependency

    /**
     * Exposed as a plain JVM field; it stops inject() from replacing contextHolder and
     * activityDependency on a second call.
     */
    @JvmField
    var injected = false

    init {
        // Registered in init so it is in place before any lifecycle callback. The androidx
        // activity dispatches context-available listeners from its own onCreate, so injection
        // happens inside super.onCreate, before the layout is bound.
        addOnContextAvailableListener { inject() }
    }

    /**
     * ViewModelLazy builds the view model on its first read, which is when the observers are
     * attached in onCreate. The producers fill the store, factory and creation-extras roles in
     * that order, using ActivityViewModelSource indices 1, 0 and 2.
     */
    val viewModel: WuzzDetailViewModel by ViewModelLazy(
        WuzzDetailViewModel::class,
        ActivityViewModelSource(this, 1) as () -> ViewModelStore,
        ActivityViewModelSource(this, 0) as () -> ViewModelProvider.Factory,
        ActivityViewModelSource(this, 2) as () -> androidx.lifecycle.viewmodel.CreationExtras
    )

    // Dependencies are injected only on the first call.
    override fun inject() {
        if (!injected) {
            injected = true
            // The cast assumes the generated component is an ApplicationComponent; any other type
            // throws ClassCastException here.
            contextHolder = (generatedComponent() as ApplicationComponent).createApiService()
            activityDependency = ActivityDependency()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching. Later the root is cast to
        // CoordinatorLayout, so the layout's top element must be one.
        val rootView = layoutInflater.inflate(2131558443, null, false)

        // Every required view is looked up; the first missing one is reported by its resource name.
        var missingId = 2131361887
        // Each lookup either continues or leaves this labeled block with return@bind. A complete
        // pass ends in the explicit return from onCreate, so falling out of the block always means
        // a view was missing. Because missingId is updated before each lookup, it still holds the
        // failed view's ID when the throw after the block reads it. For example, if the image
        // lookup fails, the message names the image's ID.
        run bind@{
            // This view is only checked for presence and is not kept. The layout must still
            // contain it, or the screen fails to open.
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131361887) as AppBarLayout?) == null) return@bind
            missingId = 2131361930
            // The nullable cast only tolerates absence. A view with this ID but a different class
            // throws ClassCastException instead of producing the missing-view message.
            val actionButton = ViewBindings.findChildViewById<android.view.View>(rootView, 2131361930) as MaterialButton? ?: return@bind
            missingId = 2131362087
            // Found without a type first, so a missing ticket view reports its ID through the
            // outer chain; only after that is it cast to LinearLayout.
            val ticketView = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362087) ?: return@bind
            val ticketRoot = ticketView as LinearLayout
            // Separate tracker for lookups made inside ticketView rather than rootView, so the
            // nested failure message names the ticket child that was missing.
            var missingTicketId = 2131362392
            // This inner block returns null at the first missing ticket child. The elvis below
            // then throws at once, using ticketView's resources, so the outer return@bind path is
            // never taken for ticket children.
            val ticketBinding = run ticket@{
                val firstTicketRow = ViewBindings.findChildViewById<android.view.View>(ticketView, 2131362392) as LinearLayout? ?: return@ticket null
                missingTicketId = 2131362394
                val secondTicketRow = ViewBindings.findChildViewById<android.view.View>(ticketView, 2131362394) as LinearLayout? ?: return@ticket null
                missingTicketId = 2131362399
                val thirdTicketRow = ViewBindings.findChildViewById<android.view.View>(ticketView, 2131362399) as LinearLayout? ?: return@ticket null
                missingTicketId = 2131362403
                val fourthTicketRow = ViewBindings.findChildViewById<android.view.View>(ticketView, 2131362403) as LinearLayout? ?: return@ticket null
                missingTicketId = 2131362863
                val firstTicketText = ViewBindings.findChildViewById<android.view.View>(ticketView, 2131362863) as MaterialTextView? ?: return@ticket null
                missingTicketId = 2131362864
                val secondTicketText = ViewBindings.findChildViewById<android.view.View>(ticketView, 2131362864) as MaterialTextView? ?: return@ticket null
                missingTicketId = 2131362895
                val thirdTicketText = ViewBindings.findChildViewById<android.view.View>(ticketView, 2131362895) as MaterialTextView? ?: return@ticket null
                missingTicketId = 2131362898
                val fourthTicketText = ViewBindings.findChildViewById<android.view.View>(ticketView, 2131362898) as MaterialTextView? ?: return@ticket null
                missingTicketId = 2131362905
                val fifthTicketText = ViewBindings.findChildViewById<android.view.View>(ticketView, 2131362905) as MaterialTextView? ?: return@ticket null
                missingTicketId = 2131362949
                val sixthTicketText = ViewBindings.findChildViewById<android.view.View>(ticketView, 2131362949) as MaterialTextView? ?: return@ticket null
                missingTicketId = 2131362981
                val seventhTicketText = ViewBindings.findChildViewById<android.view.View>(ticketView, 2131362981) as MaterialTextView? ?: return@ticket null
                // ticketRoot fills both of the first two parameters, and the remaining arguments
                // follow the lookup order. They must match InsertTicketBinding's constructor
                // order.
                InsertTicketBinding(
                    ticketRoot, ticketRoot, firstTicketRow, secondTicketRow, thirdTicketRow, fourthTicketRow,
                    firstTicketText, secondTicketText, thirdTicketText, fourthTicketText, fifthTicketText,
                    sixthTicketText, seventhTicketText
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + ticketView.resources.getResourceName(missingTicketId)
            )
            // The outer lookup chain resumes only once the whole ticket section has been verified.
            missingId = 2131362298
            val image = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362298) as ImageView? ?: return@bind
            missingId = 2131362345
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362345) as ImageView?) == null) return@bind
            missingId = 2131362346
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362346) as ImageView?) == null) return@bind
            missingId = 2131362387
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362387) as LinearLayout?) == null) return@bind
            missingId = 2131362389
            val firstRow = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362389) as LinearLayout? ?: return@bind
            missingId = 2131362397
            val secondRow = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362397) as LinearLayout? ?: return@bind
            missingId = 2131362398
            val rowContainer = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362398) as ConstraintLayout? ?: return@bind
            missingId = 2131362401
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362401) as LinearLayout?) == null) return@bind
            missingId = 2131362402
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362402) as ConstraintLayout?) == null) return@bind
            missingId = 2131362406
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362406) as LinearLayout?) == null) return@bind
            missingId = 2131362409
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362409) as LinearLayout?) == null) return@bind
            missingId = 2131362410
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362410) as LinearLayout?) == null) return@bind
            missingId = 2131362610
            val progressBar = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362610) as ProgressBar? ?: return@bind
            missingId = 2131362785
            val firstSwitch = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362785) as SwitchMaterial? ?: return@bind
            missingId = 2131362786
            val secondSwitch = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362786) as SwitchMaterial? ?: return@bind
            missingId = 2131362843
            val toolbar = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362843) as MaterialToolbar? ?: return@bind
            missingId = 2131362866
            val firstText = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362866) as MaterialTextView? ?: return@bind
            missingId = 2131362868
            val secondText = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362868) as MaterialTextView? ?: return@bind
            missingId = 2131362894
            val thirdText = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362894) as MaterialTextView? ?: return@bind
            missingId = 2131362973
            val fourthText = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362973) as MaterialTextView? ?: return@bind
            missingId = 2131362974
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362974) as MaterialTextView?) == null) return@bind
            missingId = 2131362975
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362975) as MaterialTextView?) == null) return@bind
            missingId = 2131362976
            val fifthText = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362976) as MaterialTextView? ?: return@bind
            missingId = 2131362977
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362977) as MaterialTextView?) == null) return@bind
            missingId = 2131362994
            val sixthText = ViewBindings.findChildViewById<android.view.View>(rootView, 2131362994) as MaterialTextView? ?: return@bind
            missingId = 2131362995
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131362995) as MaterialTextView?) == null) return@bind
            missingId = 2131363011
            val seventhText = ViewBindings.findChildViewById<android.view.View>(rootView, 2131363011) as MaterialTextView? ?: return@bind
            missingId = 2131363012
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131363012) as MaterialTextView?) == null) return@bind
            missingId = 2131363014
            val eighthText = ViewBindings.findChildViewById<android.view.View>(rootView, 2131363014) as MaterialTextView? ?: return@bind
            missingId = 2131363015
            if ((ViewBindings.findChildViewById<android.view.View>(rootView, 2131363015) as MaterialTextView?) == null) return@bind

            // Arguments are positional and must match PaymentDetailsBinding's constructor. The
            // presence-only views checked above are not passed.
            binding = PaymentDetailsBinding(
                rootView as CoordinatorLayout, actionButton, ticketBinding, image, firstRow, secondRow,
                rowContainer, progressBar, firstSwitch, secondSwitch, toolbar, firstText, secondText,
                thirdText, fourthText, fifthText, sixthText, seventhText, eighthText
            )
            // The content view is set only after every lookup has passed, so a failed lookup
            // throws before anything is shown.
            setContentView(binding.root)

            // Each section and the action button get a WuzzDetailCallback from ViewClickBinder,
            // with indices 2 to 5. The toolbar's navigation icon and the two switches get
            // WuzzDetailToggleListener with indices 0 to 2. Each listener is given this activity
            // and its own index.
            ViewClickBinder.bindClickHandler(binding.firstSection, WuzzDetailCallback(this, 2))
            (binding.toolbar as MaterialToolbar).setNavigationOnClickListener(WuzzDetailToggleListener(this, 0))
            (binding.firstSwitch as SwitchMaterial).setOnClickListener(WuzzDetailToggleListener(this, 1))
            ViewClickBinder.bindClickHandler(binding.secondSection, WuzzDetailCallback(this, 3))
            (binding.secondSwitch as SwitchMaterial).setOnClickListener(WuzzDetailToggleListener(this, 2))
            ViewClickBinder.bindClickHandler(binding.thirdSection, WuzzDetailCallback(this, 4))
            ViewClickBinder.bindClickHandler(binding.actionButton as MaterialButton, WuzzDetailCallback(this, 5))

            // The observers are tied to this activity's lifecycle, so LiveData delivers only while
            // it is at least started and drops them on destroy. Every stream is wrapped in a
            // ChangeListenerAdapter with the same first argument and a distinct WuzzDetailCallback
            // index.
            viewModel.success.observe(this, ChangeListenerAdapter(24, WuzzDetailCallback(this, 0)))
            viewModel.error.observe(this, ChangeListenerAdapter(24, WuzzDetailCallback(this, 10)))
            viewModel.cancelPackaging.observe(this, ChangeListenerAdapter(24, WuzzDetailCallback(this, 11)))
            viewModel.packageCompleted.observe(this, ChangeListenerAdapter(24, WuzzDetailCallback(this, 12)))
            viewModel.wuzzType.observe(this, ChangeListenerAdapter(24, WuzzDetailCallback(this, 13)))
            viewModel.priceChanged.observe(this, ChangeListenerAdapter(24, WuzzDetailCallback(this, 14)))
            viewModel.refreshTrigger.observe(this, ChangeListenerAdapter(24, WuzzDetailCallback(this, 15)))
            viewModel.stateSelected.observe(this, ChangeListenerAdapter(24, WuzzDetailCallback(this, 16)))
            viewModel.wuzzSelected.observe(this, ChangeListenerAdapter(24, WuzzDetailCallback(this, 17)))
            viewModel.vehicleTypes.observe(this, ChangeListenerAdapter(24, WuzzDetailCallback(this, 1)))
            viewModel.membershipBenefits.observe(this, ChangeListenerAdapter(24, WuzzDetailCallback(this, 6)))

            // Missing extras become an empty string or false, so the view model never receives
            // null for these three values.
            val uuid = intent.getStringExtra("uuid") ?: ""
            val turnOnEvtaZoAutoPay = intent.getBooleanExtra("TurnOnEvtaZoAutoPay", false)
            val ticketUuid = intent.getStringExtra("TicketUuid") ?: ""
            // These are assigned before the launch below, so whatever the coroutine reads from
            // these view model fields already holds the intent values.
            viewModel.wuzzUuid = uuid
            viewModel.turnOnEvtaZoAutoPay = turnOnEvtaZoAutoPay
            viewModel.ticketUuid = ticketUuid
            val detailModel = viewModel
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared, not
            // when this activity instance is destroyed.
            detailModel.viewModelScope.launch {
                // The coroutine object is built with the view model, true and null, and is then
                // invoked with the launching coroutine's scope.
                WuzzDetailCoroutine(detailModel, true, null)(this)
            }
            // Returns on success, which skips the missing-view throw below.
            return
        }
        // Reached only through a return@bind, and missingId then names the view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

}
