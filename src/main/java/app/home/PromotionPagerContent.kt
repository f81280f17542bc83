/*
 * Renders one promotion as a clickable elevated card inside a pager page, with the banner drawn by
 * PromotionCardContent. A click passes the page index and its model to onClick.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.promotion.PromotionModel
import com.selvinor.home.R

@Composable
fun PagerScope.PromotionPagerContent(
    pagerPage: Int,
    promotionModels: List<PromotionModel>,
    onClick: (page: Int, promotion: PromotionModel) -> Unit,
) {
    // aspectRatio 2.5 makes the card's width 2.5 times its filled height, so a height of 100dp
    // gives a width of 250dp. The end padding comes after aspectRatio, so the gap is taken from
    // inside that box.
    ElevatedCard(
        modifier = Modifier
            .fillMaxHeight()
            .aspectRatio(2.5f)
            .padding(
                // the last card has no trailing gap
                end = if (pagerPage == promotionModels.lastIndex) 0.dp else dimensionResource(R.dimen.keyline_16)
            )
            .clickable {
                // Reports both the index and the promotion model, so the caller doesn't have to
                // look the model up again.
                onClick(pagerPage, promotionModels[pagerPage])
            }
            .testTag("cardPromotionHome" + pagerPage),
    ) { PromotionCardContent(pagerPage, promotionModels) }
}
