/*
 * Drives a six-digit PIN screen with two modes, chosen by the "isTransaction" extra: it either
 * checks an existing PIN or sets a new one, which must be entered twice. Keypad taps go to
 * PinViewModel, which holds the digits and decides what a full entry means. The activity only
 * reacts to the view model's events. It lights the dot at each reported index, and it dims all
 * dots when the entry is cleared, rejected or moved to the confirm step. When a PIN is set or
 * verified, it returns RESULT_OK and finishes.
 */
package com.selvinor.pin

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import app.databinding.ActivityPinBinding
import app.pin.PinStep
import app.ui3.LoadingDialogHelper
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PinActivity : CustomActivity() {
    /**
     * Assigned in onCreate before any listener or observer can touch it.
     */
    lateinit var binding: ActivityPinBinding
    val viewModel: PinViewModel by viewModels()

    // Refs to the 6 pin dots
    val pinDots = mutableListOf<ImageView>()

    // ─── Lifecycle ───────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This is read before collectStatus runs, and collectStatus may later switch the mode to
        // setting a PIN when none is stored.
        viewModel.transaction = intent?.getBooleanExtra("isTransaction", false) ?: false

        // Check the stored PIN
        viewModel.collectStatus()

        // Setup UI
        binding.apply {
            // The toolbar reads the intent extra directly, while the divider follows
            // viewModel.transaction as set above.
            toolbar.visibility = if (intent.getBooleanExtra("isTransaction", false)) View.GONE else View.VISIBLE
            divider.visibility = if (viewModel.transaction) View.GONE else View.VISIBLE
        }

        // Collect the 6 pin dots
        pinDots.apply {
            // Order matters: position n in pinDots is the dot enabled when the view model reports
            // index n, from 0 to 5.
            add(binding.pinDotsBinding.dot1)
            add(binding.pinDotsBinding.dot2)
            add(binding.pinDotsBinding.dot3)
            add(binding.pinDotsBinding.dot4)
            add(binding.pinDotsBinding.dot5)
            add(binding.pinDotsBinding.dot6)
        }

        // Disable all dots at startup
        disableDots()

        // Setup toolbar back navigation
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Numpad click listeners
        binding.keypad.apply {
            key0.setOnClickListener { appendDigit("1") }
            key1.setOnClickListener { appendDigit("2") }
            key2.setOnClickListener { appendDigit("3") }
            key3.setOnClickListener { appendDigit("4") }
            key4.setOnClickListener { appendDigit("5") }
            key5.setOnClickListener { appendDigit("6") }
            key6.setOnClickListener { appendDigit("7") }
            key8.setOnClickListener { appendDigit("8") }
            key10.setOnClickListener { appendDigit("9") }
            key11.setOnClickListener { appendDigit("0") }
            // Backspace clears the whole entry, not just the last digit.
            backspace.setOnClickListener { viewModel.clearDigits() }
        }

        // Observers are registered last, once pinDots is filled, so an index event always finds
        // its dot.
        setupObservers()
    }

    // ─── Observers ───────────────────────────────────────────────────────────────

    private fun setupObservers() {
        // recordFailure clears the digits before setting this event, so the pinCleared observer
        // hides the error first and this observer shows it again last.
        viewModel.wrongPin.observe(this){
            binding.errorText.visibility = View.VISIBLE
            disableDots()
        }

        viewModel.loading.observe(this){ show ->
            LoadingDialogHelper.setLoading(supportFragmentManager, show)
        }

        // Only one dot is enabled per event, and dots are dimmed together through disableDots
        // whenever the entry restarts.
        viewModel.selectedIndex.observe(this) { index ->
            pinDots[index].isEnabled = true
        }

        // CONFIRM means the first entry was kept and the digits were already cleared; any other
        // step ends the screen as a success.
        viewModel.pinMatched.observe(this) { step ->
            if (step == PinStep.CONFIRM) {
                // first entry: show "confirm" hint
                binding.apply {
                    labelConfirm.text   = getString(R.string.repeat_enter_pin)
                    labelConfirm.visibility = View.VISIBLE
                }
                disableDots()
            }else{
                success(if (viewModel.transaction) getString(R.string.pin_verified) else "Your Pin set successfully")
            }
        }

        viewModel.pinCleared.observe(this){
            binding.errorText.visibility = View.INVISIBLE
            disableDots()
        }

    }

    /**
     * Ends the PIN screen after a PIN was set or verified: the message is shown briefly and the
     * caller gets RESULT_OK.
     */
    private fun success(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        setResult(RESULT_OK)
        finish()
    }

    // ─── Dot helpers ──────────────────────────────────────────────────────────────

    fun disableDots() {
        pinDots.forEach {
            it.isEnabled = false
        }
    }

    fun appendDigit(digit: String) {
        // Any new digit hides a previous wrong-PIN message.
        binding.errorText.visibility = View.INVISIBLE
        viewModel.appendDigit(digit)
    }

}
