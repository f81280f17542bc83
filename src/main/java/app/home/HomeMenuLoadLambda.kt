/*
 * Syncs promotions from the repository and maps each one into a PromotionModel in the view model
 * state, then clears the loading flag. A refresh shows the loading flag during the sync. A first
 * load instead selects the first synced promotion, if there is one.
 */
package app.home

import app.promotion.PromotionModel
import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.flow.update

/**
 * Loads the promotions into the home UI state.
 */
class HomeMenuLoadLambda(
    private val viewModel: HomeViewModel,
    private val isRefresh: Boolean,
) {
    suspend operator fun invoke() {
        if (isRefresh) {
            viewModel.state.update { currentState ->
                currentState.copy(isPromotionLoading = true)
            }
        }

        // If the sync throws, the update below never runs, and a refresh leaves isPromotionLoading
        // set to true.
        val latestPromotions = viewModel.promotionRepository.syncPromotions()

        viewModel.state.update { currentState ->
            currentState.copy(
                promotionModels = latestPromotions.map { promotion ->
                    PromotionModel(
                        promotion.id,
                        promotion.imageUrlLandscape.toString(),
                        promotion.notificationUrl.toString()
                    )
                },
                isPromotionLoading = false,
            )
        }

        if (latestPromotions.isNotEmpty() && !isRefresh) {
            HomeViewModel.selectPromotion(
                viewModel,
                latestPromotions.first().id,
            )
        }
    }
}
