package app.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.promotion.PromotionModel

/**
 * Page [page] of the home's promotion pager: the promotion's card; a tap hands the promotion and its
 * page to [onPromotionClick]. The promotions are the home's [PromotionModel]s.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> PagerScope.PromotionPage(promotions: List<T>, page: Int, onPromotionClick: (T, Int) -> Unit) {
    PromotionPagerContent(page, promotions as List<PromotionModel>) { clickedPage, promotion ->
        onPromotionClick(promotion as T, clickedPage)
    }
}
