/*
 * Hosts SelectCouponsComposeScreen with the Hilt-provided SelectCouponsComposeViewModel and
 * finishes the activity when the screen invokes its trailing callback; the activity itself keeps
 * no other state.
 */
package com.selvinor.select_coupon

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectCouponsComposeActivity : CustomActivity() {

    val viewModel: SelectCouponsComposeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SelectCouponsComposeScreen(viewModel = viewModel) {
                finish()
            }
        }
    }
}
