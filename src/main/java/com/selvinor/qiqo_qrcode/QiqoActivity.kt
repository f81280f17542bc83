/*
 * An activity for the QR check-out screen. It shows a toolbar, a payment label with a tappable
 * edit link, the payment picker fragment and a call-to-action button. Every view model LiveData is
 * observed through an ObserverFunctionAdapter wrapping a numbered QiqoActionHandler variant. Three
 * loads start in viewModelScope during onCreate. Two local broadcast receivers are registered from
 * onStart to onStop, and a countdown timer runs from onResume to onPause. The window is marked
 * secure before any content is set.
 */
package com.selvinor.qiqo_qrcode

import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cache.CacheStore
import com.selvinor.base_features.CustomActivity
import app.charging.session.ActivityCountDownTimer
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityQiqoQrcodeBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.Router
import app.locationmap.ObserverFunctionAdapter
import app.peltarix.FetchDetailsLambda
import app.peltarix.ReloadLambda
import app.peltarix.LoadInfoLambda
import app.peltarix.QiqoActionHandler
import app.peltarix.QiqoBroadcastReceiver
import app.peltarix.QiqoStoreProvider
import span.CustomClickableSpan
import typeface.OutfitSpan
import app.ui.FragmentUtils
import app.ui.ViewClickBinder
import app.core2.ApplicationComponent
import app.transaction.notification.TransactionNotificationRouting
import config.ConfigStore

@AndroidEntryPoint
class QiqoActivity : CustomActivity() {

    /**
     * Assigned in onCreate before setupView reads binding.toolbar. Any access before that throws.
     */
    lateinit var binding: ActivityQiqoQrcodeBinding

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var cacheStore: CacheStore

    /**
     * A new timer is made on each onResume. onPause cancels it, and Android always calls onResume
     * before onPause, so the field is set by then.
     */
    lateinit var refreshNotificationCountDown: ActivityCountDownTimer

    var isLoadingQiqoData = false

    /** Set once the payment picker has loaded: from then on its changes ask for a fresh check-out code. */
    var isReceiverRegistered = false

    /** Opens the screen of the ticket's transaction notification (the receipt once the exit gate is paid). */
    val transactionNotificationRouting = TransactionNotificationRouting()

    val viewModel: QiqoViewModel by viewModels()

    /**
     * This span turns the payment edit text into a tap target. It is created with the activity, so
     * it lives as long as the activity.
     */
    val clickableSpan = CustomClickableSpan(this)

    /**
     * Variants 0 and 1 of the same receiver class, one per broadcast filter. They are always
     * registered and unregistered together.
     */
    val qiqoSessionReceiver = QiqoBroadcastReceiver(this, 0)

    val qiqoCheckOutMembershipReceiver = QiqoBroadcastReceiver(this, 1)

    companion object {
        const val NO_FLAGS: Int = 0
    }

    /**
     * true registers both receivers on the local broadcast manager, and false unregisters both.
     * onStart and onStop call this, so broadcasts reach the screen only while it is visible.
     */
    fun registerReceivers(shouldAttach: Boolean) {
        val lBM = LocalBroadcastManager.getInstance(this)
        if (shouldAttach) {
            lBM.registerReceiver(
                qiqoSessionReceiver,
                IntentFilter("QIQO_SESSION_STARTED_FILTER")
            )
            lBM.registerReceiver(
                qiqoCheckOutMembershipReceiver,
                IntentFilter("WUZZ_APPROVAL_CHECK_OUT_MEMBERSHIP_INTENT_FILTER")
            )
        } else {
            lBM.unregisterReceiver(qiqoSessionReceiver)
            lBM.unregisterReceiver(qiqoCheckOutMembershipReceiver)
        }

    }

    override fun inject() {
        super.inject()
        // Fills what @Inject names here; this build runs no annotation processing.
        if (!::router.isInitialized) router = Router()
        if (!::cacheStore.isInitialized) {
            // The casts throw ClassCastException if the generated component or the provided value
            // is a different type.
            cacheStore = CacheStore((generatedComponent() as ApplicationComponent).appComponent.configStoreProvider.get() as ConfigStore)
        }
    }

