/*
 * Opens the screen that fits a parking ticket, using the extras of the launching intent. onCreate
 * first inflates the layout and registers observers on the view model's one-shot states, with each
 * observer passing its value to the navigation. It then starts a coroutine that picks one path
 * from the extras. Digital ticket data and ready regular ticket data are posted straight back to
 * those states. A bare ticket UUID is loaded through the view model and branched on by the
 * ticket's type and paid state. The observers are registered before anything is posted, so every
 * outcome reaches a navigation call.
 */
package com.selvinor.processing_parking_ticket

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import dagger.hilt.internal.GeneratedComponentManagerHolder
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ContinueQuickBookBinding
import dependencies.TicketDependencies
import app.ticket.model.CreateGalvaTixRequiredData
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.ProcessingParkingTicketNavigation
import app.payment.data.RegularTicketPaymentRequiredData
import app.ticket.UserGalvaTixRequiredData
import app.core.toSummaryModel
import app.core.toReservationRequest
import parking.pass.CynoNexModel
import app.transaction.notification.TransactionNotificationRouting

@AndroidEntryPoint
class ProcessingParkingTicketActivity : CustomActivity(), GeneratedComponentManagerHolder {

    /**
     * Created through viewModels(), so the instance belongs to this activity and is kept across
     * configuration changes.
     */
    internal val viewModel: ProcessingParkingTicketViewModel by viewModels()

    @Inject lateinit var processingParkingTicketNavigation: ProcessingParkingTicketNavigation

    internal lateinit var binding: ContinueQuickBookBinding
    @Inject lateinit var ticketDependencies: TicketDependencies
    /** Opens what a transaction notification tells of (app.processing.ticket.ProcessingActivityCallback case 6). */
    val transactionNotificationRouting = TransactionNotificationRouting()

    init {
        // The injected fields are filled once the context is there.
        addOnContextAvailableListener { inject() }
    }

    /**
     * Runs the superclass injection first, then sets both fields to new instances, so later calls
     * use these objects.
     */
    override fun inject() {
        super.inject()
        processingParkingTicketNavigation = ProcessingParkingTicketNavigation()
        ticketDependencies = TicketDependencies()
    }

    fun ensureNavigation() {
        // Fails when the navigation has not been injected yet
        processingParkingTicketNavigation
    }

