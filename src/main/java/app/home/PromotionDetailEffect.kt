/*
 * When the home state's promotion event flag is set, starts the promotion detail activity with the
 * event's uri, then calls onNavigationHandled on the view model.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.selvinor.home.promotion.PromotionDetailActivity

fun PromotionDetailEffect(
    context: Context,
    homeFragment: HomeFragment,
    stateHolder: MutableState<HomeUiState>,
) {
    val (shouldShow, uri) = stateHolder.value.goToPromotionDetailEvent
    if (shouldShow) {
        PromotionDetailActivity.start(
            context = context,
            url = uri,
        )
        homeFragment.viewModelLazy.value.onNavigationHandled()
    }
}
