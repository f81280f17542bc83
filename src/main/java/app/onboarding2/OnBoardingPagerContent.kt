package app.onboarding2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding.OnboardingScreens

object OnBoardingPagerContent {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(pagerScope: PagerScope, pageIndex: Int) {
        // Index 4 renders the progress section; any other index must fall within
        // createOnboardingPages(), or the lookup throws.
        if (pageIndex == 4) {
            OnboardingScreens.ProgressSection()
        } else {
            val page = OnboardingScreens.createOnboardingPages()[pageIndex]
            // Page 3 goes through d_2.b with 0.3, other pages through d_2.d with 0.5.
            val contentModifier =
                if (pageIndex == 3) a_2.d(d_2.b(Modifier, 0.3F), 1.0F) else a_2.d(
                    d_2.d(Modifier, 0.5f), 1.0F
                );
            OnboardingScreens.OnboardingPage(
                contentModifier,
                page.image,
                page.heading,
                page.description
            )
        }
    }
}
