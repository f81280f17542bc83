/*
 * Draws one onboarding pager page by its index. Index 4 shows the progress section. Any other
 * index looks up that page's data and draws its image, title and subtitle inside a square size
 * modifier.
 */
package app.onboarding2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding.OnboardingScreens

object OnBoardingPagerContent {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(pagerScope: PagerScope, pageIndex: Int) {
        // Index 4 is checked before the lookup, so it never indexes into createOnboardingPages.
        if (pageIndex == 4) {
            OnboardingScreens.ProgressSection()
        } else {
            // createOnboardingPages() is called again on each composition, and an index outside
            // its range throws.
            val page = OnboardingScreens.createOnboardingPages()[pageIndex]
            // Page 3 takes 0.3 of the height, other pages 0.5 of the width, each kept square.
            val contentModifier =
                if (pageIndex == 3) Modifier.fillMaxHeight(0.3F).aspectRatio(1.0F) else
                    Modifier.fillMaxWidth(0.5f).aspectRatio(1.0F);
            OnboardingScreens.OnboardingPage(
                contentModifier,
                page.imageRes,
                page.titleRes,
                page.subtitleRes
            )
        }
    }
}
