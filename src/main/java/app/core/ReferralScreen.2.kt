/*
 * Builds the referral screen as a full-size Scaffold. ReferralTopBar gets the back callback, and
 * ReferralScreenContent gets the UI state, every user callback and itemList as the tab titles.
 * ReferralTabBody is separate: it gives the selected tab index and the tab-click callback to
 * ModifierSlot, both directly and wrapped in ComposeContentLambda.
 */
package app.core

import android.text.TextUtils
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.screens.ComposeContentLambda
import app.compose.screens.ReferralScreenContent
import app.compose.screens.ReferralTopBar
import app.compose.screens.ReferralUiState
import app.list.ItemList
import java.util.Locale

/**
 * Every callback is passed through unchanged, and itemList becomes the tab titles of the content.
 */
@Composable
fun ReferralScreen(
    referralUiState: ReferralUiState,
    itemList: ItemList,
    onTabClicked: (Int) -> Unit,
    onFacebookClicked: () -> Unit,
    onWhatsappClicked: () -> Unit,
    onEmailClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onInsertPromotionCodeOkClicked: (String) -> Unit,
    onLearnMoreClicked: () -> Unit,
    onCopyReferralClicked: (String) -> Unit,
    onInviteReferralTabSelected: () -> Unit,
    onNavigationBackClick: () -> Unit
) {
    // Arguments are passed by name, so their order here need not match the parameter order of
    // ReferralScreenContent.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { ReferralTopBar(onNavigationBackClick) },
        content = {
            ReferralScreenContent(
                referralUiState = referralUiState,
                onTabClicked = onTabClicked,
                onInviteReferralTabSelected = onInviteReferralTabSelected,
                onFacebookClicked = onFacebookClicked,
                onWhatsappClicked = onWhatsappClicked,
                onEmailClicked = onEmailClicked,
                onShareClicked = onShareClicked,
                onLearnMoreClicked = onLearnMoreClicked,
                onCopyReferralClicked = onCopyReferralClicked,
                onInsertPromotionCodeOkClicked = onInsertPromotionCodeOkClicked,
                referralTabTitles = itemList
            )
        }
    )
}


/**
 * The selected index goes to ModifierSlot both directly and inside ComposeContentLambda, so both
 * must receive the same value.
 */
@Composable
fun ReferralTabBody(selectedTabIndex: Int, onTabClicked: (Int) -> Unit) {
    // ComposeContentLambda(selectedTabIndex, onTabClicked) is evaluated again each time this runs,
    // so a new index reaches both ModifierSlot arguments together.
    ModifierSlot(
        modifier = Modifier.fillMaxWidth(),
        selectedTabIndex = selectedTabIndex,
        composeContentLambda = ComposeContentLambda(selectedTabIndex, onTabClicked)
    )
}
