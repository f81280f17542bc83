package com.selvinor.user_wuzz

import Dd.WuzzListBinding
import E9.StatusListAdapter
import H5.viewClickHandler
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.renberia.list.WuzzListActions
import app.renberia.list.WuzzListObserver
import app.renberia.list.WuzzListPager
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import app.landing.WuzzLandingFragment
import f6.DividerDecoration
import app.ui3.SpacingItemDecoration
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WuzzListActivity : CustomActivity() {

    private val viewModel by viewModels<WuzzListViewModel>()
    private lateinit var binding: WuzzListBinding

    private var adapter: StatusListAdapter? = null

    /**
     * This is a property initializer because registerForActivityResult must be called before the
     * activity is started.
     */
    private val resultLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // The user accepted, so read the device location again.
                WuzzListHelper(this).getCurrentLatLng()
            } else {
                (WuzzListHelper(this).getDefaultLatLng())
                    .let {
                        // Otherwise offer the default location. The secondary button reloads the
                        // list from it, and shouldFinishActivity = true is passed.
                        show(
                            title = getString(R.string.text_sorry),
                            message = getString(R.string.wuzz_location_not_set),
                            primaryBtnLabel = getString(R.string.action_give_up),
                            secondaryBtnLabel = getString(R.string.wuzz_use_preferred),
                            secondAction = { _, _, _ ->
                                WuzzListActions(this)
                                    .refreshListFromLocation(latLng = it)
                            },
                            shouldFinishActivity = true
                        )
                    }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WuzzListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        requestNotificationPermission()

        // A fragment restored after recreation comes back without its actions lambda. Replacing it
        // on every onCreate installs a fresh instance that has actions set, so a second copy is
        // never stacked. The tag lets the fragment be found by class name.
        supportFragmentManager.commit {
            replace(
                binding.welcomeContainer.id,
                WuzzLandingFragment().apply {
                    this.actions = { WuzzListActions(this@WuzzListActivity).onLandingAction(it) }
                },
                WuzzLandingFragment::class.simpleName
            )
        }

        this.adapter = StatusListAdapter {
            WuzzListActions(this).notifyWhenShown(it)
        }
        binding.let {
            it.recyclerView.adapter = adapter
            // SpacingItemDecoration takes dimen resource ids, while the divider insets below take
            // pixels, hence getDimensionPixelOffset. Both sides use margin_large, so the divider
            // lines up with the item spacing.
            it.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    top = R.dimen.margin_normal,
                    bottom = R.dimen.margin_normal,
                    left = R.dimen.margin_large,
                    right = R.dimen.margin_large
                )
            )
            it.recyclerView.addItemDecoration(
                DividerDecoration(context = this).apply {
                    setDividerColor(ContextCompat.getColor(this@WuzzListActivity, R.color.grey))
                    insetStart = this@WuzzListActivity.resources.getDimensionPixelOffset(R.dimen.margin_large)
                    insetEnd = this@WuzzListActivity.resources.getDimensionPixelOffset(R.dimen.margin_large)
                }
            )
            it.swipeRefreshLayout.setOnRefreshListener {
                WuzzListHelper(this).getCurrentLatLng()
                // The spinner is cleared right after the location request starts, not when the new
                // list arrives.
                it.swipeRefreshLayout.isRefreshing = false
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        viewClickHandler(binding.createText) { WuzzListActions(this).goToWuzzCreate() }
        viewClickHandler(binding.scanButton) { WuzzListActions(this).goToScan() }
        viewClickHandler(binding.reportCard) { WuzzListActions(this).goToReport() }

        // This runs in lifecycleScope, so the observer's work is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            WuzzListObserver(this@WuzzListActivity).build()
        }
        // observe(this) ties every subscription to this activity's lifecycle. Each event builds a
        // new WuzzListActions.
        viewModel.errorLiveData.observe(this) { WuzzListActions(this).showError(it) }
        viewModel.emptyLiveData.observe(this) { WuzzListActions(this).showEmpty(it) }
        viewModel.listLiveData.observe(this) { WuzzListActions(this).showList(it) }
        viewModel.zoneLiveData.observe(this) { WuzzListActions(this).showZoneMenu(it) }
        this.stateHolder.observe(this) { WuzzListActions(this).states(it) }
        viewModel.refreshLiveData.observe(this) { WuzzListActions(this).refresh(it) }
        viewModel.loadingLiveData.observe(this) { WuzzListActions(this).isLoading(it) }
        viewModel.vehicleLiveData.observe(this) { WuzzListActions(this).showVehicleMenu(it) }
        viewModel.topUpLiveData.observe(this) { WuzzListActions(this).topUp(it) }
        viewModel.walletLiveData.observe(this) { WuzzListActions(this).showWallet(it) }

        binding.toolbar.let {
            // The menu is inflated straight onto the toolbar. Only the map item stays visible, and
            // returning true consumes its click.
            it.inflateMenu(R.menu.menu_wuzz_list)
            it.menu.findItem(R.id.wuzz_menu_map)
                .setOnMenuItemClickListener {
                    WuzzListActions(this).openMap()
                    true
                }
            it.menu.findItem(R.id.wuzz_menu_share_location).isVisible = false
            it.menu.findItem(R.id.wuzz_menu_share_activities).isVisible = false
        }

        // The pager starts after all observers above are registered.
        lifecycleScope.launch {
            WuzzListPager(this@WuzzListActivity).build()
        }
    }

    /**
     * Refresh when a new intent reaches the existing instance. If the activity was stopped,
     * onStart refreshes as well.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        adapter?.refresh()
    }

    override fun onStart() {
        super.onStart()
        adapter?.refresh()
    }

}
