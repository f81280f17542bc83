package com.selvinor.on_boarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.config.TimeoutConfig
import app.home.OnBoardingContent
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.update

@AndroidEntryPoint
class OnBoardingActivity : CustomActivity() {
    val viewModel: OnBoardingViewModel by viewModels()

    @Inject
    lateinit var timeoutConfig: TimeoutConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnBoardingContent()
        }
        // Only the extra's presence matters; its value is ignored.
        if (intent.hasExtra("IsUnauthorized")) {
            viewModel._uiState.update {
                it.copy(
                    isUnauthorized = true,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving onboarding also finishes the activities below it in the task that share its
        // affinity.
        finishAffinity()
    }
}
