/*
 * Renders the reward details from the view model's state. A progress bar shows while loading, and
 * two RewardDetailsComposable sections (indices 0 and 1) plus any error message sit in a scrolling
 * column. The redeem button calls viewModel.redeemReward. PaymentApprovedNavigation runs from an
 * effect keyed on state.approval.
 */
package com.selvinor.user_loyalty.ui.reward.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.Button2
import app.core.TopBar
import reward.details.PaymentApprovedNavigation
import reward.details.RewardDetailsComposable

/**
 * The reward's summary table and about text, with the button that redeems it for points; a
 * redemption that goes through opens the approved screen in this one's place.
 */
@Composable
fun RewardDetailsScreen(viewModel: RewardDetailsViewModel, onBack: () -> Unit) {
    val state = viewModel.state.collectAsState()
    // The cast throws ClassCastException if this screen is hosted by any other activity.
    val activity = LocalContext.current as RewardDetailsActivity
    // The effect runs once on first composition and again each time approval changes; it gets the
    // live state holder, not a snapshot.
    LaunchedEffect(state.value.approval) { PaymentApprovedNavigation(state, activity).navigate() }
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(title = state.value.rewardDetails?.title ?: "", onNavigationBackClick = onBack)
        if (state.value.isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        // weight(1f) gives this column the height left between the top bar and the button, so the
        // button stays pinned at the bottom.
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // RewardDetailsComposable returns a composable, which the trailing () calls here.
            RewardDetailsComposable(state.value, 0)()
            RewardDetailsComposable(state.value, 1)()
            // Nothing is shown when there is no error or it has no message.
            state.value.error?.message?.let { Text(text = it, modifier = Modifier.padding(16.dp)) }
        }
        // The button appears only once details have loaded.
        if (state.value.rewardDetails != null) {
            Button2(modifier = Modifier.fillMaxWidth().padding(16.dp), text = stringResource(app.R.string.reward_redeem)) {
                viewModel.redeemReward()
            }
        }
    }
}