    /**
     * The four animations are, in order: enter, exit, pop-enter and pop-exit. The fragment
     * replaces whatever mainContainer holds and is stored under tag. binding must already be set,
     * so this works only after onCreate has inflated it.
     */
    fun showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            binding.mainContainer.id.let { container ->
                replace(container, fragment, tag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated and set as the content view before any other use of binding, because the
        // toolbar, the progress bar and showFragment all read it.
        binding = ContinueQuickBookBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setSupportActionBar(binding.toolbar)
        // The toolbar's navigation button closes this screen.
        binding.toolbar.setNavigationOnClickListener { finish() }

        viewModel.loadingMutableState.observe(this) { binding.progressBar.isVisible = it }
        viewModel.ticketLoadedMutableState.observe(this) {
            processingParkingTicketNavigation.openTicketPayment(this, it)
        }
        viewModel.ticketAlreadyPaidMutableState.observe(this) {
            processingParkingTicketNavigation.openPaymentCompleted(this, it)
        }
        viewModel.ticketFailureMutableState.observe(this) {
            processingParkingTicketNavigation.openTicketLoadFailed(this, it)
        }

        // A missing string or parcelable extra gives null, and a missing boolean gives false.
        // Every branch below depends on these values.
        val ticketUuid = intent.getStringExtra("TicketUuidData")
        val isForceChangePayment = intent.getBooleanExtra("IsForceChangePayment", false)
        val isChangePayment = intent.getBooleanExtra("IsChangePayment", false)
        val sdkVersion = Build.VERSION.SDK_INT
        // From API 33 the typed getter is used. Older versions use the deprecated untyped getter
        // with a safe cast, so an extra of another type becomes null instead of throwing.
        val regularTicketPaymentRequiredData = if (sdkVersion >= 33) {
            intent.getParcelableExtra("RegularTicketData", RegularTicketPaymentRequiredData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("RegularTicketData") as? RegularTicketPaymentRequiredData
        }
        val createGalvaTixRequiredData = if (sdkVersion >= 33) {
            intent.getParcelableExtra("CreateGalvaTixData", CreateGalvaTixRequiredData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("CreateGalvaTixData") as? CreateGalvaTixRequiredData
        }
        val userGalvaTixRequiredData = if (sdkVersion >= 33) {
            intent.getParcelableExtra("UserGalvaTixData", UserGalvaTixRequiredData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("UserGalvaTixData") as? UserGalvaTixRequiredData
        }
        // A digital ticket opens its screen (the routing of app.processing.ticket.ProcessingActivityCallback cases 1 and 2).
        viewModel.ticketActionRequiredMutableState.observe(this) {
            // If both digital ticket extras are present, both screens open, the user ticket first.
            userGalvaTixRequiredData?.let { processingParkingTicketNavigation.openUserGalvaTix(this, it) }
            createGalvaTixRequiredData?.let { processingParkingTicketNavigation.openCreateGalvaTix(this, it) }
        }
        // Fed by the view model's processTicket after a digital ticket has been read again.
        viewModel.userGalvaTixMutableState.observe(this) { processingParkingTicketNavigation.openUserGalvaTix(this, it) }

        // Runs in this activity's lifecycle scope, so it is cancelled when this activity is destroyed.
        lifecycleScope.launch {
            // The first match wins. For example, regular ticket data with IsChangePayment true and
            // a UUID present skips the second branch and loads the ticket by UUID. If no extra
            // matches, nothing is posted and the screen stays as inflated.
            when {
                createGalvaTixRequiredData != null || userGalvaTixRequiredData != null ->
                    viewModel.ticketActionRequiredMutableState.postValue(Unit)
                regularTicketPaymentRequiredData != null && !isChangePayment && !isForceChangePayment ->
                    viewModel.ticketLoadedMutableState.postValue(regularTicketPaymentRequiredData)
                ticketUuid != null -> {
                    // If a notification exists for the UUID, the already-paid state is posted. The
                    // ticket is still loaded below either way, so both outcomes can reach their
                    // observers.
                    viewModel.fetchTicket(ticketUuid)
                    // A loaded regular ticket that is not paid yet goes to its payment, a paid one shows its exit
                    // pass (app.processing.ticket's routing; the screens of agent and membership tickets are not in
                    // the build).
                    val ticket = viewModel.loadParkingTicket(ticketUuid)
                    // The RFID check comes first, so an agent or membership ticket checked in that
                    // way opens the Wuzz screen, while any other agent or membership ticket does
                    // nothing. A null ticket also does nothing here, because loadParkingTicket has
                    // already posted the failure.
                    when {
                        // A ticket checked in with a Wuzz smart tag opens the Wuzz member's ticket screen.
                        ticket != null && ticket.isRfidCheckIn() && (ticket.isAgentOrPatriot() || ticket.type == "AGENT_MEMBERSHIP") ->
                            processingParkingTicketNavigation.openWuzzTicket(this@ProcessingParkingTicketActivity, ticket.toReservationRequest(isForceChangePayment))
                        ticket == null || ticket.isAgentOrPatriot() || ticket.type == "AGENT_MEMBERSHIP" -> Unit
                        // The plate number and nickname are null when the ticket has no vehicle.
                        ticket.isPaid() -> processingParkingTicketNavigation.openExitPass(this@ProcessingParkingTicketActivity, CynoNexModel(
                            ticket.locationName, ticket.checkInTime, ticket.checkOutTime, ticket.ticketNumber,
                            ticket.vehicle?.plateNumber, ticket.vehicle?.nickname
                        ))
                        else -> viewModel.ticketLoadedMutableState.postValue(ticket.toSummaryModel())
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Opens the screen for the ticket [ticketUuid] (found by plate, or typed in): it reads the ticket and goes on
         * by its state. [isManualEntry] tells how the ticket was found; the screen reads every ticket alike.
         */
        fun launchParkingTicket(context: Context, ticketUuid: String, isManualEntry: Boolean) {
            // Only the UUID is put in the intent, so onCreate takes the UUID branch, and
            // isManualEntry changes nothing in the launch.
            context.startActivity(Intent(context, ProcessingParkingTicketActivity::class.java).putExtra("TicketUuidData", ticketUuid))
        }
    }
}
