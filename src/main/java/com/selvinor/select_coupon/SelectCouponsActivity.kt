/*
 * Shows a paged, searchable coupon list and turns its loading, empty and error states, and user
 * clicks, into view-model events that this same screen observes. Paging load states feed
 * loadingEvent and errorMessage. Chip clicks feed couponApplied, which refreshes the list. When a
 * launched activity returns OK, that becomes successEvent, which sets RESULT_OK and closes the
 * screen.
 */
package com.selvinor.select_coupon

import app.coupons.CouponFilterAdapter
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.selvinor.base_features.CustomActivity
import app.coupon.CouponDiffCallback
import dagger.hilt.android.AndroidEntryPoint
import databinding.WuzzListBinding
import extensions.onClick
import kotlinx.coroutines.launch
import app.ui3.SpacingItemDecoration

@AndroidEntryPoint
class SelectCouponsActivity : CustomActivity() {

    private lateinit var binding: WuzzListBinding
    private val viewModel: SelectCouponsViewModel by viewModels()

    private val couponAdapter = CouponFilterAdapter(CouponDiffCallback)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WuzzListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.search.input.hint = getString(R.string.search_coupon_hint)

        binding.recycler.adapter = couponAdapter
        binding.recycler.addItemDecoration(
            SpacingItemDecoration(R.dimen.spacing_lg, null, null, R.dimen.spacing_lg, null)
        )

        // A chip click sends true with the coupon, and the couponApplied observer below reacts by
        // refreshing the list.
        couponAdapter.onChipClick = { coupon ->
            viewModel.couponApplied.value = true to coupon
        }

        binding.button.onClick { finish() }

        lifecycleScope.launch {
            couponAdapter.loadStateFlow.collect { loadStates ->
                viewModel.loadingEvent.value = loadStates.refresh is LoadState.Loading
            }
        }

        lifecycleScope.launch {
            // The empty view shows only after a refresh has finished and the adapter holds no
            // items; while loading or after an error it stays hidden.
            couponAdapter.loadStateFlow.collect { loadStates ->
                binding.emptyGroup.isVisible =
                    loadStates.refresh is LoadState.NotLoading && couponAdapter.itemCount < 1
            }
        }

        binding.txtEvPark.onClick {
            viewModel.refreshEvent.value = Unit
        }

        lifecycleScope.launch {
            couponAdapter.loadStateFlow.collect { loadStates ->
                val error = loadStates.refresh as? LoadState.Error
                // Only refresh errors are reported; a null message is sent as an empty string.
                if (error != null) {
                    viewModel.errorMessage.value = error.error.message.orEmpty()
                }
            }
        }

        // Each couponSelected intent starts another activity through the launcher declared below,
        // and its OK result comes back as successEvent.
        viewModel.couponSelected.observe(this) {
            activityResultLauncher.launch(it)
        }

        viewModel.navigationEvent.observe(this) {
            finish()
        }

        viewModel.loadingEvent.observe(this) {
            binding.progress.isVisible = it
        }

        viewModel.successEvent.observe(this) {
            setResult(RESULT_OK)
            finish()
        }

        viewModel.couponsState.observe(this) {
            couponAdapter.submitData(lifecycle, it)
        }

        viewModel.refreshEvent.observe(this) {
            couponAdapter.refresh()
        }

        viewModel.errorMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        viewModel.couponRemoved.observe(this) {
            couponAdapter.refresh()
        }

        viewModel.couponApplied.observe(this) {
            // Only a pair whose first value is true refreshes the list; a false pair is ignored.
            if (it.first) {
                couponAdapter.refresh()
            }
        }

    }

    /**
     * This is registered in a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.successEvent.value = Unit
            }
        }
}