    /** Titles the toolbar. */
    private fun setupView() {
        binding.toolbar.title = getString(R.string.qiqo_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE stops screenshots and blanks the window in the recent-apps preview. It is
        // set before super.onCreate and setContentView, so no frame is shown unsecured.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
        binding = ActivityQiqoQrcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()

        val paymentText = getString(R.string.activity_payment_label_payment)

        // The label is built as the payment text, a space, and then the edit text carrying three
        // spans.
        val spannableString2 = SpannableStringBuilder()
            .append(paymentText)

        val paymentRedirection = SpannableString(
            getString(R.string.activity_payment_label_payment_edit)
        )
        // All three spans cover the edit text from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE means
        // text inserted at either edge does not pick them up.
        paymentRedirection.setSpan(
            TextAppearanceSpan(
                this,
                2130969777
            ),
            0,
            paymentRedirection.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        paymentRedirection.setSpan(
            OutfitSpan(
                ResourcesCompat.getFont(this, 2131296258),
                1
            ),
            0,
            paymentRedirection.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        paymentRedirection.setSpan(
            clickableSpan,
            0,
            paymentRedirection.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString2
            .append(" ")
            .append(paymentRedirection)

        binding.tvPaySelectionLabel.run {
            // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan,
            // and the edit link would not respond.
            this.movementMethod = LinkMovementMethod.getInstance()
            this.text = spannableString2
        }

        // QiqoStoreProvider variant 0 is the fragment's callback.
        FragmentUtils.addFragmentWithCallback(
            supportFragmentManager,
            binding.frPaySelection,
            QiqoStoreProvider(this, 0)
        )

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        ViewClickBinder.bindClickHandler(binding.tvBottomSheetQiqoCta, QiqoActionHandler(this, 4))

        // Every observer is bound to this activity's lifecycle, so it receives values only while
        // the activity is started and is removed on destroy.
        viewModel.showNotificationCount.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 0)))
        viewModel.showNotificationError.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 11)))
        viewModel.displayLoading.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 12)))
        viewModel.qiqoGetDataResponseResult.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 13)))
        viewModel.qiqoValidateData.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 14)))
        viewModel.selectedTicketResult.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 15)))
        viewModel.checkOutResult.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 16)))
        viewModel.qiqoCheckOutError.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 1)))
        viewModel.qiqoScanError.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 2)))
        viewModel.qiqoMembershipResult.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 3)))
        viewModel.qiqoSessionResult.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 5)))
        viewModel.isLoadingVehicle.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 9)))
        viewModel.vehicleError.observe(this, ObserverFunctionAdapter(1, QiqoActionHandler(this, 10)))

        // Each launch starts its own coroutine, so the three loads are not awaited one after
        // another here. Both ticket loads get the TICKET_UUID extra, which is null if the intent
        // lacks it.
        viewModel.viewModelScope.launch(block = ReloadLambda(viewModel, null))

        val mTicketUUID = intent.getStringExtra("TICKET_UUID")
        viewModel.viewModelScope.launch(block = FetchDetailsLambda(mTicketUUID, viewModel, null))

        val ticketUUID = intent.getStringExtra("TICKET_UUID")
        viewModel.viewModelScope.launch(block = LoadInfoLambda(ticketUUID, viewModel, null))
    }

    override fun onResume() {
        super.onResume()
        // Cancelling in onPause means the countdown runs only while the screen is in the
        // foreground.
        refreshNotificationCountDown = ActivityCountDownTimer(this)
        refreshNotificationCountDown.start()
    }

    override fun onStart() {
        super.onStart()
        registerReceivers(true)

    }

    override fun onPause() {
        super.onPause()
        refreshNotificationCountDown.cancel()
    }

    override fun onStop() {
        super.onStop()
        registerReceivers(false)

    }
}
