package com.selvinor.zaldevio

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.charging.session.ActivityCountDownTimer
import app.component.ComponentHolder
import app.zaldevio.ElneLixComponent
import app.databinding.ElneLixBinding
import com.selvinor.base_features.CustomActivity

/**
 * Resolves a quick-book ticket, then opens the payment or extend screen and closes itself, so this
 * screen only ever shows loading or an error.
 */
class ElneLixActivity : CustomActivity() {
    private lateinit var binding: ElneLixBinding
    private var countDownTimer: ActivityCountDownTimer? = null
    lateinit var componentHolder: ComponentHolder
    /**
     * Guards inject() so the API service and component holder are created once, even if the
     * context-available callback and another call both reach it.
     */
    private var injected = false

    init {
        // Inject dependencies once the context is available
        addOnContextAvailableListener { inject() }
    }

    private val viewModel: ElneLixViewModel by viewModels()
    private var timeoutMillis = 30000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ===== View Binding =====
        binding = ElneLixBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ===== Initialize UI Components =====
        initializeToolbar()

        // ===== Setup Observers =====
        setupObservers()

        // ===== Initialize Data =====
        loadInitialData()
    }

    /**
     * Fetches again whenever the running activity receives a new intent, instead of being
     * recreated.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadInitialData()
    }

    private fun loadInitialData() {
        // The extra may be missing; a null ticket id is passed straight to the view model.
        viewModel.fetchQuickBookTicket(
            ticketId = intent.getStringExtra("QuickBookTicketUuid")
        )
    }

    private fun setupObservers() {

        // Observe if the booking is eligible for extension
        viewModel.extendEvent.observe(this, ::navigateToExtend)

        // Observe navigation to the payment
        viewModel.pendingEvent.observe(this, ::navigateToPayPending)

        // Observe if there is an error and show an error message
        viewModel.errorEvent.observe(this, ::showError)

        // Observe loading state changes
        viewModel.loadingEvent.observe(this, ::showLoading)

        // Observe success and call callback
        viewModel.successEvent.observe(this, ::onSuccess)

    }

    private fun navigateToExtend(ticket: Ticket?) {
        if(ticket != null) {
            applicationContext.startActivity(
                ElneLixExtendActivity.intentForQuickBookId(
                    context = applicationContext,
                    quickBookId = ticket.quickBookId,
                    providerUuid = ticket.getUuid(),
                )
            )
            // Finishing after the hand-off keeps Back from returning to this lookup screen.
            finish()
        }
    }

    private fun navigateToPayPending(ticket: Ticket?) {
        if(ticket != null) {
            applicationContext.startActivity(
                ElneLixPaymentActivity.intentForQuickBookId(
                    context = applicationContext,
                    quickBookId = ticket.quickBookId,
                    providerUuid = ticket.getUuid(),
                )
            )
            finish()
        }
    }

    /**
     * A null message shows nothing, which is what happens when the lookup succeeds with no ticket
     * data.
     */
    private fun showError(message: String?) {
        message?.let {
            CustomSnackbar.getInstance().growlOrText(binding.root, it)
        }
    }

    private fun onSuccess(success: Boolean?) {
        // No UI action on success
    }

    /**
     * A null value leaves the progress bar as it is.
     */
    private fun showLoading(isLoading: Boolean?) {
        isLoading?.let {
            if(it) {
                binding.progressBar.isVisible = true
            } else {
                binding.progressBar.isVisible = false
            }
        }
    }

    private fun initializeToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Reached from the context-available listener, before onCreate and before the view model is
     * first used.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            apiService = (generatedComponent() as ElneLixComponent).createApiService()
            componentHolder = ComponentHolder(false)
        }
    }
}
