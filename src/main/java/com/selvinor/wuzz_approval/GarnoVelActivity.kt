/*
 * Runs the approval screen that shows one ApprovalRequiredData request and turns the user's answer
 * into an exit flow in GarnoVelViewModel. onCreate inflates and binds the layout, then wires each
 * click and each view-model LiveData to a GarnoVelEventHandler that is told apart by its integer
 * kind. It then reads the request from the launching intent and loads it in viewModelScope.
 * handleApprovalResult runs from both onCreate and onNewIntent, so a "Yes" or "No" answer carried
 * in an intent is acted on whether it starts the screen or reaches a running one. Two local
 * broadcast receivers are registered from onPostCreate through onDestroy.
 */
package com.selvinor.wuzz_approval

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import app.ui.card.CardBinding
import app.InstallationIdProvider
import app.approval.ApprovalRequiredData
import app.binding.LayoutBinding
import app.binding.ToolbarBinding
import app.core2.ApplicationComponent
import app.locationmap.ObserverFunctionAdapter
import app.mainscreen.startMainScreen
import app.ui.ViewClickBinder
import app.renberia.exit.AllowExitFlow
import app.renberia.exit.LoadApprovalData
import app.renberia.exit.ReceiverCallback
import app.renberia.exit.GarnoVelActivityInjector
import app.renberia.exit.GarnoVelEventHandler
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.base_features.CustomActivity
import kotlinx.coroutines.launch

class GarnoVelActivity : CustomActivity() {
    init {
        // Injection runs when the context becomes available, before onCreate, so apiService and
        // garnoVelNavigation are set before any view, click handler or observer can use them.
        addOnContextAvailableListener {
            inject()
        }
    }

    /**
     * Guards inject() so that a repeated call leaves the first apiService and garnoVelNavigation
     * in place instead of building new ones.
     */
    var injected: Boolean = false
    /**
     * Assigned only in onCreate, after every required view is found; if one is missing, onCreate
     * throws, so nothing reads it uninitialized after a normal start.
     */
    lateinit var binding: LayoutBinding
    lateinit var garnoVelNavigation: InstallationIdProvider

    /**
     * Created lazily on first access and kept across configuration changes, so a flow launched in
     * its viewModelScope is not restarted by rotation.
     */
    val viewModel: GarnoVelViewModel by viewModels()

    /**
     * Registered in onPostCreate for the reject filter; the same class with argument 0 serves the
     * approve-membership filter below.
     */
    val rejectReceiver: ReceiverCallback = ReceiverCallback(this, 1)

    val approveMembershipReceiver: ReceiverCallback = ReceiverCallback(this, 0)

    override fun inject() {
        if (!injected) {
            injected = true
            // The generated component is cast twice, and the second cast throws ClassCastException
            // if the component does not implement ApplicationComponent.
            apiService =
                ((generatedComponent() as GarnoVelActivityInjector) as ApplicationComponent).createApiService()
            garnoVelNavigation = InstallationIdProvider(0)
        }
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }

    /** The auto-approve countdown (GarnoVelEventHandler kind 18), stopped before the screen moves on. */
    var countDownTimer: CountDownTimer? = null

