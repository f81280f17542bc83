package com.selvinor.zaldevio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.charging.session.ActivityCountDownTimer
import app.zaldevio.ElneLixCallback
import app.databinding.ElneLixBinding
import com.selvinor.base_features.CustomActivity

/**
 * Resolves a quick-book ticket, then opens the payment or extend screen and closes itself, so this
 * screen only ever shows loading or an error.
 */
class ElneLixActivity : CustomActivity() {
    lateinit var binding: ElneLixBinding
    lateinit var paymentExpiredCountDown: ActivityCountDownTimer

    init {
        // Inject dependencies once the context is available
        addOnContextAvailableListener { inject() }
    }

    private val viewModel: ElneLixViewModel by viewModels()

    companion object {
        /** Opens the quick booking [quickBookTicketUuid] (the home screen's continue-quick-book event). */
        fun start(context: Context, quickBookTicketUuid: String?) {
            context.startActivity(Intent(context, ElneLixActivity::class.java).putExtra("QuickBookTicketUuid", quickBookTicketUuid))
        }
    }
    var refreshTimeoutMillis = 30000L

    /** What is left of the extend screen's [paymentExpiredCountDown] (ActivityCountDownTimer kind 7). */
    var remainingMillis = 0L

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
        setIntent(intent)
        loadInitialData()
    }

    private fun loadInitialData() {
        // The extra may be missing; a null ticket id is passed straight to the view model.
        viewModel.fetchQuickBookTicket(
            ticketId = intent.getStringExtra("QuickBookTicketUuid")
        )
    }

    /**
     * Loading and a failed lookup go to [ElneLixCallback] (kinds 3 and 4), a booking that can be extended to its
     * extend screen (kind 1), a booking whose payment is pending to its pending payment screen (kind 0). A reserved
     * booking opens its parking lock screen (kind 2); the first observers of all five events are in ElneLixActivity.2.kt.
     */
    private fun setupObservers() {
        viewModel.pendingEvent.observe(this) { data -> data?.let(ElneLixCallback(this, 1)) }
        viewModel.extendEvent.observe(this) { data -> data?.let(ElneLixCallback(this, 0)) }
        viewModel.loadingEvent.observe(this) { isLoading -> isLoading?.let(ElneLixCallback(this, 3)) }
        viewModel.successEvent.observe(this) { error -> error?.let(ElneLixCallback(this, 4)) }
        viewModel.errorEvent.observe(this) { data -> data?.let(ElneLixCallback(this, 2)) }
    }

    private fun initializeToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }
}
