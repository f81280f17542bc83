/*
 * Builds the charging-session screen from an inflated layout and drives it from
 * EvChargingViewModel. onCreate looks up each required child view in a fixed order, builds nested
 * text-pair bindings for the detail and timer sections, and only then shows the layout. It then
 * wires the toolbar, the click handlers and one observer per view-model event, and starts a
 * session update with the QUICKBOOK_UUID_DATA intent extra. inject runs its setup once per
 * instance, and onResume and onPause share the view model's timing state with the countdown kept
 * in StartTime.
 */
package com.selvinor.ev_charging

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.binding.TextPairBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.base_features.CustomActivity
import app.core2.ApplicationComponent
import kotlinx.coroutines.launch
import app.location2.QrCodeWriter
import app.compose.factory.ChangeListenerAdapter
import app.charging.session.ActivityCallback
import app.charging.session.EvChargingHandler
import app.charging.session.ChargeDurationLoader
import app.ui.ViewClickBinder

class EvChargingActivity : CustomActivity() {
    /**
     * Guards inject so the component lookup and the QrCodeWriter creation run only once per
     * activity instance.
     */
    var initialized = false

    init {
        addOnContextAvailableListener(ActivityCallback(this, 0))
    }

    val viewModel: EvChargingViewModel by viewModels()
    lateinit var binding: LayoutBinding
    var qrCodeWriter: QrCodeWriter? = null
    /**
     * Cancelled in onPause; this file never assigns it, so the cancel only acts on a timer stored
     * from elsewhere.
     */
    var StartTime: CountDownTimer? = null

    companion object
    {
        const val DEFAULT_FLAG = 0
    }

    override fun inject() {
        if (!initialized) {
            initialized = true
            val contextListener = generatedComponent()
            // A generated component that is not an ApplicationComponent makes this cast throw
            // ClassCastException.
            contextHolder = (contextListener as ApplicationComponent as ApplicationComponent).createApiService()
            qrCodeWriter = QrCodeWriter(29)
        }
    }

    override fun onPause() {
        super.onPause()
        this.StartTime?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the view only reaches the window through setContentView
        // below.
        val rootView = layoutInflater.inflate(2131558431, null, false)
        // Id of the first required view that could not be found
        var missingId = 2131361887
        // missingId is set before each check, so an early return leaves it holding the id that
        // failed. The throw after this block then names that view. For example, if the first card
        // is found but the second is not, the message gives the second card's resource name.
        run lookup@{
            // This view and the second card are only checked for presence; neither is kept in the
            // binding.
            if (ViewBindings.findChildViewById<AppBarLayout>(rootView, 2131361887) == null) return@lookup
            missingId = 2131361937
            val titleView = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131361937) ?: return@lookup
            missingId = 2131361944
            val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(rootView, 2131361944) ?: return@lookup
            missingId = 2131361950
            val primaryButton = ViewBindings.findChildViewById<MaterialButton>(rootView, 2131361950) ?: return@lookup
            missingId = 2131361980
            val chargingCard = ViewBindings.findChildViewById<MaterialCardView>(rootView, 2131361980) ?: return@lookup
            missingId = 2131361981
            if (ViewBindings.findChildViewById<MaterialCardView>(rootView, 2131361981) == null) return@lookup
            missingId = 2131362339
            val chargingImage = ViewBindings.findChildViewById<ImageView>(rootView, 2131362339) ?: return@lookup
            missingId = 2131362340
            val chargingText = ViewBindings.findChildViewById<MaterialTextView>(rootView, 2131362340) ?: return@lookup
            missingId = 2131362379
            val detailView = ViewBindings.findChildViewById<View>(rootView, 2131362379) ?: return@lookup
            // The detail section has its own id tracker and throws from here rather than returning
            // to lookup. Its error therefore names the missing child inside detailView, resolved
            // through detailView's resources.
            var detailMissingId = 2131362386
            val detailBinding = run detailLookup@{
                if (ViewBindings.findChildViewById<LinearLayout>(detailView, 2131362386) == null) return@detailLookup null
                detailMissingId = 2131362859
                if (ViewBindings.findChildViewById<MaterialTextView>(detailView, 2131362859) == null) return@detailLookup null
                detailMissingId = 2131362933
                val detailFirstText = ViewBindings.findChildViewById<MaterialTextView>(detailView, 2131362933)
                    ?: return@detailLookup null
                detailMissingId = 2131362985
                val detailSecondText = ViewBindings.findChildViewById<MaterialTextView>(detailView, 2131362985)
                    ?: return@detailLookup null
                // detailView must be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                TextPairBinding(detailView as ConstraintLayout, detailFirstText, detailSecondText, 0)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + detailView.resources.getResourceName(detailMissingId)
            )
            missingId = 2131362380
            val timerView = ViewBindings.findChildViewById<View>(rootView, 2131362380) ?: return@lookup
            // Seven of the timer section's views are checked for presence only; just the last two
            // texts are passed into its binding.
            var timerMissingId = 2131362031
            val timerBinding = run timerLookup@{
                if (ViewBindings.findChildViewById<ConstraintLayout>(timerView, 2131362031) == null) return@timerLookup null
                timerMissingId = 2131362115
                if (ViewBindings.findChildViewById<Guideline>(timerView, 2131362115) == null) return@timerLookup null
                timerMissingId = 2131362308
                if (ViewBindings.findChildViewById<ImageView>(timerView, 2131362308) == null) return@timerLookup null
                timerMissingId = 2131362323
                if (ViewBindings.findChildViewById<ImageView>(timerView, 2131362323) == null) return@timerLookup null
                timerMissingId = 2131362416
                if (ViewBindings.findChildViewById<ConstraintLayout>(timerView, 2131362416) == null) return@timerLookup null
                timerMissingId = 2131362482
                if (ViewBindings.findChildViewById<MaterialTextView>(timerView, 2131362482) == null) return@timerLookup null
                timerMissingId = 2131362486
                if (ViewBindings.findChildViewById<MaterialTextView>(timerView, 2131362486) == null) return@timerLookup null
                timerMissingId = 2131362876
                val timerFirstText = ViewBindings.findChildViewById<MaterialTextView>(timerView, 2131362876)
                    ?: return@timerLookup null
                timerMissingId = 2131362877
                val timerSecondText = ViewBindings.findChildViewById<MaterialTextView>(timerView, 2131362877)
                    ?: return@timerLookup null
                TextPairBinding(timerView as ConstraintLayout, timerFirstText, timerSecondText, 1)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + timerView.resources.getResourceName(timerMissingId)
            )
            missingId = 2131362470
            val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(rootView, 2131362470)
                ?: return@lookup
            missingId = 2131362843
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, 2131362843) ?: return@lookup
            // The inflated root must be a CoordinatorLayout for this cast to succeed.
            val rootLayout = rootView as CoordinatorLayout
            binding = LayoutBinding(
                rootLayout, titleView, secondaryButton, primaryButton, chargingCard, chargingImage,
                chargingText, detailBinding, timerBinding, loadingAnimation, toolbar
            )
            // The layout is shown only after every lookup has succeeded, so a partly bound screen
            // never appears.
            setContentView(rootLayout)

