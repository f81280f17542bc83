/*
 * Draws the banner image of the promotion at pagerPage, centred and scaled with
 * ContentScale.Inside, across the full width of the card's column.
 */
package app.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.promotion.PromotionModel
import app.ui.Banner
import androidx.compose.ui.layout.ContentScale

@Composable
fun ColumnScope.PromotionCardContent(
    pagerPage: Int,
    promotionModels: List<PromotionModel>
) {

    // pagerPage must be a valid index into promotionModels; otherwise the list lookup throws.
    Banner(
        data = promotionModels[pagerPage].image,
        changeKey = "promotionDetailImage",
        alignment = Alignment.Center,
        contentScale = ContentScale.Inside,
        modifier = Modifier.fillMaxWidth(),
    )
}
