/*
 * Loads the PPOB menus from syncRepository, maps each into a PpobMenuModel with its PpobModel
 * entries, and publishes the list into menuState. isLoading is raised first, then cleared together
 * with isRefresh when the data is written.
 */
package app.melsato.ui

import com.selvinor.ppob_menu.PpobMenuViewModel
import kotlinx.coroutines.flow.update

internal class LoadPpobMenuLambda(
    private val viewModel: PpobMenuViewModel
) {
    // Coroutines Lambda
    suspend fun run() {
        // Raised before the fetch so the loading flag is set while getPpobMenus runs.
        viewModel.menuState.update { it.copy(isLoading = true) }
        // A null ppobList becomes an empty list, so each menu model holds a non-null list.
        viewModel.syncRepository.getPpobMenus()
            .map { item ->
                PpobMenuModel(
                    title = item.title,
                    ppobList = item.ppobList?.map { ppob ->
                        PpobModel(
                            title = ppob.title,
                            icon = ppob.icon,
                            route = ppob.route,
                            newFeature = ppob.newFeature,
                            comingSoon = ppob.comingSoon
                        )
                    } ?: emptyList()
                )
            }.let { data ->
                viewModel.menuState.update {
                    it.copy(
                        ppobMenuModels = data,
                        isRefresh = false,
                        isLoading = false
                    )
                }
            }
    }
}