            (binding.toolbarView as MaterialToolbar).setNavigationOnClickListener { finish() }
            // The title view and the primary button get click handlers, each with its own handler
            // number; the secondary button gets none here.
            ViewClickBinder.bindClickHandler(binding.titleView as View, EvChargingHandler(this, 10))
            ViewClickBinder.bindClickHandler(binding.primaryButton as View, EvChargingHandler(this, 1))
            // Each event stream is observed with this activity as lifecycle owner, so delivery
            // follows the activity's lifecycle. Each stream gets its own EvChargingHandler number,
            // which selects the reaction.
            viewModel.statusEvent.observe(this, ChangeListenerAdapter(1, EvChargingHandler(this, 0)))
            viewModel.errorEvent.observe(this, ChangeListenerAdapter(1, EvChargingHandler(this, 3)))
            viewModel.startEvent.observe(this, ChangeListenerAdapter(1, EvChargingHandler(this, 4)))
            viewModel.stopEvent.observe(this, ChangeListenerAdapter(1, EvChargingHandler(this, 5)))
            viewModel.timeoutEvent.observe(this, ChangeListenerAdapter(1, EvChargingHandler(this, 6)))
            viewModel.paymentEvent.observe(this, ChangeListenerAdapter(1, EvChargingHandler(this, 7)))
            viewModel.receiptEvent.observe(this, ChangeListenerAdapter(1, EvChargingHandler(this, 8)))
            viewModel.notificationEvent.observe(this, ChangeListenerAdapter(1, EvChargingHandler(this, 9)))
            val model = viewModel
            // getStringExtra returns null when the extra is absent. toString then turns that null
            // into the text "null", and that text is what updateSession receives. This differs
            // from getQuickbookUuid, which falls back to "-".
            val quickbookUuid = intent.getStringExtra("QUICKBOOK_UUID_DATA")
            model.viewModelScope.launch {
                // Passing true makes updateSession record the current time as startTimestamp
                // before the status load.
                model.updateSession(quickbookUuid.toString(), true)
            }
            // Returning here skips the throw below, which is reached only when the lookup block
            // returned early.
            return
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        model.viewModelScope.launch {
            // isRunning becomes true whenever a start timestamp exists, which is the case after
            // onCreate's updateSession call with true.
            model.isRunning = model.startTimestamp != null
            // The refresh countdown that onPause stopped starts again: the time left of it, or the backend's period.
            ChargeDurationLoader(model).load()
        }
    }

    /**
     * Reads the extra afresh on each call and gives "-" when it is absent, so callers always get a
     * non-null string.
     */
    fun getQuickbookUuid(): String {
        val quickbookUuid = intent.getStringExtra("QUICKBOOK_UUID_DATA")
        return if (quickbookUuid == null) "-" else quickbookUuid
    }

}