    /**
     * If no countdown was ever started, countDownTimer is null and this does nothing; the
     * reference is kept after cancelling.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent; it is attached later by setContentView(binding.root).
        val view = layoutInflater.inflate(2131558442, null, false)
        // id always holds the ID currently being looked up, so when a lookup returns null and run
        // exits early, the exception after the block names exactly that view.
        var id = 2131361942
        // Binds the layout's views; a missing required view ends in an exception below.
        run {
            val button = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131361956
            val button1 = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362079
            val card = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = 2131362100
            // This lookup and the next three only check that the view exists; their results are
            // not passed to LayoutBinding.
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362101
            ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = 2131362258
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = 2131362415
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362461
            val layout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362866
            val text1 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362874
            val text2 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362889
            val text3 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362996
            val text4 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131363004
            val text5 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131363063
            // Looked up as a plain View because ToolbarBinding.bind takes the included toolbar's
            // root.
            val toolbar = ViewBindings.findChildViewById<View>(view, id) ?: return@run

            // The root cast throws ClassCastException if the inflated layout's root is not a
            // ConstraintLayout.
            binding = LayoutBinding(
                view as ConstraintLayout,
                button,
                button1,
                card,
                layout,
                text1,
                text2,
                text3,
                text4,
                text5,
                ToolbarBinding.bind(toolbar)
            )
            setContentView(binding.root)

            ((binding.toolbarView as CardBinding).first as MaterialToolbar).title = getString(R.string.wuzz_order_toolbar_title)

            // Each click source gets its own kind: 0 for the secondary button, 11 for the primary
            // button, 12 for extraView.
            ViewClickBinder.bindClickHandler(binding.secondaryButton as View, GarnoVelEventHandler(this, 0))

            ViewClickBinder.bindClickHandler(binding.primaryButton as View, GarnoVelEventHandler(this, 11))
            ViewClickBinder.bindClickHandler(binding.extraView as View, GarnoVelEventHandler(this, 12))

            // The same GarnoVelEventHandler class serves both clicks and state observers. Its
            // second argument differs for each source.
            viewModel.toastEvents.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 13)))

            // Observers use this activity as lifecycle owner, so they get values only while it is
            // at least started and are removed on destroy.
            viewModel.bodyState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 2)))
            viewModel.dialogState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 3)))

            viewModel.titleState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 4)))

            viewModel.loadingState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 5)))

            viewModel.visibilityState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 6)))

            viewModel.resultState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 7)))

            viewModel.successMessage.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 9)))

            viewModel.dataState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 10)))

            viewModel.buttonState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 15)))

            viewModel.rejectState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 16)))

            viewModel.confirmState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 17)))

            viewModel.toastState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 18)))

            viewModel.closeState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 19)))

            viewModel.navigateState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 1)))
            viewModel.errorMessage.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 8)))
            viewModel.approveState.observe(this, ObserverFunctionAdapter(19, GarnoVelEventHandler(this, 14)))

            // From API 33 the typed overload is used; below it, the untyped call plus a safe cast
            // gives null rather than an exception when the extra has another type.
            val approvalRequiredData: ApprovalRequiredData? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("SmartTagApprovalRequiredData", ApprovalRequiredData::class.java)
            } else {
                @Suppress("DEPRECATION")
                val parcelableExtra: Parcelable? = intent.getParcelableExtra("SmartTagApprovalRequiredData")
                parcelableExtra as? ApprovalRequiredData
            }
            // Without the extra, no load is launched and the screen shows only what the observers
            // deliver.
            if (approvalRequiredData != null) {
                val model = viewModel
                model.viewModelScope.launch(block = LoadApprovalData(approvalRequiredData, model, null))
            }

            // Also needed at first creation: a result can arrive in the intent that starts the
            // activity, not only in onNewIntent.
            handleApprovalResult(intent)
            // Returning here skips the exception, which is reached only when a lookup failed.
            return
        }
        // getResourceName turns the failed ID into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The framework does not replace getIntent() here, so only this new intent is examined; the
     * activity's original intent is left as it was.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleApprovalResult(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // LocalBroadcastManager delivers only broadcasts sent inside this process. Registered once
        // per creation until onDestroy, so a result pushed while the screen is stopped still lands.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            rejectReceiver,
            IntentFilter("SmartTagApprovalRejectIntentFilter")
        )
        // Both registrations happen once per creation and are undone together in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            approveMembershipReceiver,
            IntentFilter("SmartTagApprovalApproveMembershipIntentFilter")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(rejectReceiver)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(approveMembershipReceiver)
    }

    /**
     * Starting the main screen and then finishing leaves this screen off the back stack.
     */
    fun navigateBack() {
        // Fails if the navigation dependency has not been injected.
        garnoVelNavigation
        startMainScreen(this)
        finish()
    }

    /**
     * Checks the intent for a confirmation result, dismisses its notification
     * and acts on a "Yes" or "No" answer.
     */
    fun handleApprovalResult(intent: Intent?) {
        // A null intent does nothing.
        intent?.run {
            val result = getStringExtra("WUZZ_APPROVAL_CONFIRMATION_RESULT")
            result?.let {
                // The notification is dismissed for any non-null result, including values other
                // than "Yes" or "No".
                NotificationManagerCompat.from(this@GarnoVelActivity).cancel(null, 1008)
            }
            val approvalRequiredData: ApprovalRequiredData? = if (Build.VERSION.SDK_INT >= 33) {
                getParcelableExtra("SmartTagApprovalRequiredData", ApprovalRequiredData::class.java)
            } else {
                @Suppress("DEPRECATION")
                val parcelableExtra: Parcelable? = getParcelableExtra("SmartTagApprovalRequiredData")
                parcelableExtra as? ApprovalRequiredData
            }
            // The request read from this intent, which may be null, goes to the matching flow:
            // "Yes" launches AllowExitFlow, and "No" calls submitApproval, which runs
            // rejectExitFlow. Any other value only dismisses the notification.
            if ("Yes" == result) {
                val model = viewModel
                model.viewModelScope.launch(block = AllowExitFlow(approvalRequiredData, model, null))
            } else if ("No" == result) {
                viewModel.submitApproval(approvalRequiredData)
            }
        }
        // Removing the result means a later call with the same Intent object finds null and
        // repeats neither the dismissal nor the flow.
        intent?.removeExtra("WUZZ_APPROVAL_CONFIRMATION_RESULT")
    }
}
