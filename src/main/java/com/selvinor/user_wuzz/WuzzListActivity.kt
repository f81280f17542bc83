/*
 * Builds the list screen: a landing fragment on top, a swipe-refresh RecyclerView, toolbar menu
 * items and action buttons. Clicks, the landing fragment and every view-model event are routed to
 * a WuzzListActions built from this activity and an integer code, so the handling lives there
 * rather than here. Two coroutines in lifecycleScope run the observer and the pager for the
 * activity's lifetime. The adapter is refreshed on swipe, on each onStart and on each new intent.
 */
package com.selvinor.user_wuzz

import wuzzbinding.WuzzListBinding
import app.list.StatusListAdapter
import app.ui.ViewClickBinder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.renberia.list.WuzzListActions
import app.renberia.list.wuzzListObserver
import app.renberia.list.wuzzListPager
import app.renberia.list.WuzzMenuItemClickListener
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import app.landing.WuzzLandingFragment
import app.decoration.DividerDecoration
import app.ui3.SpacingItemDecoration
import com.selvinor.user_wuzz.locations.WuzzLocationsWebViewActivity
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WuzzListActivity : CustomActivity() {

    val viewModel by viewModels<WuzzListViewModel>()
    lateinit var binding: WuzzListBinding

    /**
     * Nullable and set only in onCreate, so onStart and onNewIntent refresh through ?. and do
     * nothing before it exists.
     */
    var adapter: StatusListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be assigned before any view below is touched, or reading it
        // throws.
        binding = WuzzListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        requestNotificationPermission()

        // Replacing instead of adding keeps a single landing fragment in the container even when
        // onCreate runs again after recreation.
        supportFragmentManager.commit {
            replace(
                binding.welcomeContainer.id,
                WuzzLandingFragment().apply {
                    this.wuzzListActions = WuzzListActions(this@WuzzListActivity, 8)
                },
                WuzzLandingFragment::class.simpleName
            )
        }

        this.adapter = StatusListAdapter(
            WuzzListActions(this, 12)
        )
        binding.let {
            it.recyclerView.adapter = adapter
            // SpacingItemDecoration is given dimension resource ids, while the divider below is
            // given pixel offsets resolved here.
            it.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    top = R.dimen.margin_normal,
                    bottom = R.dimen.margin_normal,
                    left = R.dimen.margin_large,
                    right = R.dimen.margin_large
                )
            )
            // Both decorations apply to every row; the grey divider is inset by margin_large at
            // each end, matching the horizontal spacing above.
            it.recyclerView.addItemDecoration(
                DividerDecoration(context = this).apply {
                    setDividerColor(ContextCompat.getColor(this@WuzzListActivity, R.color.grey))
                    dividerInsetStart = this@WuzzListActivity.resources.getDimensionPixelOffset(R.dimen.margin_large)
                    dividerInsetEnd = this@WuzzListActivity.resources.getDimensionPixelOffset(R.dimen.margin_large)
                }
            )
            it.swipeRefreshLayout.setOnRefreshListener {
                adapter?.refresh()
                // The spinner is cleared right after the refresh starts, not when the new
                // list arrives.
                it.swipeRefreshLayout.isRefreshing = false
            }
        }

        // Going through the dispatcher lets any registered back callbacks run before the activity
        // closes.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Each click builds a new WuzzListActions with its own code and invokes it with the
        // lambda's argument; across this class the codes are 0, 1 and 3 to 14, each used at one
        // call site.
        ViewClickBinder.bindClickHandler(binding.createText) { WuzzListActions(this, 10)(it) }
        ViewClickBinder.bindClickHandler(binding.scanButton) { WuzzListActions(this, 11)(it) }
        ViewClickBinder.bindClickHandler(binding.reportCard) { WuzzListActions(this, 9)(it) }

        lifecycleScope.launch {
            wuzzListObserver()
        }
        // Observers follow this activity's lifecycle and get a fresh WuzzListActions per event, so
        // no handler instance is shared between events.
        viewModel.errorLiveData.observe(this) { WuzzListActions(this, 13)(it) }
        viewModel.emptyLiveData.observe(this) { WuzzListActions(this, 14)(it) }
        viewModel.listLiveData.observe(this) { WuzzListActions(this, 0)(it) }
        viewModel.zoneLiveData.observe(this) { WuzzListActions(this, 1)(it) }
        viewModel.refreshLiveData.observe(this) { WuzzListActions(this, 3)(it) }
        viewModel.loadingLiveData.observe(this) { WuzzListActions(this, 4)(it) }
        viewModel.vehicleLiveData.observe(this) { WuzzListActions(this, 5)(it) }
        viewModel.topUpLiveData.observe(this) { WuzzListActions(this, 6)(it) }
        viewModel.walletLiveData.observe(this) { WuzzListActions(this, 7)(it) }

        binding.toolbar.let {
            it.inflateMenu(R.menu.menu_wuzz_list)
            // Each id looked up here must exist in menu_wuzz_list, because findItem's result is
            // used without a null check.
            it.menu.findItem(R.id.wuzz_menu_map)
                .setOnMenuItemClickListener {
                    startActivity(Intent(this, WuzzLocationsWebViewActivity::class.java))
                    true
                }
            it.menu.findItem(R.id.wuzz_menu_share_location).isVisible = false
            it.menu.findItem(R.id.wuzz_menu_share_activities).isVisible = false
            it.menu.findItem(R.id.history).setOnMenuItemClickListener(WuzzMenuItemClickListener(this, 0))
        }

        // The pager is started last, after the adapter and the observers are in place.
        lifecycleScope.launch {
            wuzzListPager()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reloads the list when the activity receives a new intent; the intent itself is not read.
        adapter?.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the first right after onCreate, so the list reloads each
        // time the screen becomes visible again.
        adapter?.refresh()
    }

    companion object {
        /** The class's stability flag as the compiled callers read it; its value is not used. */
        const val initialState = 0
    }
}
