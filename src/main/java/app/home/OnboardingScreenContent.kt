/*
 * Shows a full-screen five-page onboarding pager with a bottom action column overlaid on it. The
 * column holds a page indicator, a start button and a login text action. The pager state is
 * created once here and shared by the pager, the indicator and the page-change effect, so the
 * indicator follows swipes with no extra state. Each change of the current page is reported
 * through onPageChanged, starting with the initial page.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding2.OnBoardingPagerContent
import pager.PagerIndicator
import app.core.PrimaryButton

/**
 * OnboardingScreenContent is responsible for building the Onboarding screen.
 *
 * @param onPageChanged callback with the page shown by the pager
 * @param onStartClick callback when the start button is pressed
 * @param onLoginClick callback when the login text button is pressed
 */
@Composable
fun OnboardingScreenContent(
    onPageChanged: (Int) -> Unit,
    onStartClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    Box {
        // The page count of 5 is repeated as the indicator's count below; both must change
        // together, or the indicator shows the wrong number of pages.
        val pagerState = rememberPagerState(pageCount = { 5 })
        // Keyed on pagerState, so the collector starts once and restarts only if a new pager state
        // is created. snapshotFlow emits the current page first and then only distinct changes;
        // for example, swiping from page 0 to page 1 calls onPageChanged(0) then onPageChanged(1).
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
        }
        // beyondViewportPageCount = 1 keeps one page on each side of the visible one composed.
        // Pages are top-aligned, leaving the bottom area to the overlaid action column.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            verticalAlignment = Alignment.Top
        ) { page ->
            OnBoardingPagerContent(this, page)
        }

        // -- Action Buttons
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxSize(0.3f)
                .align(Alignment.BottomCenter)
                .padding(horizontal = dimensionResource(2131166022)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Arguments are positional; the indicator reads the shared pagerState.currentPage and
            // uses a fixed count of 5 to match the pager.
            PagerIndicator(
                Modifier,
                32.dp,
                12.dp,
                5,
                pagerState.currentPage,
                dimensionResource(2131166029)
            )

            Spacer(modifier = Modifier.size(dimensionResource(2131166026)))

            // The test tag gives UI tests a stable handle on the start button; the click goes
            // straight to onStartClick.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().testTag("startUsingAppButtonOnBoarding"),
                text = stringResource(2131952115),
                onClick = onStartClick
            )

            // The prompt text and the login action use different typography styles, so the row
            // centres them vertically against each other.
            Row(
                modifier = Modifier.padding(top = dimensionResource(2131166027)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(2131951671),
                    style = MaterialTheme.typography.bodySmall
                )

                Spacer(modifier = Modifier.size(dimensionResource(2131166026)))

                // Login
                Text(
                    text = stringResource(2131952224).uppercase(),
                    modifier = Modifier
                        .clickable(onClick = onLoginClick)
                        .padding(dimensionResource(2131166027))
                        .testTag("textButtonMemberLogin"),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}
