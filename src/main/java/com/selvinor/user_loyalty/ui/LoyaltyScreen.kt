package com.selvinor.user_loyalty.ui

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import app.loyalty.LoyaltyActivityAction
import app.loyalty.LoyaltyClickHandler
import app.loyalty.LoyaltyHistoryLaunchLambda
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.continuations.RewardItem
import app.core.LoyaltyPointsHistoryCard
import app.core.TopBar
import app.loyalty.ui.MissionHomeActionsPiece
import app.mission.Mission
import app.utils.parseWithCommas
import com.selvinor.user_loyalty.ui.coupon.details.CouponDetailsActivity
import com.selvinor.user_loyalty.ui.mission.details.MissionDetailsActivity
import com.selvinor.user_loyalty.ui.reward.details.RewardDetailsActivity
import coupon.CouponModel

/**
 * The loyalty hub: the member's points (the card opens the points history), the three tabs
 * (rewards, the member's coupons, missions; the missions tab has the mission history button) and
 * the selected tab's list, with the tab's filters as chips where it has several (the missions'
 * statuses). A reward or mission opens its details, a coupon its page. The points and
 * coupons are read again when a reward was redeemed or a mission claimed; pulling the list down
 * reads the points, the coupons and the selected tab again (LoyaltyActivityAction kind 2).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoyaltyScreen(onBackPressed: () -> Unit, loyaltyViewModel: LoyaltyViewModel) {
    val stateHolder = loyaltyViewModel.loyaltyUiState.collectAsState()
    val state by stateHolder
    val coupons = loyaltyViewModel.annualQuota.collectAsLazyPagingItems()
    val context = LocalContext.current
    val open = { intent: Intent -> context.startActivity(intent) }
    // A reward or mission opens for a result: redeemed or claimed (RESULT_OK, forwarded by the
    // reward's approved page), the hub reads the points and coupons again and shows the rewards
    // (LoyaltyClickHandler kind 0).
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        LoyaltyClickHandler(context as LoyaltyActivity, 0)(it)
    }
    // The points card sets the hub's history flag (LoyaltyActivityAction kind 3); this effect opens
    // the points history and clears the flag.
    LaunchedEffect(state.showHistory) { LoyaltyHistoryLaunchLambda(context as LoyaltyActivity, stateHolder)(this) }
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(
            title = stringResource(app.R.string.loyalty_hub_title),
            actions = {
                val openHistory = { LoyaltyActivityAction(context as LoyaltyActivity, 1)(); Unit }
                MissionHomeActionsPiece.render(state, openHistory, null, currentComposer, 0)
            },
            onNavigationBackClick = onBackPressed,
        )
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = stringResource(app.R.string.loyalty_total_points), style = MaterialTheme.typography.bodyMedium)
            Text(
                text = state.totalPoints.toString().parseWithCommas(),
                modifier = Modifier.testTag("TextLoyaltyTotalPoints"),
                style = MaterialTheme.typography.headlineMedium,
            )
            LoyaltyPointsHistoryCard(modifier = Modifier.padding(top = 8.dp), loyaltyPoints = state.totalPoints) {
                LoyaltyActivityAction(context as LoyaltyActivity, 3)()
            }
        }
        TabRow(selectedTabIndex = state.selectedTab) {
            listOf(app.R.string.loyalty_tab_rewards, app.R.string.loyalty_tab_coupons, app.R.string.loyalty_tab_missions)
                .forEachIndexed { index, label ->
                    Tab(
                        selected = state.selectedTab == index,
                        onClick = { LoyaltyClickHandler(context as LoyaltyActivity, 1)(index) },
                        text = { Text(text = stringResource(label)) },
                    )
                }
        }
        if (state.listData.size > 1) {
            Row(modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                state.listData.forEach { filter ->
                    FilterChip(
                        selected = filter.isSelected,
                        onClick = { LoyaltyClickHandler(context as LoyaltyActivity, 2)(filter) },
                        label = { Text(text = stringResource(filter.name)) },
                        modifier = Modifier.padding(end = 8.dp),
                    )
                }
            }
        }
        if (state.isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        val refresh = { coupons.refresh(); LoyaltyActivityAction(context as LoyaltyActivity, 2)(); Unit }
        PullToRefreshBox(state.isLoading, refresh, Modifier.weight(1f).testTag("PullToRefreshLoyalty")) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                if (state.selectedTab == 1) {
                    items(coupons.itemCount) { index ->
                        val coupon = coupons[index] as? CouponModel ?: return@items
                        LoyaltyRow("ColumnLoyaltyListCouponItem", coupon.name.orEmpty(), coupon.expiredDate.orEmpty()) {
                            open(Intent(context, CouponDetailsActivity::class.java).putExtra("DetailsCouponUrl", coupon.couponUrl))
                        }
                    }
                } else {
                    items(state.items.size) { index ->
                        when (val item = state.items[index]) {
                            is RewardItem -> LoyaltyRow(
                                "ColumnLoyaltyListItem",
                                item.title,
                                stringResource(app.R.string.loyalty_reward_price, item.rewardPrice.toString().parseWithCommas()),
                            ) { launcher.launch(Intent(context, RewardDetailsActivity::class.java).putExtra("REWARD_ID", item.id)) }
                            is Mission -> LoyaltyRow("ColumnLoyaltyListMissionItem", item.title.orEmpty(), item.expiredAt.orEmpty()) {
                                launcher.launch(Intent(context, MissionDetailsActivity::class.java).putExtra("MISSION_ID", item.id ?: 0))
                            }
                        }
                    }
                }
            }
        }
    }
}

/** One row of the hub's lists: a title over a detail line. */
@Composable
private fun LoyaltyRow(tag: String, title: String, detail: String, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().testTag(tag).clickable(onClick = onClick).padding(16.dp)) {
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
        Text(text = detail, style = MaterialTheme.typography.bodySmall)
    }
    HorizontalDivider()
}
