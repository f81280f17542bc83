/*
 * Hosts the referral learn-more screen: it builds the Compose UI around a LearnMoreViewModel, then
 * starts loading the referral code into that view model.
 */
package com.selvinor.referral.ui.learn_more

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReferralLearnMoreActivity : CustomActivity() {
    private val viewModel: LearnMoreViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ReferralLearnMoreScreen(viewModel)
        }
        // This runs on every onCreate, so a recreated activity asks the retained view model to
        // fetch again.
        viewModel.fetchReferralCode()
    }
}
