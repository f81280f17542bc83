package com.selvinor.create_quick_book

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.CreateQuickBookBinding
import javax.inject.Inject
import app.ui.bindClickHandler
import app.aldetec.callbacks.ActivityActionHandler
import selectbooking.ui.SelectBookingTimeFragment
import app.payment2.SelectPaymentFragment
import app.payment.PaymentDetailsFragment
import routing.HandleQuickBookPaymentRouting

/**
 * Hosts the quick book screen. The view model holds the state, and each observer below copies one
 * stream onto the views.
 */
@AndroidEntryPoint
class AldeTecActivity : CustomActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: CreateQuickBookBinding

    val viewModel: AldeTecViewModel by viewModels()

    var selectBookingTimeFragment: SelectBookingTimeFragment? = null

    var selectPaymentFragment: SelectPaymentFragment? = null

    var paymentDetailsFragment: PaymentDetailsFragment? = null

    /** Takes a created booking on to its payment page (ActivityActionHandler kind 26). */
    val handlePaymentRouting = HandleQuickBookPaymentRouting(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreateQuickBookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initDefaults runs before loadInitialData, so startLocation and endLocation already hold
        // rounded times when the quick book load starts.
        requestNotificationPermission()
        viewModel.initDefaults()

        // A missing extra falls back to DEFAULT_MODE (0), which the view model treats as "no quick
        // book" and skips loading.
        val intentLocationId = intent.getIntExtra("QuickBookLocationId", DEFAULT_MODE)
        viewModel.loadInitialData(intentLocationId)

        with(binding) {
            toolbarView.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }

            // The toolbar's guide item opens the quick book guide (kind 23).
            toolbarView.inflateMenu(R.menu.menu_quick_book)
            toolbarView.setOnMenuItemClickListener {
                ActivityActionHandler(this@AldeTecActivity, 23)(null)
                true
            }

            subtitleView.bindClickHandler {
                subtitleView.requestFocus()
            }

            primaryButton.bindClickHandler {
                primaryButton.requestFocus()
            }

            // The end icon empties the field's text without touching the view model.
            extraView2.setEndIconOnClickListener {
                extraView2.editText?.text?.clear()
            }

            // The location field opens the location picker for the booking times; the chosen location comes back as kind 14.
            extraView2.editText?.bindClickHandler {
                ActivityActionHandler(this@AldeTecActivity, 24)(Pair(viewModel.startLocation, viewModel.endLocation))
            }

            titleView.bindClickHandler {
                viewModel.reloadIfNeeded()
            }

            // The vehicle field opens the vehicle picker; the chosen vehicle comes back as kind 15.
            vehicleView.bindClickHandler {
                ActivityActionHandler(this@AldeTecActivity, 20)(null)
            }
        }

        viewModel.navigationEvents.observe(this) {
            finish()
        }

        viewModel.dataEvents.observe(this) { (start, end) ->
            binding.subtitleView.setText(start.toString())
            binding.primaryButton.setText(end.toString())
            ActivityActionHandler(this, 3)(Pair(start, end))
        }

        // Writes the same two fields as dataEvents, so whichever stream emits last decides the
        // shown times.
        viewModel.pairLiveData.observe(this) { (start, end) ->
            binding.subtitleView.setText(start.toString())
            binding.primaryButton.setText(end.toString())
        }

        // The title is enabled only for a nonzero id. A form with no id arrives as 0 and disables
        // it.
        viewModel.summaryEvents.observe(this) { (id, start, end) ->
            binding.titleView.isEnabled = id != 0
            // The slot picker opens for the location and the booking times (kind 5); the picked slot comes back as kind 13.
            ActivityActionHandler(this, 5)(Triple(id, start, end))
        }

        viewModel.errorEvents.observe(this) { error ->
            // A chosen slot (kind 13) opens the payment picker for the location.
            ActivityActionHandler(this, 7)(error)
        }

        viewModel.timeLiveData.observe(this) {
            // Any emitted time pair re-enables the primary button, whatever its values.
            binding.primaryButton.isEnabled = true
        }

        viewModel.dialogEvents.observe(this) {
            // The booking's payment details: built on the first pricing, its skeleton while pricing (kind 9).
            if (it != null) ActivityActionHandler(this, 9)(it)
        }

        viewModel.displayInfo.observe(this) {
            // The priced booking fills the details and puts the total on the pay button (kind 6).
            ActivityActionHandler(this, 6)(it)
        }

        viewModel.validationEvents.observe(this) {
            // Only an explicit true enables the title. Both null and false disable it.
            binding.titleView.isEnabled = it == true
        }

        viewModel.locationLiveData.observe(this) {
            binding.extraView2.editText?.setText(it)
        }

        viewModel.vehicleNameLiveData.observe(this) {
            binding.vehicleView.setText(it)
        }

        viewModel.saveEvents.observe(this) {
            binding.primaryButton.apply {
                isClickable = true
                isEnabled = true
            }
            // The created booking goes on to its payment.
            ActivityActionHandler(this, 26)(it)
        }

        viewModel.deleteEvents.observe(this) {
            binding.primaryButton.apply {
                isClickable = true
                isEnabled = true
            }
            // A refused booking shows why (kind 27).
            ActivityActionHandler(this, 27)(it)
        }

        viewModel.shareEvents.observe(this) {
            // A null share text leaves the current title untouched.
            if (null != it) binding.titleView.text = it.toString()
        }

        viewModel.clearEvents.observe(this) {
            binding.apply {
                extraView2.isVisible = false
                extraView2.isClickable = false
                extraView2.isFocusableInTouchMode = false
                extraView2.isFocusable = false
                extraView2.isEnabled = false
            }
        }

        // Does everything clearEvents does, and also blanks the title and subtitle.
        viewModel.resetEvents.observe(this) {
            binding.apply {
                extraView2.isVisible = false
                extraView2.isClickable = false
                extraView2.isFocusableInTouchMode = false
                extraView2.isFocusable = false
                extraView2.isEnabled = false
                titleView.text = null
                subtitleView.text = null
            }
        }

        viewModel.loadingEvents.observe(this) {
            // Enabled only while the loading payload is null. This and the two observers above all
            // write titleView.isEnabled, so the latest emission wins.
            binding.titleView.isEnabled = it == null
            invalidateOptionsMenu()
        }

        viewModel.track()
    }
}
